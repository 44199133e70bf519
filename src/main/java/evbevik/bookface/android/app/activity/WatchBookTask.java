/*
 * Sends the favorite with the entry user's id, or -1 when there is none, and treats a positive
 * result as the new count. count starts at -1, so a result of 0 or less changes nothing locally.
 */
package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Watches the book on the server, then records the watch locally and updates the watch count.
 */
class WatchBookTask implements ActionCallback {
    final BookActivity activity;

    private final int bookId;
    int count;

    WatchBookTask(BookActivity activity, int bookId) {
        this.activity = activity;
        this.bookId = bookId;
        this.count = -1;
    }

    @Override
    public void doInBackground() {
        count = activity.getBookfaceApplication()
                .getSession()
                .addFavorite(bookId,
                        (null != activity.userBookInfo.getUser() ? activity.userBookInfo.getUser().getId() : -1));
    }

    @Override
    public void onPostExecute() {
        if (count > 0) {
            activity.getBookfaceAppContext().addFavorite(bookId);
            activity.updateWatchCount(true, count);
        }
    }
}
