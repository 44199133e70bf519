/*
 * Sign-in and sign-out calls, each returning an int: login by account and password, login by a
 * platform and its user id with a UserSummary, account binding and logout.
 */
package evbevik.bookface.api;

import evbevik.bookface.model.UserSummary;

public abstract interface AuthApi {
    public abstract int loginByAccount(String account, String password);

    public abstract int bindAccount(String account, String password);

    public abstract int logout();

    public abstract int loginByPlatform(String platform, String platformUserId,
                                                UserSummary userSummary);
}
