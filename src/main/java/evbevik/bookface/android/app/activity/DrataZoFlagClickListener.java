/*
 * Copies the clicked check box state into the activity's in-memory settings through
 * setVibrateForPush; nothing is stored until the activity's save path runs.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.CheckBox;

class DrataZoFlagClickListener
  implements View.OnClickListener
{
  final SettingDrataZoActivity activity;

  DrataZoFlagClickListener(SettingDrataZoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // The listener must be attached to a CheckBox, or this cast throws ClassCastException.
    CheckBox checkBox = (CheckBox)view;
    this.activity.settings.setVibrateForPush(checkBox.isChecked());
  }
}
