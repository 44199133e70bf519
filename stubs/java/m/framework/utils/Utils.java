package m.framework.utils;

import android.content.Context;

/** Stand-in for MFramework's Utils (bundled with ShareSDK). */
public class Utils {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
