package evbevik.framework.android.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable values across runs, one file per key in a private directory of its own.
 */
public class ObjectStore {
	/**
	 * Each instance owns one directory, so stores with different names never share keys.
	 */
	private final File dir;

	public ObjectStore(Context context, String name) {
		// getDir creates the directory when it is missing; MODE_PRIVATE keeps it to this app.
		dir = context.getDir("store_" + name, Context.MODE_PRIVATE);
	}

	public void save(Object value, String key) {
		// The key is used as the file name, so saving again replaces the value. A failed write is
		// only printed.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
			out.writeObject(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The stored value, or null when there is none or it cannot be read. */
	public Object get(String key) {
		File file = new File(dir, key);
		// A key that was never saved or was cleared.
		if (!file.exists())
			return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The stored value if it is of the type, else def. */
	public Object get(String key, Class type, Object def) {
		Object value = get(key);
		// isInstance is false for null, so a missing or unreadable value also yields def.
		return type.isInstance(value) ? value : def;
	}

	public void clear() {
		// Deletes every key's file; the directory itself stays.
		for (File file : dir.listFiles())
			file.delete();
	}
}
