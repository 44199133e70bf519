/*
 * A single client type that joins all the feature interfaces it extends, from auth and books to
 * uploads. It adds getters for the location, web user, notification settings, account, share
 * settings and version record.
 */
package evbevik.bookface.api;

import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.ShareSettings;
import evbevik.bookface.model.WebUser;

public interface ApiClient extends AuthApi, VersionApi, PlaceApi, BookApi,
        ShelfApi, OrderApi, LibraryApi, NearbyApi, NoteApi, ListingApi, ReadingStatsApi,
        TopicApi, UserFriendApi, UserDataApi, UploadApi {
    GeoLocation getLocation();

    WebUser getWebUser();

    int restoreSession();

    NotificationSettings getUserSettings();

    AccountInfo getAccount();

    ShareSettings getShareSettings();

    evbevik.framework.model.PostModel getVersionInfo();
}
