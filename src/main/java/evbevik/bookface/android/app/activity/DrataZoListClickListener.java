/*
 * Opens BarListActivity from SettingDrataZoActivity, passing true and 0 as its start arguments.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class DrataZoListClickListener
  implements View.OnClickListener
{
  final SettingDrataZoActivity activity;

  DrataZoListClickListener(SettingDrataZoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    BarListActivity.start(this.activity, true, 0);
  }
}
