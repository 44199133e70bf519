package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.NotificationSettings;
import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Uploads the reader bar settings and, on success, replaces the stored copy.
 */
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
    this.success = this.activity.getBookfaceApplication().getSession().saveUserSettings(this.activity.settings) == 0;
  }

  @Override
  public void onPostExecute()
  {
    if (this.success)
    {
      // The old settings are read before being replaced so the badge counts can be compared.
      NotificationSettings oldSettings = this.activity.getBookfaceAppContext().getUserSettings();
      this.activity.getBookfaceAppContext().saveUserSettings(this.activity.settings);
      // Result -1 tells the caller the badge count changed; 0 means it did not.
      if (oldSettings.getBadgeCount() != this.activity.settings.getBadgeCount())
        this.activity.setResult(-1);
      else
        this.activity.setResult(0);
      this.activity.finish();
    }
  }
}
