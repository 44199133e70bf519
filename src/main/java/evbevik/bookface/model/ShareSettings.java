package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.CommandParser;

/**
 * Share credentials that travel as short JSON keys; serialize must write the same keys that
 * deserialize reads.
 */
public class ShareSettings extends BaseModel {
	private String shareUserId;
	private String shareAccessToken;
	private String shareStatus;

	public String getShareUserId() {
		return shareUserId;
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		// The base fields are read first, so the data this class adds sits on top of them.
		super.fromJson(json);

		this.shareUserId = json.getString("siu");
		this.shareAccessToken = json.getString("siat");
		this.shareStatus = json.getString("sist");

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("siu", this.shareUserId);
		json.put("siat", this.shareAccessToken);
		json.put("sist", this.shareStatus);

		return json;
	}
}
