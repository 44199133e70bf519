/*
 * Reads the account and password fields of the account login screen. It warns with a toast when
 * either field is empty, or else passes both to the activity's login request.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.util.StringUtils;

class AccountLoginSubmitListener implements android.view.View.OnClickListener {
    final LoginByAccountActivity activity;

    AccountLoginSubmitListener(LoginByAccountActivity loginbyaccountactivity) {
        super();
        activity = loginbyaccountactivity;
    }

    @Override
    public void onClick(View view) {
        String account = ((TextView) activity.findViewById(R.id.account)).getText().toString();
        String password = ((TextView) activity.findViewById(R.id.password)).getText().toString();
        // The text is not trimmed before this check, so what counts as empty is left to
        // StringUtils.isEmpty.
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
            activity.showToast("\u8BF7\u8F93\u5165\u5E10\u53F7\u6216\u5BC6\u7801");
            return;
        } else {
            activity.sendLoginRequest(account, password);
            return;
        }
    }
}
