/*
 * Master switch for the notifier settings. It forwards the master check box state to options.a and
 * enables or disables two dependent check boxes to match.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.CheckBox;

import com.easemob.c.b.f;

class NotifierSwitchClickListener
  implements View.OnClickListener
{
  final SettingNotifierActivity activity;
  private final f options;
  private final CheckBox masterBox;
  /**
   * The dependent boxes are only enabled or disabled here; their checked state is left as it is.
   */
  private final CheckBox firstChildBox;
  private final CheckBox secondChildBox;

  NotifierSwitchClickListener(SettingNotifierActivity activity, f options, CheckBox masterBox, CheckBox firstChildBox, CheckBox secondChildBox)
  {
    this.activity = activity;
    this.options = options;
    this.masterBox = masterBox;
    this.firstChildBox = firstChildBox;
    this.secondChildBox = secondChildBox;
  }

  @Override
  public void onClick(View view)
  {
    // The stored master box is read rather than the clicked view.
    this.options.a(this.masterBox.isChecked());
    this.firstChildBox.setEnabled(this.masterBox.isChecked());
    this.secondChildBox.setEnabled(this.masterBox.isChecked());
  }
}
