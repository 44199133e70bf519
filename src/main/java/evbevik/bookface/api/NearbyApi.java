package evbevik.bookface.api;

import evbevik.bookface.model.GeoLocation;

import java.util.List;

/**
 * Nearby users, and the locations of a book's other owners.
 */
public interface NearbyApi {
    GeoLocation fetchNearbyUser();

    /**
     * Both ISBN forms are passed along with the book id and a detail flag.
     */
    List findOwnerLocations(double latitude, double longitude, String isbn10, String isbn13,
                            int book, boolean detail);

    List listNearbyUsers();
}
