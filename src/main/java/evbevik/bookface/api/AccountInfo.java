/*
 * Read-only view of an account: its user summary, token, Im username and password, and nickname.
 */
package evbevik.bookface.api;

import evbevik.bookface.model.UserSummary;

public abstract interface AccountInfo {
    UserSummary getUserInfo();

    String getToken();

    String getImUsername();

    String getImPassword();

    String getNickname();
}
