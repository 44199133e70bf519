package evbevik.bookface.android.app.activity;

/**
 * The account name and password typed on the account login screen, handed to LoginHandler.
 */
public class AccountLoginInfo {
    /**
     * Both values are final and kept exactly as passed, nulls included; nothing here checks them.
     */
    private final String account;
    private final String password;

    public AccountLoginInfo(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
