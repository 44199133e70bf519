/*
 * Opens SettingDrataZoActivity from the settings screen, passing false and 3 as its start
 * arguments.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SettingDrataZoClickListener
  implements View.OnClickListener
{
  final SettingActivity activity;

  SettingDrataZoClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    SettingDrataZoActivity.start(this.activity, false, 3);
  }
}
