/*
 * Renders a view at its current size into an ARGB_8888 bitmap, then writes it as a full-quality
 * PNG. Returns false when the file cannot be written, and frees the bitmap either way.
 */
package evbevik.framework.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewCapture {

	/** Draws the laid-out view into a PNG file. */
	public static boolean saveView(View view, File file) {
		// A view that has not been laid out yet has a width or height of 0, and createBitmap
		// throws for that.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			bitmap.recycle();
		}
	}
}
