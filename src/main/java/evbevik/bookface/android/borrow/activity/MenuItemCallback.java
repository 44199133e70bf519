/*
 * Dispatches the order menu: id 0 asks for a note to cancel (status 255), 1 opens the lent list
 * and 2 opens the borrowed list.
 */
package evbevik.bookface.android.borrow.activity;

import evbevik.framework.android.ui.dialog.ActionItem;
import evbevik.framework.android.ui.dialog.ItemCallback;

class MenuItemCallback
		implements ItemCallback {
	final BorrowActivity owner;

	MenuItemCallback(BorrowActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(Object item) {
		ActionItem ai = (ActionItem) item;
		if (ai.getId() == 0) {
			owner.startEditText(255, 1);
		} else if (ai.getId() == 1) {
			BorrowListActivity.startLent(owner);
		} else if (ai.getId() == 2) {
			BorrowListActivity.startBorrowed(owner);
		} else {
			// Any other id throws, so a new menu item needs a branch here.
			throw new IllegalArgumentException();
		}
	}
	
}
