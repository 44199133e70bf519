package evbevik.bookface.api;

import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.UserSummary;

/**
 * User locations, the profile and the user settings, read and saved.
 */
public interface UserDataApi {
    /**
     * saveProfile alone answers a long, while the other saves answer an int.
     */
    long saveProfile(UserSummary profile);

    GeoLocation fetchLocation(int user);

    int saveLocation(GeoLocation location);

    int saveUserSettings(NotificationSettings settings);
}
