package evbevik.bookface.android.app.activity;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.remote.IsbnBookLookup;
import evbevik.bookface.model.Book;
import evbevik.framework.android.ui.dialog.ActionCallback;
import evbevik.framework.android.ui.dialog.AlertUtil;

/**
 * Looks up a book by ISBN in the background. On a hit it opens the book and finishes the calling
 * activity. On a miss it offers a retry dialog on the calling activity.
 */
class IsbnLookupTask implements ActionCallback {
    private final BaseActivity activity;
    Book book;
    private final String isbn;

    IsbnLookupTask(String isbn, BaseActivity baseactivity) {
        super();
        this.isbn = isbn;
        activity = baseactivity;
        book = null;
    }

    @Override
    public void doInBackground() {
        book = IsbnBookLookup.fetchBookByIsbn(isbn);
    }

    @Override
    public void onPostExecute() {
        if (book != null) {
            BookActivity.startWithBook(activity, book, true);
            activity.finish();
        } else {
            AlertUtil.showConfirm(activity, (new StringBuilder()).append("\u5BF9\u4E0D\u8D77\uFF0C\u67E5\u8BE2\u6761\u7801:").append(isbn).append("\u5931\u8D25,\u662F\u5426\u91CD\u67E5\uFF1F").toString(), "\u91CD\u67E5", new RetryLookupDialogListener(this, activity, isbn));
        }
    }
}
