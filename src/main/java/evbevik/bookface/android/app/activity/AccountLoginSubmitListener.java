package evbevik.bookface.android.app.activity;

import android.view.View;
import android.widget.TextView;

import evbevik.bookface.android.R;
import evbevik.util.StringUtils;

/**
 * Reads the account field and the password field by view id. If either is empty after toString, it
 * shows a toast and goes no further.
 */
class AccountLoginSubmitListener implements android.view.View.OnClickListener {
    final LoginByAccountActivity activity;

    AccountLoginSubmitListener(LoginByAccountActivity loginbyaccountactivity) {
        super();
        activity = loginbyaccountactivity;
    }

    @Override
    public void onClick(View view) {
        Object obj = activity.findViewById(R.id.account);
        String s = ((TextView) (obj)).getText().toString();
        obj = activity.findViewById(R.id.password);
        // obj is reused to hold the password string.
        obj = ((TextView) (obj)).getText().toString();
        if (StringUtils.isEmpty(s) || StringUtils.isEmpty(((String) (obj)))) {
            activity.showToast("\u8BF7\u8F93\u5165\u5E10\u53F7\u6216\u5BC6\u7801");
            return;
        } else {
            activity.sendLoginRequest(s, ((String) (obj)));
            return;
        }
    }
}
