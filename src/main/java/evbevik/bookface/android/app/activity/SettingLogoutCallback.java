/*
 * Logs out on the server in the background. Only on a 0 return code does it tear down the local
 * session, in the order shown. On failure the settings screen stays as it was.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

class SettingLogoutCallback
  implements ActionCallback
{
  final SettingActivity activity;
  boolean success;

  SettingLogoutCallback(SettingActivity activity)
  {
    this.activity = activity;
    this.success = false;
  }

  @Override
  public void doInBackground()
  {
    this.success = this.activity.getBookfaceApplication().getSession().logout() == 0;
  }

  @Override
  public void onPostExecute()
  {
    if (this.success)
    {
      // The IM logout and clearing the app context both come before finish, and exit is called
      // last with 500L.
      this.activity.getBookfaceApplication().getImClient().getSdkHelper().logout(true, null);
      this.activity.getBookfaceAppContext().clear();
      this.activity.finish();
      this.activity.getBookfaceApplication().exit(500L);
    }
  }
}
