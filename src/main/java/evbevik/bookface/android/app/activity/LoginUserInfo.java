/*
 * Carries social platform login data to the handler. It reads the activity's sns fields at call
 * time instead of copying them, so later changes to those fields show through.
 */
package evbevik.bookface.android.app.activity;

public class LoginUserInfo {
    LoginActivity activity;

    public LoginUserInfo(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public String getUserId() {
        return activity.snsUserId;
    }

    public String getUserIcon() {
        return activity.snsUserIcon;
    }

    public String getUserName() {
        return activity.snsUserName;
    }

    public String getPlatform() {
        return activity.snsPlatform;
    }
}
