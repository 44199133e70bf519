package evbevik.framework.android.ui.dialog;

import android.view.View;

/**
 * An entry of a list dialog or drop-down menu: text and icon, plus either an id for the
 * ItemCallback or its own click listener.
 */
public class ActionItem {
	/**
	 * Zero for items made with a click listener.
	 */
	private int id;
	private final String text;
	private final int icon;
	private int badgeCount;
	private View.OnClickListener clickListener;

	public ActionItem(int id, String text, int icon) {
		this.id = id;
		this.text = text;
		this.icon = icon;
	}

	/**
	 * DropDownWindow runs this listener on click; there is no ItemCallback id.
	 */
	public ActionItem(String text, int icon, View.OnClickListener clickListener) {
		this.text = text;
		this.icon = icon;
		this.clickListener = clickListener;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public int getIcon() {
		return icon;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}
}
