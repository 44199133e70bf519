/*
 * Opens SettingNotifierActivity from the settings screen when the notifier entry is clicked.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SettingNotifierClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingNotifierClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    SettingNotifierActivity.start(this.activity);
  }
}
