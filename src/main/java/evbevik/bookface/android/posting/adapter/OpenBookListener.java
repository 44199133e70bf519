/*
 * Click handler that opens BookActivity for the book it was built with, passing false as the last
 * argument; PostingAdapter attaches it to book preview cards.
 */
package evbevik.bookface.android.posting.adapter;

import android.content.Context;
import android.view.View;

import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.model.Book;

class OpenBookListener implements View.OnClickListener {
	private final Context context;
	private final Book book;

	OpenBookListener(Context context, Book book) {
		this.context = context;
		this.book = book;
	}

	@Override
	public void onClick(View view) {
		BookActivity.startWithBook(context, book, false);
	}
}
