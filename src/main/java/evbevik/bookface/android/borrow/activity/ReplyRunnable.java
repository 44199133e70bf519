/*
 * Opens the reply editor under request code 0, whose text BorrowActivity posts as a message on the
 * order.
 */
package evbevik.bookface.android.borrow.activity;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.activity.EditTextActivity;

class ReplyRunnable
		implements Runnable {
	final BorrowActivity owner;

	ReplyRunnable(BorrowActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		EditTextActivity.start(owner, "回复", "", R.drawable.tab_emotion, 3, false, 0);
	}
	
}
