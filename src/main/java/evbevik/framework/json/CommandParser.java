package evbevik.framework.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One JSON object of a request or a reply, over the platform's org.json. A missing key reads as
 * null, 0 or false; a value of the wrong kind raises JsonException. Dates travel as epoch
 * milliseconds.
 */
public class CommandParser {

	private final JSONObject json;

	public CommandParser() {
		this(new JSONObject());
	}

	public CommandParser(JSONObject json) {
		this.json = json;
	}

	public static CommandParser parse(String text) {
		try {
			return new CommandParser(new JSONObject(text));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	private boolean absent(String key) {
		// isNull is true for a missing key and for an explicit JSON null, so both read as absent.
		return json.isNull(key);
	}

	public String getString(String key) {
		// Any kind of value comes back as its text, so a number 5 reads as "5".
		return absent(key) ? null : json.opt(key).toString();
	}

	public int getInt(String key) {
		try {
			// getInt also takes a numeric string; any other value throws.
			return absent(key) ? 0 : json.getInt(key);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public long getLong(String key) {
		try {
			return absent(key) ? 0L : json.getLong(key);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public double getDouble(String key) {
		try {
			return absent(key) ? 0d : json.getDouble(key);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public boolean getBoolean(String key) {
		try {
			// getBoolean also takes the strings "true" and "false".
			return !absent(key) && json.getBoolean(key);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public Date getDate(String key) {
		// Reads through getLong, so a non-numeric value throws JsonException.
		return absent(key) ? null : new Date(getLong(key));
	}

	/** The nested object under the key, or null when the key is absent. */
	public CommandParser getObject(String key) {
		try {
			return absent(key) ? null : new CommandParser(json.getJSONObject(key));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/** The array under the key, or null when the key is absent. */
	public JSONArray getArray(String key) {
		try {
			return absent(key) ? null : json.getJSONArray(key);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/** Stores the value under the key; null removes the key. */
	public CommandParser put(String key, Object value) {
		if (value instanceof Date) {
			// Dates go in as epoch milliseconds, the form getDate reads back.
			value = ((Date) value).getTime();
		} else if (value instanceof CommandParser) {
			// The nested object is stored itself, so later changes through that parser show here
			// too.
			value = ((CommandParser) value).json;
		}
		try {
			// NaN or an infinite double is refused and rethrown as JsonException.
			json.put(key, value);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
		return this;
	}

	public JSONObject toJSONObject() {
		// The live object: changes to it change this parser.
		return json;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
