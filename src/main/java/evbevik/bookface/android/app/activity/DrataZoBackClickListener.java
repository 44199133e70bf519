/*
 * Handles the back button of SettingDrataZoActivity and asks to save only during a first-time
 * setup with a positive badge count.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class DrataZoBackClickListener
  implements View.OnClickListener
{
  final SettingDrataZoActivity activity;

  DrataZoBackClickListener(SettingDrataZoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // For example, a first-time setup with a badge count of 0, or any later visit, finishes at
    // once with no prompt.
    if ((this.activity.firstTimeSetting) && (this.activity.settings.getBadgeCount() > 0))
      this.activity.confirmSave();
    else
      this.activity.finish();
  }
}
