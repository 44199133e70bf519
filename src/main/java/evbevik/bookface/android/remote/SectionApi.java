/*
 * Fetches the Shelf for a book id without a login check, parsing the reply's "result" object.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.Shelf;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

public class SectionApi extends ApiBase implements evbevik.bookface.api.ShelfApi {

	SectionApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public Shelf fetchShelf(int bookId) {
		CommandParser json = client.sendRequest("blg", RequestBuilder.create().put("bi", bookId).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return null;
		}

		// An absent result object returns null and sets no error code. Only a malformed one
		// records -102, and that case also returns null.
		CommandParser sectionJson = json.getObject("result");
		if(sectionJson==null){
			return null;
		}
		try {
			return (Shelf) new Shelf().fromJson(sectionJson);
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return null;
		}
	}
}
