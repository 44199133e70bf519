package evbevik.framework.json;

/**
 * Turns JSON text into a parser; malformed text raises JsonException.
 */
public class JsonParser {

	public static CommandParser parse(String text) {
		return CommandParser.parse(text);
	}
}
