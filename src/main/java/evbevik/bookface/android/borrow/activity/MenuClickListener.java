/*
 * Opens the order action menu when the title bar's right button is tapped.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

class MenuClickListener
		implements View.OnClickListener {
	final BorrowActivity owner;

	MenuClickListener(BorrowActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.showMenu();
	}
	
}
