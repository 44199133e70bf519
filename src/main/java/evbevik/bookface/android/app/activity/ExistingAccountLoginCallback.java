/*
 * Background step of account-and-password login, run under a LoadingDialog started by
 * LoginHandler. doInBackground stores the session's integer result, and onPostExecute hands it
 * back to the handler.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

class ExistingAccountLoginCallback implements ActionCallback {
    final LoginHandler owner;
    /**
     * Written in doInBackground and read in onPostExecute; the handler treats 0 and 1 as success.
     */
    int result;
    private final AccountLoginInfo userInfo;

    ExistingAccountLoginCallback(LoginHandler loginhandler, AccountLoginInfo accountlogininfo) {
        super();
        owner = loginhandler;
        userInfo = accountlogininfo;
    }

    @Override
    public void doInBackground() {
        result = owner.activity.getBookfaceApplication().getSession().loginByAccount(userInfo.getAccount(), userInfo.getPassword());
    }

    @Override
    public void onPostExecute() {
        owner.onLoginResult(result);
    }
}
