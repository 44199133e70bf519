package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Checks for the latest version through the settings screen.
 */
class SettingVersionClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingVersionClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Runs the check on every tap; this listener keeps no guard against repeated taps.
    this.activity.checkLatestVersion();
  }
}
