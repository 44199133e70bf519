/*
 * Click handler for the agree button on an order row; it opens the note editor asking for status 1
 * under request code 1.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;

class AgreeClickListener
		implements View.OnClickListener {
	private final BaseActivity activity;

	AgreeClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((BorrowActivity) activity).startEditText(1, 1);
	}
}
