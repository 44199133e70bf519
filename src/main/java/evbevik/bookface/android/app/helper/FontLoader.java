/*
 * Applies a TTF font from the app's fonts asset folder to a TextView, loading each font name once
 * and keeping it in a static cache. It returns false, leaving the view unchanged, when the asset
 * cannot be loaded.
 */
package evbevik.bookface.android.app.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {
	private static Map fontCache = new HashMap();

	public static boolean applyFont(Context context, View view, String fontName) {
		Typeface typeface = (Typeface) fontCache.get(fontName);

		if (typeface == null) {
			try {
				// For example, fontName "title" loads "fonts/title.ttf".
				typeface = Typeface.createFromAsset(context.getAssets(),
						"fonts/" + fontName + ".ttf");
			} catch (Exception e) {
				return false;
			}

			if (typeface == null) {
				return false;
			}

			// Cache the loaded font for later use
			fontCache.put(fontName, typeface);
		}

		((TextView) view).setTypeface(typeface);
		return true;
	}

}
