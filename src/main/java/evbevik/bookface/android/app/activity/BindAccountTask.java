/*
 * Binds an account through the session with the given username and password. On success the
 * activity closes with RESULT_OK for its caller; otherwise a toast is shown and the screen stays
 * open.
 */
package evbevik.bookface.android.app.activity;

import android.app.Activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

class BindAccountTask implements ActionCallback {
    final BindAccountNoActivity activity;

    private final String username;
    private final String password;

    boolean bindSucceeded;

    BindAccountTask(BindAccountNoActivity bindAccountNoActivity, String username, String password) {
        this.activity = bindAccountNoActivity;
        this.username = username;
        this.password = password;

        bindSucceeded = false;
    }

    @Override
    public void doInBackground() {
        int rs = activity.getBookfaceApplication().getSession().bindAccount(username, password);
        // Only 0 is success; any other result, positive or negative, is a failure.
        bindSucceeded = (0 == rs);
    }

    @Override
    public void onPostExecute() {
        if (bindSucceeded) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showToast("绑定失败:(");
        }
    }
}
