/*
 * Sends the place commands: update a place's fields, insert a new Place, and search for places by
 * keyword and position. Each call needs a login and is first checked with the shared client's
 * checkResult. Int calls return the server code or -1, and the search returns a raw list of Place
 * or null. -102 is recorded when the reply cannot be read.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.api.PlaceApi;
import evbevik.bookface.model.Place;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

import java.util.List;

public class LocationApi extends ApiBase implements PlaceApi {
	public LocationApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public int updatePlace(int placeId, String name, String logoUrl, String bannerUrl, String notice) {
		client.checkLoggedIn();

		// All four text fields are sent on each update, together with the place id under "bi".
		CommandParser json = client.sendRequest("b23", RequestBuilder.create().put("bi", placeId)
				.put("n", name).put("lu", logoUrl).put("bu", bannerUrl).put("m", notice).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

	@Override
	public int insertPlace(Place place) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("b22", RequestBuilder.create().put("b", place).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

	@Override
	public List searchNearby(String keyword, double latitude, double longitude) {
		client.checkLoggedIn();

		// The keyword goes under "b", the same key insertPlace uses for the whole Place, each
		// within its own command.
		CommandParser json = client.sendRequest("b2l", RequestBuilder.create().put("b", keyword)
				.put("la", latitude).put("lo", longitude).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			return ModelSerializer.parseList(json.getArray("result"), Place.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

}
