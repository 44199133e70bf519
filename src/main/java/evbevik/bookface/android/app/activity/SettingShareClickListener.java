/*
 * Opens AppShareActivity from the settings screen when the share entry is clicked.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SettingShareClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingShareClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    AppShareActivity.start(this.activity);
  }
}
