/*
 * Click handler on the settings screen that hands the logout entry to SettingActivity.clearData.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Logs out through the settings screen.
 */
class SettingLogoutClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingLogoutClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.clearData();
  }
}
