/*
 * Records a reading check-in and fetches a month's reading calendar through the shared client,
 * both after checkLoggedIn. A failed check returns -1 or null, and a JSON error also sets error
 * code -102.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.MonthCalendar;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

public class ReadingStatsApi extends ApiBase implements evbevik.bookface.api.ReadingStatsApi {
	public ReadingStatsApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public int checkIn(int bookId, String kci) {
		int _cid = -1;
		client.checkLoggedIn();
		// The book id and the text kci go out as "bki" and "tx".
		CommandParser result = client.sendRequest("rasrl",
				RequestBuilder.create().put("bki", bookId).put("tx", kci).build(), BookfaceApiClient.apiUrl);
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
	public MonthCalendar fetchMonthCalendar(int year, int month) {
		MonthCalendar er = null;

		client.checkLoggedIn();
		// Year and month are sent as given; no range check happens here.
		CommandParser result = client.sendRequest("rgsrl", RequestBuilder.create().put("y", year)
				.put("m", month).build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				CommandParser jp = result.getObject("result");
				// A successful response without a result object returns null with no error code.
				if (jp != null) {
					er = (MonthCalendar) new MonthCalendar().fromJson(jp);
				}
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}

		}
		return er;
	}

}
