package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Passes the group tap to the settings screen.
 */
class SettingGroupClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingGroupClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.clearData();
  }
}
