package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Passes the action tap to the settings screen.
 */
class SettingActionClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingActionClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.checkLatestVersion();
  }
}
