/*
 * Opens ContactUsActivity from the settings screen when the contact entry is clicked.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SettingContactClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingContactClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    ContactUsActivity.start(this.activity);
  }
}
