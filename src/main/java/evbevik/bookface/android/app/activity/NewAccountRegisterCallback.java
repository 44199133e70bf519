/*
 * Background step for social platform login. It builds a UserSummary from the platform name and
 * icon, with an empty description and country, then logs in by platform and user id; the result
 * goes to LoginHandler.onLoginResult.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.android.ui.dialog.ActionCallback;

class NewAccountRegisterCallback implements ActionCallback {
    final LoginHandler owner;
    int result;
    private final LoginUserInfo userInfo;

    NewAccountRegisterCallback(LoginHandler loginhandler, LoginUserInfo loginuserinfo) {
        super();
        owner = loginhandler;
        userInfo = loginuserinfo;
    }

    @Override
    public void doInBackground() {
        // These values are read here, on the background thread, and LoginUserInfo reads them live
        // from the activity.
        UserSummary usersummary = new UserSummary();
        usersummary.setNickname(userInfo.getUserName());
        usersummary.setImageUrl(userInfo.getUserIcon());
        usersummary.setDescription("");
        usersummary.setCountry("");
        result = owner.activity.getBookfaceApplication().getSession().loginByPlatform(userInfo.getPlatform(), userInfo.getUserId(), usersummary);
    }

    @Override
    public void onPostExecute() {
        owner.onLoginResult(result);
    }
}
