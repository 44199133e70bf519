package evbevik.framework.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareUtil {

	/** Offers the image to the apps that can send it. */
	public static void share(Context context, String imagePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		// A file uri: the receiving app must be able to read this path.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		// A null title leaves the chooser's own title.
		context.startActivity(Intent.createChooser(intent, null));
	}
}
