package evbevik.framework.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DownloadUtils {

	/** Hands the url to the browser, which downloads the file. */
	public static void download(Context context, String url) {
		// Throws ActivityNotFoundException when no app handles the url.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
