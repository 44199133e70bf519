/*
 * Copies the clicked check box state into the activity's in-memory settings through
 * setVibrateWhenBackground; it is stored only by a later save.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.CheckBox;

class DrataZoModeClickListener
  implements View.OnClickListener
{
  final SettingDrataZoActivity activity;

  DrataZoModeClickListener(SettingDrataZoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // The same cast rule applies here: a view that is not a CheckBox throws ClassCastException.
    CheckBox checkBox = (CheckBox)view;
    this.activity.settings.setVibrateWhenBackground(checkBox.isChecked());
  }
}
