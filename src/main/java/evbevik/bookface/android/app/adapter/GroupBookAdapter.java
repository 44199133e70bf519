/*
 * Cover grid for one group of ShelfGridAdapter; when a tapped book matches one of the user's saved
 * entries, that entry is opened instead of the plain book page.
 */
package evbevik.bookface.android.app.adapter;

import android.content.Context;

import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.app.books.CategoryList;
import evbevik.bookface.android.app.books.ItemList;
import evbevik.bookface.model.Book;
import evbevik.bookface.model.Conversation;

import java.util.Iterator;

class GroupBookAdapter extends BookSearchAdapter {
	final ShelfGridAdapter shelfGrid;

	GroupBookAdapter(ShelfGridAdapter shelfGrid, Context context, CategoryList books){
		super(context, books);
		this.shelfGrid = shelfGrid;
	}

    @Override
    protected void onBookClick(Book book) {
        // Scans the saved items held by the activity's app context; if the list is null or no peer
        // id matches the book id, the default book page opens.
        ItemList bookShelf = this.shelfGrid.activity.getBookfaceAppContext().getMyBookInfos();
        if (bookShelf != null) {
            for (Iterator iterator = bookShelf.getItems().iterator(); iterator
                    .hasNext();) {
                // Each saved item must be a Conversation, or the cast throws.
                Conversation bookInfo = (Conversation) iterator
                        .next();

                if (bookInfo.getPeer().getId() == book.getId()) {
                    BookActivity.startWithUserBookInfo(context,
                            bookInfo);
                    return;
                }
            }
        }
        super.onBookClick(book);
    }
}
