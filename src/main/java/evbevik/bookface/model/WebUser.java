package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;

import com.a.a.e_2;

/**
 * Holds only the two name fields and has no base-model id.
 */
public class WebUser implements JsonSerializable {
	private String webName;
	private String webScreenName;

	public String getWebName() {
		return webName;
	}

	@Override
	public JsonSerializable deserialize(e_2 json) {
		webName = json.j("wn");
		webScreenName = json.j("wsn");

		return this;
	}

	@Override
	public e_2 serialize() {
		e_2 json = new e_2();

		json.a("wn", this.webName);
		json.a("wsn", this.webScreenName);

		return json;
	}

}
