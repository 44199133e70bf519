package evbevik.bookface.android.app.adapter;

import android.view.View;

import evbevik.bookface.android.app.activity.UserBookListActivity;

/**
 * Opens the book list for the shelf adapter's current user, read when clicked.
 */
class BookListClickListener implements View.OnClickListener {
	final BookShelfAdapter shelf;

	BookListClickListener(BookShelfAdapter shelf) {
		this.shelf = shelf;
	}

	@Override
	public void onClick(View v) {
		UserBookListActivity.start(shelf.activity, shelf.user);
	}
}
