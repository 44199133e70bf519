/*
 * Fetches version information for a logged-in user and parses the reply's "result" object into a
 * PostModel.
 */
package evbevik.bookface.android.remote;

import evbevik.framework.json.RequestBuilder;
import evbevik.framework.model.PostModel;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

public class VersionApi extends ApiBase implements evbevik.bookface.api.VersionApi {
	VersionApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public PostModel fetchVersionInfo() {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("agvi", RequestBuilder.create().build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		try {
			// An absent result object gives null with no error code. A malformed one records -102
			// and also gives null.
			CommandParser videoJson = json.getObject("result");
			return videoJson == null ? null : (PostModel) new PostModel().fromJson(videoJson);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}

}
