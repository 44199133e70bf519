/*
 * Click handler on the notifier settings screen that forwards another check box state to the
 * shared options object.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.CheckBox;

import com.easemob.c.b.f;

/**
 * Writes the vibrate check box state to the options object through c.
 */
class NotifierVibrateClickListener
  implements View.OnClickListener
{
  final SettingNotifierActivity activity;
  private final f options;
  private final CheckBox checkBox;

  NotifierVibrateClickListener(SettingNotifierActivity activity, f options, CheckBox checkBox)
  {
    this.activity = activity;
    this.options = options;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View view)
  {
    // Like the sound handler, this ignores the clicked view and reads the check box given at
    // construction.
    this.options.c(this.checkBox.isChecked());
  }
}
