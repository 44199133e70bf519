/*
 * Comment model that lets BaseModel parse first, then fills the fields from keys bi, s, m and mt.
 * fromJson always builds a fresh UserSummary from the nested object. serialize needs user to be
 * non-null because it calls user.serialize() directly.
 */
package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import evbevik.framework.json.CommandParser;

import java.util.Date;

/**
 * A message on a borrow order, with the order status it was sent at. The user is nested under "ui".
 */
public class Comment extends BaseModel {
	/**
	 * Id of the order this comment belongs to; it is set only through setOrderId or from key bi
	 * and has no getter.
	 */
	private int orderId;
	private UserSummary user;

	private Date modifiedAt;
	private String message;
	private int status;

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		super.fromJson(json);

		this.orderId = json.getInt("bi");
		this.status = json.getInt("s");
		this.message = json.getString("m");
		this.modifiedAt = json.getDate("mt");
		this.user = (UserSummary) new UserSummary().fromJson(json
				.getObject("ui"));

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = super.serialize();

		json.put("bi", this.orderId);
		json.put("s", this.status);
		json.put("m", this.message);
		json.put("mt", this.modifiedAt);
		// Embeds the user as a nested object, so a Comment built by hand needs setUserInfo called
		// before serializing.
		json.put("ui", this.user.serialize());

		return json;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getModifiedAt() {
		return this.modifiedAt;
	}

	public void setModifiedAt(Date modifiedAt) {
		this.modifiedAt = modifiedAt;
	}

	public UserSummary getUser() {
		return this.user;
	}

	public void setUserInfo(UserSummary value) {
		this.user = value;
	}
	
	public void setOrderId(int value) {
		this.orderId = value;
	}
}
