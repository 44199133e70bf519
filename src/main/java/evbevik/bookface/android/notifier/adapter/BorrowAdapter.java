/*
 * Binds borrow notices into notifier rows: the sender's avatar and name, the message text, the
 * message time, and the info string in the note slot.
 */
package evbevik.bookface.android.notifier.adapter;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.notifier.model.BorrowNotifier;
import evbevik.bookface.android.notifier.model.BorrowNotifierList;

public class BorrowAdapter extends NotifierAdapter {

	public BorrowAdapter(BaseActivity activity, BorrowNotifierList list) {
		super(activity, list);
	}

	@Override
	void bind(View view, Object item) {
		BorrowNotifier n = (BorrowNotifier) item;
		bindRow(view, n.getSender(), n.getMessage(), n.getMessageTime(), n.getInfo());
	}
}
