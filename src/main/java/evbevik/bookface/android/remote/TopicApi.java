/*
 * Fetches one page of topics of a given type through the shared client, after checkLoggedIn, and
 * turns each element of the result array into a MediaAttachments model.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.MediaAttachments;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

import java.util.List;

/**
 * Only topic listing is offered; it requires login.
 */
public class TopicApi extends ApiBase implements evbevik.bookface.api.TopicApi {
	public TopicApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public List listTopics(int topicType, int page, int pageSize) {
		List er = null;
		client.checkLoggedIn();
		// Topic type, page and page size go out as "t", "p" and "ps".
		CommandParser result = client.sendRequest("tl2", RequestBuilder.create().put("t", topicType)
				.put("p", page).put("ps", pageSize).build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				er = ModelSerializer.parseList(result.getArray("result"), MediaAttachments.class);
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		// Null here means either a rejected response or a JSON error, which also sets error code
		// -102.
		return er;

	}

}
