/*
 * Sends the library commands for a single book. Each method requires a login, posts one command
 * with the book id under "bii" and returns the server's integer "result". A failed request and an
 * unreadable result both give -1, and the latter also sets error code -102.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.api.LibraryApi;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.JsonException;
import evbevik.framework.json.CommandParser;

public class BookmarkApi extends ApiBase implements LibraryApi {

	BookmarkApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public int updateLibraryBook(int bookId, int flags, int category, int price) {
		client.checkLoggedIn();

		// Flags, category and price are sent together on every update, and none of them is
		// optional in this call.
		CommandParser json = client.sendRequest("bsc", RequestBuilder.create().put("bii", bookId)
				.put("f", flags).put("ct", category).put("pr", price).build(), BookfaceApiClient.apiUrl);

		if (!client.checkResult(json)) {
			return -1;
		}

		// This initial -1 remains if reading the result fails.
		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

	@Override
	public int addToLibrary(int bookId, int flags) {
		client.checkLoggedIn();

		// This method always sends the "ap" flag as false.
		CommandParser json = client.sendRequest("batm", RequestBuilder.create().put("bii", bookId)
				.put("f", flags).put("ap", false).build(), BookfaceApiClient.apiUrl);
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
	public int removeFromLibrary(int bookId) {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("brfm", RequestBuilder.create().put("bii", bookId).build(),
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
	public int addFavorite(int bookId, int ownerId) {
		client.checkLoggedIn();

		// Unlike the other commands here, this one also names an owner, sent under "u".
		CommandParser json = client.sendRequest("baf", RequestBuilder.create().put("bii", bookId)
				.put("u", ownerId).build(), BookfaceApiClient.apiUrl);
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
