/*
 * List item pairing a GeoLocation author with a ConversationGroup badge, parsed from and written
 * to the nested objects ub and ubs.
 */
package evbevik.bookface.model;

import evbevik.framework.android.model.ListItem;
import evbevik.framework.json.JsonSerializable;

import evbevik.framework.json.CommandParser;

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
		// The item id is the author's user id, so author and its user must be set before getId is
		// called; serialize likewise needs both fields non-null.
		return author.getUser().getId();
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		this.author = (GeoLocation) new GeoLocation()
				.fromJson(json.getObject("ub"));
		this.badge = (ConversationGroup) new ConversationGroup()
				.fromJson(json.getObject("ubs"));

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = new CommandParser();
		json.put("ub", this.author.serialize());
		json.put("ubs", this.badge.serialize());
		return json;
	}
}
