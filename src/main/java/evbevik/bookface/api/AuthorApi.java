package evbevik.bookface.api;

import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.UserSummary;

/**
 * Author records and notification credentials, read and saved.
 */
public interface AuthorApi {
    long getOwnerTime(UserSummary owner);

    GeoLocation fetchAuthor(int id);

    int saveAuthor(GeoLocation author);

    int saveCredentials(NotificationSettings credentials);
}
