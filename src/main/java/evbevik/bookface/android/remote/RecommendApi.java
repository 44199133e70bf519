/*
 * Sends the location-based discovery commands, all of which need a login: find where owners of a
 * book are, list nearby users, and fetch one nearby entry. Replies are parsed from the "result"
 * field into GeoLocation or UserBundle models. Null is returned on a failed request or on a parse
 * error, and a parse error also records -102.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.api.NearbyApi;
import evbevik.bookface.model.UserBundle;
import evbevik.bookface.model.GeoLocation;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

import java.util.List;

public class RecommendApi extends ApiBase implements NearbyApi {
	public RecommendApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public List findOwnerLocations(double latitude, double longitude, String isbn10, String isbn13, int bookId,
			boolean module) {
		client.checkLoggedIn();

		// Sends the same location and book keys as BookApi.findBookOwners, plus the module flag
		// under "go". The reply is a list of GeoLocation rather than a Collection.
		CommandParser json = client.sendRequest("nqbo", RequestBuilder.create().put("la", latitude)
				.put("lo", longitude).put("i10", isbn10).put("i13", isbn13).put("bi", bookId).put("go", module)
				.build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			return ModelSerializer.parseList(json.getArray("result"), GeoLocation.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public List listNearbyUsers() {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("ngnus", RequestBuilder.create().build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			return ModelSerializer.parseList(json.getArray("result"), UserBundle.class);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

	@Override
	public GeoLocation fetchNearbyUser() {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("ngnu", RequestBuilder.create().build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			CommandParser noteJson = json.getObject("result");
			// An absent result object gives null without recording an error.
			return noteJson == null ? null : (GeoLocation) new GeoLocation().fromJson(noteJson);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

}
