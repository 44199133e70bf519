/*
 * Shows the cover's pressed badge while a finger is down and opens the book when it lifts, passing
 * both actions to the adapter that created the listener.
 */
package evbevik.bookface.android.app.adapter;

import android.view.MotionEvent;
import android.view.View;

import evbevik.bookface.model.Book;

class BookTouchListener implements View.OnTouchListener {
	final BookSearchAdapter adapter;
	private final View itemView;
	private final Book book;

	BookTouchListener(BookSearchAdapter adapter, View itemView, Book book) {
		this.adapter = adapter;
		this.itemView = itemView;
		this.book = book;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		System.out.println(event);
		switch (event.getAction()) {
		// Any other action, such as a cancel, hides the badge without opening the book.
		default:
			adapter.setBadgeVisible(itemView, false);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		// Returning true on ACTION_DOWN claims the gesture, so this view keeps receiving the MOVE
		// and UP events that follow.
		case MotionEvent.ACTION_DOWN:
			adapter.setBadgeVisible(itemView, true);
			return true;
		case MotionEvent.ACTION_UP:
			adapter.setBadgeVisible(itemView, false);
			adapter.onBookClick(book);
			break;
		}
		return false;
	}
}
