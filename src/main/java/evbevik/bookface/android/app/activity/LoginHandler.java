/*
 * Drives login on the UI thread. handleMessage turns message 1001 with a LoginUserInfo into a
 * platform login and message 1002 with an AccountLoginInfo into an account login, each run under a
 * loading dialog. Both callbacks report to onLoginResult, which checks the version first.
 * processLoginResult then stores the current user and either goes to the home page at once or
 * first loads the user's data. The callbacks read the activity field to reach the application and
 * session.
 */
package evbevik.bookface.android.app.activity;

import android.os.Handler;
import android.os.Message;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.books.HistoryList;
import evbevik.bookface.android.app.books.ReviewSummaryList;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.dialog.LoadingDialog;

public class LoginHandler extends Handler {
    BaseActivity activity;

    public LoginHandler(BaseActivity baseactivity) {
        super();
        activity = baseactivity;
    }

    void onLoginResult(int result) {
        // When checkVersion returns true, the activity finishes and the login result is dropped;
        // otherwise the result is processed.
        if (SettingActivity.checkVersion(activity, activity.getBookfaceApplication().getSession().getVersionInfo(), true, true)) {
            activity.finish();
            return;
        } else {
            processLoginResult(result);
            return;
        }
    }

    private void loadUserData(boolean loadLists) {
        // User data is saved in both branches, before either the loading dialog or the empty
        // lists.
        activity.getBookfaceApplication().saveUserData();
        if (loadLists) {
            (new LoadingDialog(activity)).setMessage("\u6B63\u5728\u52A0\u8F7D...").execute(new LoginLoadingCallback(this));
            return;
        } else {
            // A new user starts with an empty friend list and book list instead of loading them.
            activity.getBookfaceAppContext().saveFriends(new HistoryList());
            activity.getBookfaceAppContext().saveMyBookInfos(new ReviewSummaryList());
            return;
        }
    }

    private void processLoginResult(int result) {
        // 1: newly registered user, 0: returning user
        if (result == 1 || result == 0) {
            UserSummary usersummary = activity.getBookfaceApplication().getSession().getAccount().getUserInfo();
            UserSummary storedMe = activity.getBookfaceAppContext().getMe();
            // If no user is stored or the id differs, the whole app context is cleared before the
            // new user is saved.
            if (storedMe == null || storedMe.getId() != usersummary.getId()) {
                activity.getBookfaceAppContext().clear();
            }
            activity.getBookfaceAppContext().saveMe(usersummary);
            // This runs for both success results before they split.
            LoginActivity.loginWithStoredAccount(activity.getBookfaceApplication());
            if (result == 1) {
                activity.showToast("\u70ED\u70C8\u6B22\u8FCE\u65B0\u670B\u53CB");
                // loginInProgress is set only on the new-user path, before the home page starts.
                LoginActivity.loginInProgress = true;
                loadUserData(false);
                HomePageActivity.start(activity);
                activity.finish();
                return;
            } else if (result == 0) {
                activity.showToast("\u6B22\u8FCE\u56DE\u6765");
                loadUserData(true);
                return;
            }
        } else {
            // Any result other than 0 or 1, for example -1, shows a failure toast and leaves the
            // activity open.
            activity.showToast("\u767B\u5F55/\u6CE8\u518C\u64CD\u4F5C\u5931\u8D25");
            return;
        }
    }

    @Override
    public void handleMessage(android.os.Message message) {
        // Message codes other than 1001 and 1002 are ignored.
        switch (message.what) {
            case 1001:
                // For 1001, message.obj must hold a LoginUserInfo, as ShareSdkLoginListener sends
                // it; any other type would fail the cast.
                LoginUserInfo userinfo = (LoginUserInfo) message.obj;
                (new LoadingDialog(activity)).setMessage("\u6B63\u5728\u767B\u5F55\u7CFB\u7EDF...").execute(new NewAccountRegisterCallback(this, userinfo));
                return;
            case 1002:
                AccountLoginInfo logininfo = (AccountLoginInfo) message.obj;
                (new LoadingDialog(activity)).setMessage("\u6B63\u5728\u767B\u5F55\u7CFB\u7EDF...").execute(new ExistingAccountLoginCallback(this, logininfo));
                return;
        }
    }
}
