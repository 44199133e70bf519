/*
 * Sends listing, reply and like commands through the shared client, each as a short command name
 * with a map of keyed arguments. Every method follows the same path: build the arguments, send
 * them to the API URL, let checkResult judge the response, then read its "result" field. Integer
 * methods return -1 and object or list methods return null when the check fails; a JSON error
 * while reading also sets error code -102 on the client. Only searchListings and listReplies call
 * checkLoggedIn first.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.api.ListingApi;
import evbevik.bookface.model.Listing;
import evbevik.bookface.model.Notification;
import evbevik.bookface.model.Post;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

import java.util.List;

public class ReadingRecordApi extends ApiBase implements ListingApi {
	public ReadingRecordApi(BookfaceApiClient client) {
		super(client);
	}

	/**
	 * Unlike searchListings and listReplies, this does not call checkLoggedIn before sending.
	 */
	@Override
	public int deleteListing(int listingId, int sourceType, int sourceId) {
		int _cid = -1;
		// Listing id, source type and source id go out as "pi", "st" and "s", the keys
		// searchListings uses for its source filter.
		CommandParser result = client.sendRequest("pd", RequestBuilder.create().put("pi", listingId)
				.put("st", sourceType).put("s", sourceId).build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				// The server's integer is returned as is; -1 remains only when the check fails or
				// parsing throws.
				_cid = result.getInt("result");
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return _cid;

	}

	@Override
	public int submitListing(Listing pl) {
		int _cid = -1;
		// The listing travels in its serialize() form under "p".
		CommandParser result = client.sendRequest("pa",
				RequestBuilder.create().put("p", pl.serialize()).build(), BookfaceApiClient.apiUrl);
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
	public Notification addLike(Notification rr) {
		Notification nr = null;
		CommandParser result = client.sendRequest("pap", RequestBuilder.create().put("rp", rr.serialize())
				.build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			// A successful response with no result object still returns null, and no error code is
			// set.
			CommandParser jp = result.getObject("result");
			if (jp != null) {
				try {
					nr = (Notification) new Notification().fromJson(jp);
				} catch (JsonException _x) {
					client.setErrorCode(-102);
				}
			}

		}
		return nr;

	}

	/**
	 * Sends the post under the same "rp" key that addLike uses for a notification; only the
	 * command name differs.
	 */
	@Override
	public Post addReply(Post rp) {
		Post _rr = null;
		CommandParser result = client.sendRequest("par", RequestBuilder.create().put("rp", rp.serialize())
				.build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			CommandParser jp = result.getObject("result");
			if (jp != null) {
				try {
					// A fresh Post is filled from the JSON and cast back, since fromJson is used
					// the same way for every model here.
					_rr = (Post) new Post().fromJson(jp);
				} catch (JsonException _x) {
					client.setErrorCode(-102);
				}
			}

		}
		return _rr;

	}

	@Override
	public List searchListings(String keyword, int authorId, int page, int pageSize, int sourceType, int sourceId) {
		List er = null;
		client.checkLoggedIn();
		// Every argument is always sent, so the server sees each filter value even when it is zero
		// or empty.
		CommandParser result = client.sendRequest("pl", RequestBuilder.create().put("k", keyword)
				.put("a", authorId).put("p", page).put("ps", pageSize).put("st", sourceType).put("s", sourceId).build(),
				BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				// Each element of the result array becomes a Listing.
				er = ModelSerializer.parseList(result.getArray("result"), Listing.class);
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return er;

	}

	/**
	 * page and pageSize are sent as "p" and "ps", the same paging keys searchListings uses.
	 */
	@Override
	public List listReplies(int listingId, int page, int pageSize) {
		List ltr2 = null;
		client.checkLoggedIn();
		CommandParser result = client.sendRequest("llr", RequestBuilder.create().put("pi", listingId)
				.put("p", page).put("ps", pageSize).build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				// Replies are parsed as Post objects, the type addReply sends.
				ltr2 = ModelSerializer.parseList(result.getArray("result"), Post.class);
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return ltr2;

	}

	@Override
	public int deleteReply(int replyId) {
		int _cid = -1;
		// The reply is named by "ri", unlike listings, which use "pi".
		CommandParser result = client.sendRequest("pdr",
				RequestBuilder.create().put("ri", replyId).build(), BookfaceApiClient.apiUrl);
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
	public Listing getListing(int recordId) {
		Listing er = null;
		// The record id is sent under "pi", the same key deleteListing and listReplies use for a
		// listing.
		CommandParser result = client.sendRequest("pg",
				RequestBuilder.create().put("pi", recordId).build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			CommandParser jp = result.getObject("result");
			if (jp != null) {
				try {
					er = (Listing) new Listing().fromJson(jp);
				} catch (JsonException _x) {
					client.setErrorCode(-102);
				}
			}

		}
		return er;

	}

}
