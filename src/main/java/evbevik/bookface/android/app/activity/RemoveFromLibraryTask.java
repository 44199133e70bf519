/*
 * Removes a book from the user's library through the session, then drops the entry from the local
 * list and rebuilds the screen as a plain book view. A result of 0 or -9 counts as removed; any
 * other result shows a toast and changes nothing.
 */
package evbevik.bookface.android.app.activity;

import evbevik.bookface.model.Book;
import evbevik.framework.android.ui.dialog.ActionCallback;

class RemoveFromLibraryTask implements ActionCallback {
    final BookActivity activity;

    private final Book book;
    boolean removed;

    RemoveFromLibraryTask(BookActivity bookActivity, Book book) {
        this.activity = bookActivity;
        this.book = book;
        removed = false;
    }

    @Override
    public void doInBackground() {
        int rs = activity.getBookfaceApplication().getSession().removeFromLibrary(book.getId());
        removed = (0 == rs)
                || -9 == rs;
    }

    @Override
    public void onPostExecute() {
        if (removed) {
            activity.getBookfaceAppContext().getMyBookInfos().remove(activity.userBookInfo);
            activity.getBookfaceAppContext().resaveMyBookInfos();

            // reset UserBookInfo
            activity.getIntent().removeExtra("PARAM_USERBOOKINFO");
            // The intent is switched from the library entry to its peer book, with add mode off,
            // before initView rereads it.
            activity.getIntent().putExtra("PARAM_OBJECT", activity.userBookInfo.getPeer());
            activity.getIntent().putExtra("PARAM_OPEN_FOR_LET_ADD", false);
            activity.initView();

            activity.showToast("已从书库移除 ^_^");
        } else {
            activity.showToast("操作失败:(");
        }
    }
}
