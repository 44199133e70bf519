package evbevik.framework.model;

import evbevik.framework.json.CommandParser;

import evbevik.framework.android.model.ListItem;
import evbevik.framework.json.JsonSerializable;

import java.io.Serializable;

/**
 * Base of the server's models: holds the id, which travels under the key "id".
 */
public class BaseModel implements JsonSerializable, ListItem, Serializable {

	private int id;

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/** Sort rank of a reply or a like: the newer, the higher. */
	public int getRank() {
		// The id serves as rank, which orders by age only while newer items get higher ids.
		return id;
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		// A missing id reads as 0.
		id = json.getInt("id");
		return this;
	}

	@Override
	public CommandParser serialize() {
		return new CommandParser().put("id", id);
	}
}
