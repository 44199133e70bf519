/*
 * ShareSDK callback for social login. On completion it copies the user id, name and icon from the
 * platform's stored data into the login activity. It then posts message 1001 to the activity's
 * handler so that registration runs there. Missing data shows a toast, an error shows its details,
 * and cancel does nothing.
 */
package evbevik.bookface.android.app.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import evbevik.util.StringUtils;

class ShareSdkLoginListener implements PlatformActionListener {
    final LoginActivity activity;

    ShareSdkLoginListener(LoginActivity loginactivity) {
        super();
        activity = loginactivity;
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap hashmap) {
        // These fields are set before the check, so any partial data stays in the activity even
        // when the check fails.
        activity.snsUserId = platform.getDb().getUserId();
        activity.snsUserName = platform.getDb().getUserName();
        activity.snsUserIcon = platform.getDb().getUserIcon();
        if (!StringUtils.isEmpty(activity.snsUserId) && !StringUtils.isEmpty(activity.snsUserIcon) && !StringUtils.isEmpty(activity.snsUserName)) {
            // This is reached only when all three values are non-empty; LoginUserInfo reads them
            // back from the activity.
            activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1001, new LoginUserInfo(activity)));
            return;
        } else {
            activity.showToast("\u83B7\u53D6\u7528\u6237\u4FE1\u606F\u5931\u8D25:(");
            return;
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The toast joins the platform, the action code and the exception text with slashes.
        activity.showToast((new StringBuilder()).append("onError/").append(platform).append("/").append(i).append("/").append(throwable.toString()).toString());
    }
}
