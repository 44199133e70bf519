/*
 * Returning-user step after login: it loads the user and the book list in the background, then
 * opens the home page and finishes the login activity.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

class LoginLoadingCallback implements ActionCallback {
    final LoginHandler owner;

    LoginLoadingCallback(LoginHandler loginhandler) {
        super();
        owner = loginhandler;
    }

    @Override
    public void doInBackground() {
        LoginActivity.ensureUserLoaded(owner.activity);
        LoginActivity.ensureBookListLoaded(owner.activity);
    }

    @Override
    public void onPostExecute() {
        HomePageActivity.start(owner.activity);
        owner.activity.finish();
    }
}
