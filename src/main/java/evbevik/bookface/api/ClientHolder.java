package evbevik.bookface.api;

import evbevik.framework.model.PostModel;

/**
 * Exposes the shared PostModel client that requests go through.
 */
public interface ClientHolder {
    PostModel getClient();
}
