/*
 * Account model for a logged-in user, parsed from the "us" object of login replies. It reads base
 * fields first, then bind info, four platform ids, a token, IM credentials and a nickname.
 * fromJson rejects an account by throwing when it has no token or none of the four platform ids.
 */
package evbevik.bookface.android.remote;

import evbevik.bookface.api.AccountInfo;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;
import evbevik.framework.model.BaseModel;
import evbevik.framework.json.JsonSerializable;

import evbevik.framework.json.CommandParser;

public class ThirdPartyAccount extends BaseModel implements AccountInfo, JsonSerializable {

	UserSummary bindInfo;

	String qqAccount;

	String weiboAccount;

	String weixinAccount;

	String mpAccount;

	String token;

	String huAccount;

	String hpAccount;

	String nickname;

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);
		bindInfo = (UserSummary) new UserSummary().fromJson(json.getObject("bui"));
		qqAccount = json.getString("q");
		weiboAccount = json.getString("sw");
		weixinAccount = json.getString("w");
		mpAccount = json.getString("mp");
		token = json.getString("t");
		huAccount = json.getString("hu");
		hpAccount = json.getString("hp");
		nickname = json.getString("n");

		// These checks run after all fields are set, so a rejected instance is left half-filled
		// but is never returned.
		if (StringUtils.isEmpty(token)) {
			throw new RuntimeException("token is empty");
		}
		if (StringUtils.isEmpty(qqAccount) && StringUtils.isEmpty(weiboAccount) && StringUtils.isEmpty(weixinAccount)
				&& StringUtils.isEmpty(mpAccount)) {
			throw new RuntimeException("xxx is empty");
		}

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();
		// bindInfo must be non-null here, since serialize is called on it directly.
		json.put("bui", bindInfo.serialize());
		json.put("q", qqAccount);
		json.put("sw", "sns_weibo");
		json.put("w", "sns_weixin");
		json.put("mp", mpAccount);
		json.put("t", token);
		json.put("no", nickname);
		return json;
	}

	/**
	 * AccountApi.bindAccount calls this to keep the local nickname in line after the server
	 * accepts a binding.
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public UserSummary getUserInfo() {
		return bindInfo;
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public String getImUsername() {
		return huAccount;
	}

	@Override
	public String getImPassword() {
		return hpAccount;
	}

	@Override
	public String getNickname() {
		return nickname;
	}
}
