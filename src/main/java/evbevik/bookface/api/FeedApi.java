package evbevik.bookface.api;

import evbevik.bookface.model.GeoLocation;

import java.util.List;

/**
 * Feed reads, some of them filtered by a coordinate.
 */
public interface FeedApi {
    GeoLocation getAuthor();

    List searchNear(double latitude, double longitude, String location, String bio,
                    int page, boolean detail);

    List listFeed();
}
