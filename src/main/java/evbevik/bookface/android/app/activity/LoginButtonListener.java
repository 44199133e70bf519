/*
 * Click handler that only delegates to the login activity's loginWithQq and holds no state of its
 * own.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class LoginButtonListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onClick(View view) {
        activity.loginWithQq();
    }
}
