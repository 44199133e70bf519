/*
 * Saves a user's map location, notification settings and profile, and fetches a user's location,
 * through the shared client. Each method sends one command, lets checkResult judge the response
 * and reads its "result" field, setting error code -102 on a JSON error. Only fetchLocation calls
 * checkLoggedIn; the save methods send straight away.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

public class UserDataApi extends ApiBase implements evbevik.bookface.api.UserDataApi {
	/**
	 * Package-private, so only code in this package can create this API.
	 */
	UserDataApi(BookfaceApiClient client) {
		super(client);
	}

	/**
	 * The GeoLocation object itself is put into the request, not its serialize() form as in
	 * ReadingRecordApi.
	 */
	@Override
	public int saveLocation(GeoLocation bai) {
		int _cid = -1;

		// A rejected response leaves -1, which callers cannot tell apart from a server result of
		// -1.
		CommandParser result = client.sendRequest("uumba", RequestBuilder.create().put("ubai", bai)
				.build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				_cid = result.getInt("result");
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return _cid;
	}

	@Override
	public int saveUserSettings(NotificationSettings us) {
		int _cid = -1;
		// The settings object is put in as is, like the location in saveLocation.
		CommandParser result = client.sendRequest("uiuus", RequestBuilder.create().put("us", us).build(),
				BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				_cid = result.getInt("result");
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return _cid;
	}

	@Override
	public long saveProfile(UserSummary us) {
		// The result is read as a long, so the default is -1L rather than an int.
		long er = -1;
		CommandParser result = client.sendRequest("uium", RequestBuilder.create().put("ui", us).build(),
				BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				er = result.getLong("result");
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return er;

	}

	@Override
	public GeoLocation fetchLocation(int userId) {
		GeoLocation er = null;
		client.checkLoggedIn();
		// The user id goes out under "uii", not the "ui" key that saveProfile uses for the
		// profile.
		CommandParser result = client.sendRequest("uga", RequestBuilder.create().put("uii", userId)
				.build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				CommandParser jp = result.getObject("result");
				// A missing result object returns null without an error code.
				if (jp != null) {
					er = (GeoLocation) new GeoLocation().fromJson(jp);
				}
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return er;

	}

}
