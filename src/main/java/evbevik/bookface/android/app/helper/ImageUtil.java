package evbevik.bookface.android.app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import evbevik.bookface.android.R;
import evbevik.util.IoUtils;
import evbevik.util.StringUtils;
import evbevik.framework.android.ui.ImageOptions;
import evbevik.framework.android.ui.ViewBinder;

public class ImageUtil {
	/**
	 * Returns the given file on success, or null when opening or writing it throws.
	 */
	public static File saveResourceAsPng(Context context, int resId, File file) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resId);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 90 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			// This runs on both the success path and the failure path.
			IoUtils.closeOutputStream(fos);
		}
		return file;
	}

	public static void showImage(View view, int imageViewResourceId,
			String imageUrl) {
		if (!StringUtils.isEmpty(imageUrl)) {
			if (imageUrl.startsWith("res://user_banner_")) {
				ViewBinder.bindValue(view, imageViewResourceId,
						R.drawable.pic_user_banner);
			} else {
				ViewBinder.bindImage(view, imageViewResourceId, imageUrl,
						ImageOptions.BANNER_OPTIONS);
			}
		} else {
			// An empty URL falls back to the logo placeholder.
			ViewBinder.bindValue(view, imageViewResourceId,
					R.drawable.holding_image_logo);
		}
	}
}
