package evbevik.bookface.api;

import java.util.List;

/**
 * Change history read by limit and offset.
 */
public interface ChangeApi {
    List listChanges(int user, int limit, int offset);
}
