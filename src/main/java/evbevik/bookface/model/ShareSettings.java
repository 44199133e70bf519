/*
 * Share settings model read from and written to JSON under keys siu, siat, sist, wi and su, on top
 * of the BaseModel part. The URL list travels as a JSON array converted by ModelSerializer in both
 * directions.
 */
package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

public class ShareSettings extends BaseModel {
	private String shareUserId;
	private String shareAccessToken;
	private String shareStatus;
	// [?] the contact and share info of the app config; their keys wi, su are not visible in the client
	private String wechatId;
	private String[] shareUrls;

	public String getShareUserId() {
		return shareUserId;
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);

		this.shareUserId = json.getString("siu");
		this.shareAccessToken = json.getString("siat");
		this.shareStatus = json.getString("sist");
		this.wechatId = json.getString("wi");
		this.shareUrls = ModelSerializer.readStringArray(json.getArray("su"));

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("siu", this.shareUserId);
		json.put("siat", this.shareAccessToken);
		json.put("sist", this.shareStatus);
		json.put("wi", this.wechatId);
		json.put("su", ModelSerializer.writeStringArray(this.shareUrls));

		return json;
	}

	/**
	 * Returns this same object, as getShareInfo does, so reading through either gives the same
	 * fields.
	 */
	public ShareSettings getContactInfo() {
		return this;
	}

	public ShareSettings getShareInfo() {
		return this;
	}

	public String getWechatId() {
		return wechatId;
	}

	public String[] getShareUrls() {
		return shareUrls;
	}
}
