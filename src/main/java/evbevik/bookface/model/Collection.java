package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;
import evbevik.framework.json.ModelSerializer;

import com.a.a.e_2;

import java.util.List;

/**
 * Three lists read from keys "f", "n" and "o"; the items and the members share the UserSummary
 * type.
 */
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
	public JsonSerializable deserialize(e_2 json) {
		this.items = ModelSerializer.parseList(json.d("f"),
				UserSummary.class);
		this.authors = ModelSerializer.parseList(json.d("n"),
				GeoLocation.class);
		this.members = ModelSerializer.parseList(json.d("o"),
				UserSummary.class);

		return this;
	}

	@Override
	public e_2 serialize() {
		e_2 json = new e_2();

		json.a("f", ModelSerializer.listToJson(this.items));
		json.a("n", ModelSerializer.listToJson(this.authors));
		json.a("o", ModelSerializer.listToJson(this.members));

		return json;
	}

}
