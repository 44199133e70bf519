/*
 * Click handler on the login screen that opens the account-and-password login screen and finishes
 * the current one, so back does not return to it.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class AccountLoginClickListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    AccountLoginClickListener(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onClick(View view) {
        LoginByAccountActivity.start(activity);
        activity.finish();
    }
}
