/*
 * Puts a string on the system clipboard as a plain-text clip, replacing the current primary clip.
 */
package evbevik.bookface.android.app.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
	public static void copyToClipboard(Context context, String content) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);

		// The first argument is only the clip's label; content is the text that is copied.
		ClipData clip = ClipData.newPlainText("内容", content);
		clipboard.setPrimaryClip(clip);

	}

}
