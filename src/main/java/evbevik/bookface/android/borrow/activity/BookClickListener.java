/*
 * Opens the book screen for the book of the order captured at construction, so each row's cover
 * opens its own book.
 */
package evbevik.bookface.android.borrow.activity;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.model.Order;

class BookClickListener
		implements View.OnClickListener {
	private final BaseActivity activity;
	private final Order        order;

	BookClickListener(BaseActivity activity, Order order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		BookActivity.startWithBook(activity, order.getBook(), false);
	}
}
