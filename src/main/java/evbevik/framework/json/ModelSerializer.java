/*
 * Converts between org.json arrays and either lists of JsonSerializable models or string arrays.
 * Each method maps null to null, so the null that CommandParser.getArray returns for an absent key
 * passes straight through.
 */
package evbevik.framework.json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes JSON arrays of models and of strings. A null array reads as null.
 */
public class ModelSerializer {

	public static <T extends JsonSerializable> List<T> parseList(JSONArray array, Class<T> type) {
		if (array == null) {
			return null;
		}
		List<T> list = new ArrayList<T>(array.length());
		try {
			for (int i = 0; i < array.length(); i++) {
				// Each element gets a fresh instance from the type's no-argument constructor. If
				// the instance cannot be made, the reflective failure is rethrown as
				// IllegalArgumentException. An element that is not an object raises JsonException
				// instead.
				T item = type.newInstance();
				item.fromJson(new CommandParser(array.getJSONObject(i)));
				list.add(item);
			}
		} catch (JSONException e) {
			throw new JsonException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		return list;
	}

	public static JSONArray listToJson(List<? extends JsonSerializable> list) {
		if (list == null) {
			return null;
		}
		JSONArray array = new JSONArray();
		for (JsonSerializable item : list) {
			array.put(item.serialize().toJSONObject());
		}
		return array;
	}

	public static String[] readStringArray(JSONArray array) {
		if (array == null) {
			return null;
		}
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++) {
			// A JSON null entry stays null. Any other value becomes its string form, so the number
			// 5 reads as "5".
			values[i] = array.isNull(i) ? null : array.opt(i).toString();
		}
		return values;
	}

	public static JSONArray writeStringArray(String[] values) {
		if (values == null) {
			return null;
		}
		JSONArray array = new JSONArray();
		for (String value : values) {
			array.put(value);
		}
		return array;
	}
}
