/*
 * Handles clicks on the current row's reply action by running the adapter's replyCallback, which
 * must already be set.
 */
package evbevik.bookface.android.borrow.list;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
	final BorrowListAdapter adapter;

	ReplyClickListener(BorrowListAdapter borrowListAdapter) {
		this.adapter = borrowListAdapter;
	}

	@Override
	public void onClick(View v) {
		adapter.replyCallback.run();
	}
}
