package evbevik.bookface.api;

import evbevik.framework.model.PostModel;

/**
 * Fetches the app's version record (a PostModel) from the server.
 */
public interface VersionApi {
    /**
     * The remote version answers null on failure, so callers must check.
     */
    PostModel fetchVersionInfo();
}
