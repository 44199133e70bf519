/*
 * Holds one parsed server reply: an integer result code under "r" plus up to six optional nested
 * objects, each under its own short key. fromJson fills the fields from a CommandParser and
 * serialize writes them back under the same keys. A parsed reply therefore round-trips, with
 * absent parts still absent. AccountApi builds it from the "result" object of login and token
 * replies and reads the code and user.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.NotificationSettings;
import evbevik.bookface.model.ShareSettings;
import evbevik.bookface.model.WebUser;
import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.PostModel;

import evbevik.framework.json.CommandParser;

public class ApiResponse implements JsonSerializable {
	private int resultCode;

	private ThirdPartyAccount user;

	private PostModel videoInfo;

	private WebUser author;

	private NotificationSettings userInfo;

	private GeoLocation account;

	private ShareSettings accountInfo;

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		resultCode = json.getInt("r");

		// Each nested object is parsed only when its key is present. Otherwise the field keeps its
		// current value, which is null on a fresh instance.
		CommandParser userJson = json.getObject("us");
		if (userJson != null) {
			// ThirdPartyAccount.fromJson throws a RuntimeException when the user has no token or
			// none of its four platform ids, so a "us" object must carry them.
			user = (ThirdPartyAccount) new ThirdPartyAccount().fromJson(userJson);
		}

		CommandParser videoJson = json.getObject("vi");
		if (videoJson != null) {
			videoInfo = (PostModel) new PostModel().fromJson(videoJson);
		}

		CommandParser authorJson = json.getObject("ai");
		if (authorJson != null) {
			author = (WebUser) new WebUser().fromJson(authorJson);
		}

		CommandParser userInfoJson = json.getObject("us2");
		if (userInfoJson != null) {
			userInfo = (NotificationSettings) new NotificationSettings().fromJson(userInfoJson);
		}

		CommandParser accountJson = json.getObject("a");
		if (accountJson != null) {
			account = (GeoLocation) new GeoLocation().fromJson(accountJson);
		}

		CommandParser accountInfoJson = json.getObject("ac");
		if (accountInfoJson != null) {
			accountInfo = (ShareSettings) new ShareSettings().fromJson(accountInfoJson);
		}

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = new CommandParser();
		// The code is always written. Nested objects are written only when non-null, matching what
		// fromJson treats as absent.
		json.put("r", resultCode);
		if (user != null) {
			json.put("us", user.serialize());
		}
		if (videoInfo != null) {
			json.put("vi", videoInfo.serialize());
		}
		if (author != null) {
			json.put("ai", author.serialize());
		}
		if (userInfo != null) {
			json.put("us2", userInfo.serialize());
		}
		if (account != null) {
			json.put("a", account.serialize());
		}
		if (accountInfo != null) {
			json.put("ac", accountInfo.serialize());
		}
		return json;
	}

	public void setAccount(GeoLocation account) {
		this.account = account;
	}

	public void setUserInfo(NotificationSettings userInfo) {
		this.userInfo = userInfo;
	}

	public GeoLocation getAccount() {
		return account;
	}

	public PostModel getVideoInfo() {
		return videoInfo;
	}

	public int getResultCode() {
		return resultCode;
	}

	public ThirdPartyAccount getUser() {
		return user;
	}

	public WebUser getAuthor() {
		return author;
	}

	public NotificationSettings getUserInfo() {
		return userInfo;
	}

	public ShareSettings getAccountInfo() {
		return accountInfo;
	}

}
