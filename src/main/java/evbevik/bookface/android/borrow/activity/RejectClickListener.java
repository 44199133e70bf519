/*
 * Click handler for the reject button; it opens the note editor asking for status 2 under request
 * code 1.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;

class RejectClickListener implements View.OnClickListener {
	private final BaseActivity activity;

	RejectClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((BorrowActivity) activity).startEditText(2, 1);
	}
}
