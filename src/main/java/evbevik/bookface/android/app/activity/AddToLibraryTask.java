/*
 * Adds a book to the user's library in two steps that share the added and userBookId fields.
 * doInBackground makes the session calls and sets those fields. onPostExecute reads them to update
 * the local library list and the screen. A book without a positive id is saved first to get one,
 * and a positive category is applied by a follow-up update.
 */
package evbevik.bookface.android.app.activity;

import java.util.Date;

import evbevik.bookface.model.Book;
import evbevik.bookface.model.Conversation;
import evbevik.framework.android.ui.dialog.ActionCallback;

class AddToLibraryTask implements ActionCallback {
    final BookActivity activity;

    private final Book book;
    private final int shelfId;
    private final int category;
    private final boolean openDetail;

    /**
     * Written by doInBackground and read by onPostExecute. userBookId stays -1 until the library
     * call returns.
     */
    boolean added;
    int userBookId;

    AddToLibraryTask(BookActivity bookActivity, Book book, int shelfId, int category, final boolean openDetail) {
        this.activity = bookActivity;
        this.book = book;
        this.shelfId = shelfId;
        this.category = category;
        this.openDetail = openDetail;
        added = false;
        userBookId = -1;
    }

    @Override
    public void doInBackground() {
        // A non-positive id means the server does not know the book yet, so it is saved first and
        // gets the returned id. A save result of 0 or less returns early with added still false.
        if (book.getId() <= 0) {
            int rs = activity.getBookfaceApplication().getSession().saveBook(book);
            if (rs <= 0) {
                return;
            }

            book.setId(rs);
        }

        userBookId = activity.getBookfaceApplication().getSession()
                .addToLibrary(book.getId(), shelfId);
        if (userBookId > 0) {
            added = true;
            // The add request carries no category, so a chosen one is set on the new copy after it.
            if (category > 0) {
                activity.getBookfaceApplication().getSession().updateLibraryBook(book.getId(), -1, category, -1);
            }
        }
    }

    @Override
    public void onPostExecute() {
        if (added) {
            // The library entry is built locally instead of fetched again. shelfId goes into
            // flags, category into count, and the update time is set equal to the insert time.
            Conversation userBook = new Conversation();
            userBook.setId(userBookId);
            userBook.setPeer(book);
            userBook.setInsertTime(new Date());
            userBook.setUser(activity.getBookfaceAppContext().getMe());
            userBook.setUpdateTime(userBook.getInsertTime());
            userBook.setFlags(shelfId);
            userBook.setCount(category);

            activity.getBookfaceAppContext().getMyBookInfos().add(userBook);
            activity.getBookfaceAppContext().resaveMyBookInfos();

            // With openDetail off, the intent extras are replaced so that initView rereads the new
            // entry and no longer opens in add mode.
            if (openDetail) {
                activity.showAddSuccessDialog(book);
            } else {
                activity.showToast("已添加到书库");

                // update UserBookInfo data
                activity.getIntent().putExtra("PARAM_USERBOOKINFO", userBook);
                activity.getIntent().putExtra("PARAM_OPEN_FOR_LET_ADD", false);
                activity.initView();
            }
        } else {
            // The id shows which step failed: a book still without an id means the save failed,
            // otherwise the add call failed.
            if (book.getId() <= 0) {
                activity.showToast("入库失败哦.");
            } else {
                activity.showToast("加到书库操作失败.");
            }
        }
    }
}
