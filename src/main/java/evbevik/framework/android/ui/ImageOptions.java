package evbevik.framework.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import evbevik.bookface.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image-loader options for the app's images, and bitmap helpers.
 */
public class ImageOptions {
	/**
	 * Placeholders while loading, for an empty uri and on failure; cached in memory and on disk.
	 */
	public static final DisplayImageOptions DEFAULT = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_loading)
			.showImageForEmptyUri(R.drawable.image_empty)
			.showImageOnFail(R.drawable.image_empty).cacheInMemory(true).cacheOnDisk(true)
			.build();
	/** Thumbnails scaled to fill their view exactly. */
	public static final DisplayImageOptions OPTIONS_FIT = new DisplayImageOptions.Builder()
			.cloneFrom(DEFAULT).imageScaleType(ImageScaleType.EXACTLY).build();
	/** Banners keep no placeholder, so the previous picture stays until the new one arrives. */
	public static final DisplayImageOptions BANNER_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
	/** Full-size pictures in the viewer. */
	public static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.image_empty).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.NONE_SAFE).build();
	/** Local files being picked: memory only. */
	public static final DisplayImageOptions previewOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.image_loading).cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * Scales the picture at src down to at most maxSize pixels on its longer side, turns it by
	 * degrees when rotate is set, and writes it to dst as a JPEG when save is set. Returns the
	 * bitmap, or null when recycle is set.
	 */
	public static Bitmap compressImage(String src, File dst, int maxSize, boolean rotate,
			int degrees, int quality, boolean save, boolean recycle) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// First pass reads only the size and allocates no pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, opts);
		int sample = 1;
		// Doubles the sample while halving once more still leaves the longer side at least
		// maxSize. Example: 4000x3000 with maxSize 1000 gives sample 4 and a 1000x750 decode.
		// Expects maxSize above 0.
		while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSize)
			sample *= 2;
		// Fresh options, so this decode returns pixels.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(src, opts);
		// Capped at 1 so a picture is never enlarged. Example: 1000x750 with maxSize 800 gives 0.8
		// and 800x600.
		float scale = Math.min(1f,
				(float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		if (rotate)
			matrix.postRotate(degrees);
		Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		// createBitmap may return the source itself, which must not be recycled then.
		if (result != bitmap)
			bitmap.recycle();
		if (save)
			saveBitmap(result, dst, quality, true);
		// With recycle set, the bitmap is only written and then freed.
		if (!recycle)
			return result;
		result.recycle();
		return null;
	}

	/** Writes a JPEG; createDirs makes the missing parent directories first. */
	public static boolean saveBitmap(Bitmap bitmap, File file, int quality, boolean createDirs) {
		if (createDirs)
			file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// False when the bitmap could not be encoded or written.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The image loader's disk-cache file for the url, or null when it is not cached. */
	public static String getCachedFilePath(String url) {
		// Only looks in the disk cache; nothing is downloaded.
		File file = ImageLoader.getInstance().getDiskCache().get(url);
		return file == null ? null : file.getAbsolutePath();
	}
}
