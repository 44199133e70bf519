package evbevik.framework.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

	/**
	 * Compares dotted versions part by part as numbers; a missing part counts as 0. Positive when
	 * the first is newer.
	 */
	public static int compare(String first, String second) {
		String[] a = first.split("\\.");
		String[] b = second.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Numeric per part, so 1.10 is newer than 1.9; a non-numeric part throws
			// NumberFormatException.
			int diff = (i < a.length ? Integer.parseInt(a[i].trim()) : 0)
					- (i < b.length ? Integer.parseInt(b[i].trim()) : 0);
			if (diff != 0)
				return diff;
		}
		// 1.0 and 1 compare equal.
		return 0;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Empty when the package cannot be found.
			return "";
		}
	}
}
