/*
 * Dialog button handler that closes SettingDrataZoActivity without calling saveSettings, so edits
 * held in its settings object are never sent.
 */
package evbevik.bookface.android.app.activity;

import android.content.DialogInterface;

class DrataZoDiscardDialogListener
  implements DialogInterface.OnClickListener
{
  final SettingDrataZoActivity activity;

  DrataZoDiscardDialogListener(SettingDrataZoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Which button fired is ignored; every button closes the screen.
    this.activity.finish();
  }
}
