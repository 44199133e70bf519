/*
 * Told which ActionPopupMenu entry was tapped, by item and position.
 */
package evbevik.framework.android.ui.popup;

public interface OnPopupItemClickListener {

	void onItemClick(PopupItem item, int position);
}
