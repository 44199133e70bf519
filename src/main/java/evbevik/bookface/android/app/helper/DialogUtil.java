/*
 * Shows a caller-supplied view in a dialog with no title, sized to a fraction of the screen width,
 * centred horizontally and offset from the top. It returns the dialog already shown, so the caller
 * can dismiss it.
 */
package evbevik.bookface.android.app.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import evbevik.framework.android.util.DisplayUtils;

public class DialogUtil {
	public static Dialog showDialog(Context context, View innerView) {
		// The default width is 80 percent of the screen width.
		return showDialog(context, innerView, 0.8f);
	}

	public static Dialog showDialog(Context context, View innerView,
			float widthRatio) {
		Dialog dialog = new Dialog(context);

		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(innerView);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		// For example, 1080 pixels times 0.8 gives 864 pixels.
		p.width = (int) (DisplayUtils.getScreenWidth(context) * widthRatio);
		// The vertical offset is a tenth of the screen width, for example 108 pixels on a screen
		// 1080 pixels wide.
		p.y = (int) (DisplayUtils.getScreenWidth(context) * 0.1f);

		window.setAttributes(p);
		dialog.show();
		return dialog;
	}

}
