/*
 * Searches users, follows and unfollows them, and lists the users the signed-in user follows, all
 * through the shared client. The search and the following list call checkLoggedIn and turn the
 * result array into UserSummary models; follow and unfollow send no login check and return the
 * server's integer or -1. A JSON error in any method sets error code -102.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.UserSummary;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

import java.util.List;

public class UserFriendApi extends ApiBase implements evbevik.bookface.api.UserFriendApi {
	public UserFriendApi(BookfaceApiClient client) {
		super(client);
	}

	@Override
	public List searchUsers(int posStart, int count, String keyword, int barId) {
		List er = null;
		client.checkLoggedIn();
		// posStart and count go out under "p" and "ps", the keys the other APIs use for page and
		// page size; barId is sent as "bi".
		CommandParser result = client.sendRequest("uq", RequestBuilder.create().put("p", posStart)
				.put("ps", count).put("k", keyword).put("bi", barId).build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				er = ModelSerializer.parseList(result.getArray("result"), UserSummary.class);
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return er;

	}

	/**
	 * unused is accepted but never sent; only userId reaches the request.
	 */
	@Override
	public int follow(int userId, String unused) {
		int _cid = -1;

		// Follow and unfollow send the same "ui" argument and differ only in the command name.
		CommandParser result = client.sendRequest("uaf", RequestBuilder.create().put("ui", userId)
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
	public int unfollow(int userId) {
		int _cid = -1;

		CommandParser result = client.sendRequest("urf", RequestBuilder.create().put("ui", userId)
				.build(), BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				// -1 is returned when checkResult rejects the response or the integer cannot be
				// read.
				_cid = result.getInt("result");
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return _cid;
	}

	/**
	 * Sends an empty argument map; the server answers with the users the signed-in user follows.
	 */
	@Override
	public List listFollowing() {
		List er = null;
		client.checkLoggedIn();
		CommandParser result = client.sendRequest("ulf", RequestBuilder.create().build(),
				BookfaceApiClient.apiUrl);
		if (client.checkResult(result)) {
			try {
				// Parsed with the same UserSummary type as searchUsers, so both lists hold the
				// same kind of element.
				er = ModelSerializer.parseList(result.getArray("result"), UserSummary.class);
			} catch (JsonException _x) {
				client.setErrorCode(-102);
			}
		}
		return er;
	}

}
