package evbevik.framework.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Puts values into views; a null text shows as empty, and images load through the image loader.
 */
public class ViewBinder {

	/**
	 * The view must be a TextView.
	 */
	public static void setText(View view, CharSequence text) {
		((TextView) view).setText(text == null ? "" : text);
	}

	public static void setChildText(View parent, int id, CharSequence text) {
		setText(parent.findViewById(id), text);
	}

	public static void loadImage(View view, String url, DisplayImageOptions options) {
		// The view must be an ImageView; the options decide the placeholders while loading.
		ImageLoader.getInstance().displayImage(url, (ImageView) view, options);
	}

	public static void bindImage(View parent, int id, String url, DisplayImageOptions options) {
		loadImage(parent.findViewById(id), url, options);
	}

	public static void setImageResource(View view, int resId) {
		((ImageView) view).setImageResource(resId);
	}

	/** A TextView child shows the number, an ImageView child the drawable of that id. */
	public static void bindValue(View parent, int id, int value) {
		// Anything but a TextView is cast to ImageView, and value must then be a drawable id.
		// Buttons are TextViews and get the number.
		View child = parent.findViewById(id);
		if (child instanceof TextView)
			setText(child, String.valueOf(value));
		else
			setImageResource(child, value);
	}
}
