/*
 * Fetches version info in the background. When a result comes back, it caches it and passes it to
 * SettingActivity.checkVersion; a null result shows a toast instead.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;
import evbevik.framework.model.PostModel;

class SettingUpdateCallback
  implements ActionCallback
{
  final SettingActivity activity;
  /**
   * Stays null until doInBackground sets it; null is the failure signal that onPostExecute reads.
   */
  PostModel version;

  SettingUpdateCallback(SettingActivity activity)
  {
    this.activity = activity;
    this.version = null;
  }

  @Override
  public void doInBackground()
  {
    this.version = this.activity.getBookfaceApplication().getSession().fetchVersionInfo();
  }

  @Override
  public void onPostExecute()
  {
    if (this.version != null)
    {
      // Stored before checkVersion runs, and both flags passed to checkVersion are false.
      this.activity.getBookfaceAppContext().saveVersionInfo(this.version);
      SettingActivity.checkVersion(this.activity, this.version, false, false);
    }
    else
    {
      this.activity.showToast("暂无最新版本信息");
    }
  }
}
