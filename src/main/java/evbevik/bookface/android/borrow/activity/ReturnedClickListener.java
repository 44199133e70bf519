/*
 * Click handler for the returned button; it opens the note editor asking for status 4 under
 * request code 1.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;

class ReturnedClickListener
		implements View.OnClickListener {
	private final BaseActivity owner;

	ReturnedClickListener(BaseActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		((BorrowActivity) owner).startEditText(4, 1);
	}
	
}
