/*
 * Builds a dialog with no title that holds a vertical list of action rows, one for each non-null
 * ActionItem, separated by grey dividers one pixel high. It then sizes and places the dialog the
 * way DialogUtil does. Every row gets an ItemClickListener bound to the same dialog, so choosing a
 * row runs its action and closes the dialog; tapping outside the dialog also closes it.
 */
package evbevik.bookface.android.app.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.List;

import evbevik.bookface.android.R;
import evbevik.framework.android.util.DisplayUtils;
import evbevik.framework.android.ui.ViewBinder;
import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.ItemCallback;

public class ListDialogUtil {
	/**
	 * items must hold ActionItem objects, and null entries are skipped. A widthRatio of zero or
	 * less keeps the window's default width.
	 */
	public static void showListDialog(Context context, List items,
			ItemCallback handler, float widthRatio, boolean showBadge) {
		Dialog dialog = new Dialog(context);

		LinearLayout entirePage = new LinearLayout(context);
		entirePage.setOrientation(LinearLayout.VERTICAL);

		View view = null;

		for (int i = 0; i < items.size(); i++) {
			ActionItem item = (ActionItem) items.get(i);

			if (item != null) {
				view = View.inflate(context, R.layout.item_list_dialog, null);

				// The badge shows only when badges are requested and the count is positive: a
				// count of 3 shows it, and 0 hides it.
				view.findViewById(R.id.text_badge).setVisibility(
						showBadge && item.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
				ViewBinder.bindValue(view, R.id.text_badge, item.getBadgeCount());
				ViewBinder.setChildText(view, R.id.text_content, item.getText());

				view.setOnClickListener(new ItemClickListener(item, handler,
						view, dialog));

				entirePage.addView(view);
				// No divider follows the last position, so three items give row, divider, row,
				// divider, row.
				if (i != items.size() - 1) {
					view = new View(context);
					view.setBackgroundResource(R.color.bgGrey);
					view.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 1));
					entirePage.addView(view);
				}
			}
		}

		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(entirePage);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		if (widthRatio > 0) {
			p.width = (int) (DisplayUtils.getScreenWidth(context) * widthRatio);
		}
		// The top offset is 5 percent of the screen width, half of DialogUtil's offset.
		p.y = (int) (DisplayUtils.getScreenWidth(context) * 0.05f);

		window.setAttributes(p);
		dialog.show();
	}

	public static void showListDialog(Context context, List items,
			ItemCallback handler, boolean showBadge) {
		// The default width is 80 percent of the screen width.
		showListDialog(context, items, handler, 0.8f, showBadge);
	}
}
