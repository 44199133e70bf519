/*
 * Plain JSON holder of three lists with no BaseModel part. fromJson parses key f into UserSummary
 * items, n into GeoLocation authors and o into UserSummary members. serialize writes the three
 * lists back under the same keys.
 */
package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;

import evbevik.framework.json.CommandParser;

import java.util.List;

public class Collection implements JsonSerializable {
	private List items;
	private List authors;
	private List members;

	public List getItems() {
		return this.items;
	}

	public List getAuthors() {
		return this.authors;
	}

	public List getMembers() {
		return this.members;
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		this.items = ModelSerializer.parseList(json.getArray("f"),
				UserSummary.class);
		this.authors = ModelSerializer.parseList(json.getArray("n"),
				GeoLocation.class);
		this.members = ModelSerializer.parseList(json.getArray("o"),
				UserSummary.class);

		return this;
	}

	@Override
	public CommandParser serialize() {
		// Starts from an empty CommandParser, since there is no parent part to build on.
		CommandParser json = new CommandParser();

		json.put("f", ModelSerializer.listToJson(this.items));
		json.put("n", ModelSerializer.listToJson(this.authors));
		json.put("o", ModelSerializer.listToJson(this.members));

		return json;
	}

}
