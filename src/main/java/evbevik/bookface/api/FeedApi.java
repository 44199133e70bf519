package evbevik.bookface.api;

import evbevik.bookface.model.GeoLocation;

import java.util.List;

/**
 * Feed reads, some of them filtered by a coordinate.
 */
public interface FeedApi {
    GeoLocation fetchNearbyUser();

    List findOwnerLocations(double latitude, double longitude, String isbn10, String isbn13,
                            int book, boolean detail);

    List listNearbyUsers();
}
