/*
 * Saves the book to the app context's book cache and then opens the posting list for the book's
 * id, with null and 1 as the other arguments.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

import evbevik.bookface.android.posting.activity.PostingListActivity;
import evbevik.bookface.model.Book;

class PostsClickListener implements View.OnClickListener {
    final BookActivity activity;

    private final Book book;

    PostsClickListener(BookActivity bookActivityo, Book book) {
        this.activity = bookActivityo;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // The add screen embeds this book from the local book cache.
        activity.getBookfaceAppContext().saveBookInfo(book);
        PostingListActivity.start(activity, null, 1,
                book.getId());
    }
}
