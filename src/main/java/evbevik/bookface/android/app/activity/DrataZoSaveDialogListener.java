/*
 * Dialog button handler that starts SettingDrataZoActivity's save path through saveSettings,
 * whichever button it is attached to.
 */
package evbevik.bookface.android.app.activity;

import android.content.DialogInterface;

class DrataZoSaveDialogListener
  implements DialogInterface.OnClickListener
{
  final SettingDrataZoActivity activity;

  DrataZoSaveDialogListener(SettingDrataZoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.saveSettings();
  }
}
