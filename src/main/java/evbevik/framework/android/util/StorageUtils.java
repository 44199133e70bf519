package evbevik.framework.android.util;

import android.os.Environment;

public class StorageUtils {

	/** The primary external storage; the only caller passes false for removable. */
	public static String getStorageRoot(boolean removable) {
		// The flag is ignored: every call gives the same path.
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
