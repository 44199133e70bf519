/*
 * Reloads the shown order from the server; the order must already be loaded, since its id is read
 * from it.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

class RefreshClickListener
		implements View.OnClickListener {
	final BorrowActivity owner;

	RefreshClickListener(BorrowActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.loadRecord(owner.order.getId());
	}
	
}
