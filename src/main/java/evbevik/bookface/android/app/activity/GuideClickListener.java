/*
 * Settings-screen click handler that starts Guide2Activity from the settings activity; the clicked
 * view is not used.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Shows the guide again.
 */
class GuideClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  GuideClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Guide2Activity.start(this.activity);
  }
}
