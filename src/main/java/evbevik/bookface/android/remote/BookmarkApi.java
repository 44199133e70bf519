package evbevik.bookface.android.remote;

import evbevik.bookface.api.VoteApi;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.JsonException;
import evbevik.framework.json.CommandParser;

/**
 * Every call needs a login and returns the server's integer result. It returns -1 on transport
 * failure, or on parse failure after recording -102.
 */
public class BookmarkApi extends ApiBase implements VoteApi {

	BookmarkApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public int recordVisit(int noteId, int reply, int page, int timestamp) {
		client.checkLoggedIn();

		// The keys map noteId to "bii", reply to "f", page to "ct" and timestamp to "pr".
		CommandParser json = client.sendRequest("bsc", RequestBuilder.create().put("bii", noteId)
				.put("f", reply).put("ct", page).put("pr", timestamp).build(), BookfaceApiClient.apiUrl);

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
	public int voteFor(int noteId, int settings) {
		client.checkLoggedIn();

		// The "ap" flag is always sent as false, so this path has no way to set it.
		CommandParser json = client.sendRequest("batm", RequestBuilder.create().put("bii", noteId)
				.put("f", settings).put("ap", false).build(), BookfaceApiClient.apiUrl);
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
	public int getScore(int noteId) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("brfm", RequestBuilder.create().put("bii", noteId).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		int resultCode = -1;
		try {
			// The score comes back as the result code, so a genuine score of -1 cannot be told
			// apart from a failure.
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

	@Override
	public int countVotes(int noteId, int paymentId) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("baf", RequestBuilder.create().put("bii", noteId)
				.put("u", paymentId).build(), BookfaceApiClient.apiUrl);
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

}
