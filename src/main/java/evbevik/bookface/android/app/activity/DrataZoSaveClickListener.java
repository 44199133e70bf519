package evbevik.bookface.android.app.activity;

import android.app.Activity;
import android.view.View;

/**
 * Saves only when the edited settings differ from the stored ones.
 */
class DrataZoSaveClickListener
  implements View.OnClickListener
{
  final SettingDrataZoActivity activity;

  DrataZoSaveClickListener(SettingDrataZoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    if (!this.activity.getBookfaceAppContext().getUserSettings().equals(this.activity.settings))
    {
      this.activity.saveSettings();
      return;
    }
    // Unchanged settings finish with RESULT_CANCELED, as the save callback does when the badge count
    // is unchanged.
    this.activity.setResult(Activity.RESULT_CANCELED);
    this.activity.finish();
  }
}
