/*
 * Click handler on the notifier settings screen that forwards one check box state to the shared
 * options object.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.CheckBox;

import com.easemob.c.b.f;

/**
 * Writes the sound check box state to the options object through b.
 */
class NotifierSoundClickListener
  implements View.OnClickListener
{
  final SettingNotifierActivity activity;
  private final f options;
  private final CheckBox checkBox;

  NotifierSoundClickListener(SettingNotifierActivity activity, f options, CheckBox checkBox)
  {
    this.activity = activity;
    this.options = options;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View view)
  {
    // The clicked view is not used; the state is read from the check box given at construction.
    this.options.b(this.checkBox.isChecked());
  }
}
