/*
 * Inflates a two-entry popup, wraps each entry's label in a PopupItem and reports taps by position
 * to an OnPopupItemClickListener.
 */
package evbevik.framework.android.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import evbevik.bookface.android.R;

/**
 * The like / reply menu that opens to the left of its anchor: position 0 is like, 1 is reply.
 */
public class ActionPopupMenu extends PopupWindow {
	private final PopupItem[] items = new PopupItem[2];
	private final TextView[] views = new TextView[2];
	private OnPopupItemClickListener listener;

	public ActionPopupMenu(Context context, int width, int height) {
		super(View.inflate(context, R.layout.action_popup_menu, null), width, height);
		views[0] = (TextView) getContentView().findViewById(R.id.popup_like);
		views[1] = (TextView) getContentView().findViewById(R.id.popup_reply);
		for (int i = 0; i < 2; i++) {
			// Item text comes from the layout's own labels, so each PopupItem matches what its
			// view shows.
			items[i] = new PopupItem(views[i].getText().toString());
			final int position = i;
			views[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The popup closes before the listener runs, even when no listener is set.
					dismiss();
					if (listener != null)
						listener.onItemClick(items[position], position);
				}
			});
		}
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.action_popup_bg));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void setOnItemClickListener(OnPopupItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		// Offset -width ends the popup at the anchor's left edge; -(h + ah) / 2 centres it
		// vertically: height 40 and anchor 20 give -30, so the popup reaches 10 px past each
		// anchor edge.
		showAsDropDown(anchor, -getWidth(), -(getHeight() + anchor.getHeight()) / 2);
	}
}
