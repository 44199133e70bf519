/*
 * Holds a web name and screen name under keys wn and wsn. It has no BaseModel part, so serialize
 * starts from an empty CommandParser and fromJson reads only these two keys.
 */
package evbevik.bookface.model;

import evbevik.framework.json.JsonSerializable;

import evbevik.framework.json.CommandParser;

public class WebUser implements JsonSerializable {
	private String webName;
	private String webScreenName;

	public String getWebName() {
		return webName;
	}

	@Override
	public JsonSerializable fromJson(CommandParser json) {
		webName = json.getString("wn");
		webScreenName = json.getString("wsn");

		return this;
	}

	@Override
	public CommandParser serialize() {
		CommandParser json = new CommandParser();

		json.put("wn", this.webName);
		json.put("wsn", this.webScreenName);

		return json;
	}

}
