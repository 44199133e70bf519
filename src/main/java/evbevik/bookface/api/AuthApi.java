package evbevik.bookface.api;

import evbevik.bookface.model.UserSummary;

/**
 * Account operations answer with an int result code, and callers must read it; no exception is
 * thrown here for failure.
 */
public abstract interface AuthApi {
    public abstract int register(String user, String password);

    public abstract int authenticate(String user, String password);

    public abstract int getAttemptCount();

    public abstract int authenticateWithSession(String user, String sessionId,
                                                UserSummary userSummary);
}
