/*
 * Sends one note edit for a logged-in user, carrying the note id, text, picture URL and page
 * number, and returns the server's result code.
 */
package evbevik.bookface.android.remote;

import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

public class NoteApi extends ApiBase implements evbevik.bookface.api.NoteApi {

	public NoteApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public int updateNote(int noteId, String text, String pictureUrl, int page) {
		client.checkLoggedIn();

		// The server's integer result is returned directly, or -1 on failure.
		CommandParser json = client.sendRequest("nte", RequestBuilder.create()
				.put("ni", noteId).put("c", text).put("pu", pictureUrl)
				.put("p", page).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		// If the result cannot be read, -102 is recorded and this initial -1 is returned.
		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

}
