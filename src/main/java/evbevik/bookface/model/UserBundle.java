package evbevik.bookface.model;

import evbevik.framework.android.model.ListItem;
import evbevik.framework.json.JsonSerializable;

import com.a.a.e_2;

/**
 * List item pairing an author with its badge; its id is the author's user id.
 */
public class UserBundle implements ListItem, JsonSerializable {
	private GeoLocation author;
	private ConversationGroup badge;

	public void setAuthor(GeoLocation value) {
		this.author = value;
	}

	public void setBadge(ConversationGroup value) {
		this.badge = value;
	}

	public GeoLocation getAuthor() {
		return this.author;
	}

	public ConversationGroup getBadge() {
		return this.badge;
	}

	@Override
	public int getId() {
		// Throws NullPointerException when the author or its user is missing.
		return author.getUser().getId();
	}

	@Override
	public JsonSerializable deserialize(e_2 json) {
		this.author = (GeoLocation) new GeoLocation()
				.deserialize(json.c("ub"));
		this.badge = (ConversationGroup) new ConversationGroup()
				.deserialize(json.c("ubs"));

		return this;
	}

	@Override
	public e_2 serialize() {
		e_2 json = new e_2();
		json.a("ub", this.author.serialize());
		json.a("ubs", this.badge.serialize());
		return json;
	}
}
