package evbevik.bookface.android.app.activity;

import evbevik.framework.android.ui.dialog.ActionCallback;

/**
 * Moves the book to the given shelf index on the server, then deletes that shelf locally and
 * updates the read count.
 */
class ShelfMoveTask implements ActionCallback {
    final BookActivity activity;

    private final int index;
    int count;

    ShelfMoveTask(BookActivity activity, int index) {
        this.activity = activity;
        this.index = index;
        // -1 means no result yet; a failed call also leaves it at or below zero, so the local
        // state is left as it was.
        this.count = -1;
    }

    @Override
    public void doInBackground() {
        count = activity.getBookfaceApplication()
                .getSession()
                .addFavorite(index,
                        (null != activity.userBookInfo.getUser() ? activity.userBookInfo.getUser().getId() : -1));
    }

    @Override
    public void onPostExecute() {
        if (count > 0) {
            activity.getBookfaceAppContext().addFavorite(index);
            activity.updateReadCount(true, count);
        }
    }
}
