package evbevik.framework.json;

/**
 * Builds the fields of a request; a model value is written as its JSON object.
 */
public class RequestBuilder {

	private final CommandParser json = new CommandParser();

	public static RequestBuilder create() {
		return new RequestBuilder();
	}

	public RequestBuilder put(String key, Object value) {
		// Models become their serialized object; dates become epoch milliseconds in
		// CommandParser.put.
		json.put(key, value instanceof JsonSerializable ? ((JsonSerializable) value).serialize() : value);
		return this;
	}

	public CommandParser build() {
		return json;
	}
}
