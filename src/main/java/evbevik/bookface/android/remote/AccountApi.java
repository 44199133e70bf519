/*
 * Wraps the account commands of the remote API. Each method checks the login state through the
 * shared client, sends one command to BookfaceApiClient.apiUrl and turns the reply's "result"
 * field into an int code. Login and token checks parse that field into an ApiResponse, store it
 * with setSessionHolder and install its user on the client. Logout clears the user and every saved
 * preference. A failure reported by checkResult and a parse failure (error code -102) both end in
 * a negative return.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.api.AccountInfo;
import evbevik.bookface.api.AuthApi;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;
import evbevik.framework.json.RequestBuilder;

import evbevik.framework.json.CommandParser;
import evbevik.framework.json.JsonException;

public class AccountApi extends ApiBase implements AuthApi {

	AccountApi(BookfaceApiClient client) {
		super(client);
	}

	// 0: session restored, 1: no saved session, -2: failure
	int verifyToken() {
		// The saved token lives under key "t". An absent key gives the empty default, so with no
		// saved token the method returns 1 without sending any request.
		String token = client.getPreferences().getString("t", "");
		if (StringUtils.isEmpty(token)) {
			return 1;
		}

		CommandParser json = client.sendRequest("ct", RequestBuilder.create().put("t", token).build(),
				BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -2;
		}

		ApiResponse apiResponse = null;
		try {
			apiResponse = (ApiResponse) new ApiResponse().fromJson(json.getObject("result"));
			// The response is stored as session holder before its code is checked, so codes 1 and
			// other values also replace the previous holder.
			client.setSessionHolder(apiResponse);
			if (apiResponse.getResultCode() == 0) {
				client.setUser(apiResponse.getUser());
				return 0;
			} else if (apiResponse.getResultCode() == 1) {
				return 1;
			} else {
				return -2;
			}
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return -2;
		}
	}

	@Override
	public int bindAccount(String nickname, String password) {
		// This requires an existing login. loginByPlatform and loginByAccount require the
		// opposite.
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("abu", RequestBuilder.create().put("un", nickname)
				.put("up", password).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		int resultCode = -1;
		try {
			resultCode = json.getInt("result");
			if (resultCode == 0) {
				// On success the local nickname follows the server. The cast requires the client's
				// current account to be a ThirdPartyAccount.
				ThirdPartyAccount account = (ThirdPartyAccount) client.getAccount();
				account.setNickname(nickname);
			}
		} catch (JsonException e) {
			client.setErrorCode(-102);
			resultCode = -1;
		}

		return resultCode;
	}

	@Override
	public int loginByPlatform(String platform, String userId, UserSummary userInfo) {
		client.checkNotLoggedIn();

		CommandParser json = client.sendRequest("ulrbs", RequestBuilder.create().put("su", userId)
				.put("st", platform).put("ui", userInfo).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		ApiResponse apiResponse = null;
		try {
			apiResponse = (ApiResponse) new ApiResponse().fromJson(json.getObject("result"));
			client.setSessionHolder(apiResponse);

			// Any non-negative code installs the returned user, which is null if the reply had no
			// "us" object. Negative codes leave the client's user unchanged.
			if (apiResponse.getResultCode() >= 0) {
				client.setUser(apiResponse.getUser());
			}

			return apiResponse.getResultCode();
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return -1;
		}
	}

	@Override
	public int logout() {
		client.checkLoggedIn();

		CommandParser json = client.sendRequest("ulo", RequestBuilder.create().build(), BookfaceApiClient.apiUrl);

		if (!client.checkResult(json)) {
			return -1;
		}

		// If reading the result fails, this initial -1 is what gets returned.
		int resultCode = -1;
		try {
			resultCode = json.getInt("result");

			if (resultCode == 0) {
				// Clearing the preferences also drops the saved token "t", so a later verifyToken
				// returns 1 without contacting the server.
				client.setUser((AccountInfo) null);
				client.getPreferences().edit().clear().commit();
			}
		} catch (JsonException e) {
			client.setErrorCode(-102);
		}

		return resultCode;
	}

	@Override
	public int loginByAccount(String userName, String password) {
		client.checkNotLoggedIn();

		CommandParser json = client.sendRequest("alba", RequestBuilder.create().put("un", userName)
				.put("up", password).build(), BookfaceApiClient.apiUrl);
		if (!client.checkResult(json)) {
			return -1;
		}

		ApiResponse apiResponse = null;
		try {
			apiResponse = (ApiResponse) new ApiResponse().fromJson(json.getObject("result"));
			client.setSessionHolder(apiResponse);

			// A non-negative result installs the user the same way as loginByPlatform.
			if (apiResponse.getResultCode() >= 0) {
				client.setUser(apiResponse.getUser());
			}

			return apiResponse.getResultCode();
		} catch (JsonException e) {
			client.setErrorCode(-102);
			return -1;
		}
	}

}
