package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.model.BaseModel;

import com.a.a.e_2;

import java.util.Date;

/**
 * Book comment with a score. The user is nested under "ui".
 */
public class Comment extends BaseModel {
	private int bookId;
	private UserSummary user;

	private Date modifiedAt;
	private String message;
	private int score;

	@Override
	public JsonSerializable deserialize(e_2 json) {
		super.deserialize(json);

		this.bookId = json.f("bi");
		this.score = json.f("s");
		this.message = json.j("m");
		this.modifiedAt = json.k("mt");
		this.user = (UserSummary) new UserSummary().deserialize(json
				.c("ui"));

		return this;
	}

	@Override
	public e_2 serialize() {
		e_2 json = super.serialize();

		json.a("bi", this.bookId);
		json.a("s", this.score);
		json.a("m", this.message);
		json.a("mt", this.modifiedAt);
		// Throws NullPointerException if the user was never set.
		json.a("ui", this.user.serialize());

		return json;
	}

	public int getScore() {
		return this.score;
	}

	public void setScore(int score) {
		this.score = score;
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
	
	public void setBookId(int value) {
		this.bookId = value;
	}
}
