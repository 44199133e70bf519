package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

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
	public JsonSerializable deserialize(e_2 json) {
		// The base fields are read first, so the data this class adds sits on top of them.
		super.deserialize(json);

		this.shareUserId = json.j("siu");
		this.shareAccessToken = json.j("siat");
		this.shareStatus = json.j("sist");

		return this;
	}

	@Override
	public e_2 serialize() {
		e_2 json = super.serialize();

		json.a("siu", this.shareUserId);
		json.a("siat", this.shareAccessToken);
		json.a("sist", this.shareStatus);

		return json;
	}
}
