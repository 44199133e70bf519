/*
 * Saves SettingDrataZoActivity's settings to the server in doInBackground, then in onPostExecute
 * stores them locally and finishes with a result code. The success field carries the outcome from
 * the first phase to the second. On failure nothing further happens and the activity stays open.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;

import evbevik.bookface.model.NotificationSettings;
import evbevik.framework.android.ui.dialog.ActionCallback;

class DrataZoSaveCallback
  implements ActionCallback
{
  final SettingDrataZoActivity activity;
  boolean success;

  DrataZoSaveCallback(SettingDrataZoActivity activity)
  {
    this.activity = activity;
    this.success = false;
  }

  @Override
  public void doInBackground()
  {
    // A return code of 0 counts as success; any other code leaves success false.
    this.success = this.activity.getBookfaceApplication().getSession().saveUserSettings(this.activity.settings) == 0;
  }

  @Override
  public void onPostExecute()
  {
    if (this.success)
    {
      // Captured before the local save on the next line, so the badge comparison sees the
      // previously stored value.
      NotificationSettings oldSettings = this.activity.getBookfaceAppContext().getUserSettings();
      this.activity.getBookfaceAppContext().saveUserSettings(this.activity.settings);
      // RESULT_OK tells the caller the badge count changed; RESULT_CANCELED means it did not.
      if (oldSettings.getBadgeCount() != this.activity.settings.getBadgeCount())
        this.activity.setResult(Activity.RESULT_OK);
      else
        this.activity.setResult(Activity.RESULT_CANCELED);
      this.activity.finish();
    }
  }
}
