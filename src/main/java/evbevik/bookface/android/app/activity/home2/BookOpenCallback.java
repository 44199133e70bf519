/*
 * Background action behind a click on the newest-book cover. doInBackground fetches the book by
 * the notification's id through the session, and onPostExecute opens it or shows an error toast.
 * The loaded field carries the result from the first call to the second.
 */
package evbevik.bookface.android.app.activity.home2;

import evbevik.bookface.android.app.activity.BookActivity;
import evbevik.bookface.android.notifier.model.UserBookNotifier;
import evbevik.bookface.model.Book;
import evbevik.framework.android.ui.dialog.ActionCallback;

class BookOpenCallback implements ActionCallback {
    private Book loaded;
    final BookOpenClickListener parent;
    private final UserBookNotifier book;

    BookOpenCallback(BookOpenClickListener parent, UserBookNotifier book) {
        this.parent = parent;
        this.book = book;
    }

    @Override
    public void doInBackground() {
        loaded = parent.owner.host.activity.getBookfaceApplication()
                .getSession().fetchBook(book.getBookId());
    }

    @Override
    public void onPostExecute() {
        if (loaded != null) {
            // Clearing the saved notification lets the next bindView hide the cover and tip.
            parent.owner.host.activity.getBookfaceAppContext()
                    .saveNewUserBookPublished(null);
            BookActivity.startWithBook(
                parent.owner.host.activity, loaded, false);
        } else {
            parent.owner.host.activity.showToast("打开出错:(");
        }
    }
}
