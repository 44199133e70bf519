/*
 * Handles a click on one row of the list dialog. If the item has its own click listener, that
 * listener runs with the row view; otherwise the item goes to the shared callback. The dialog is
 * dismissed in either case.
 */
package evbevik.bookface.android.app.helper;

import android.app.Dialog;
import android.view.View;

import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.ItemCallback;

class ItemClickListener implements View.OnClickListener {

	private final ActionItem item;

	private final ItemCallback handler;

	private final View view;

	private final Dialog dialog;

	ItemClickListener(ActionItem item, ItemCallback handler, View view,
			Dialog dialog) {
		this.item = item;
		this.handler = handler;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (item.getClickListener() == null) {
			handler.onItemSelected(item);
		} else {
			item.getClickListener().onClick(this.view);
		}
		// Dismissal comes after the action, so the handler runs while the dialog is still showing.
		dialog.dismiss();

	}

}
