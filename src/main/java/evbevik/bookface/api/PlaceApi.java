package evbevik.bookface.api;

import evbevik.bookface.model.Place;

import java.util.List;

/**
 * Place lookups near a coordinate, plus writes of place details.
 */
public interface PlaceApi {
    List searchNearby(String location, double lat, double lon);

    int addPlaceDetails(int user, String place, String name, String address,
                        String photoAttribution);

    int insertPlace(Place place);
}
