/*
 * Places: a keyword search around a latitude and longitude, inserting a Place, and updating a
 * place's name, logo, banner and notice.
 */
package evbevik.bookface.api;

import evbevik.bookface.model.Place;

import java.util.List;

public interface PlaceApi {
    List searchNearby(String keyword, double lat, double lon);

    int updatePlace(int place, String name, String logoUrl, String bannerUrl,
                    String notice);

    int insertPlace(Place place);
}
