/*
 * Opens the status filter of the borrow list screen when its title-bar button is tapped.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

class FilterClickListener
		implements View.OnClickListener {
	final BorrowListActivity owner;

	FilterClickListener(BorrowListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showFilterDialog();
	}
}
