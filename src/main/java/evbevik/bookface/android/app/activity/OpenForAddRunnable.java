/*
 * Opens the mark-status dialog with true, the same call HaveBookClickListener makes on a tap.
 */
package evbevik.bookface.android.app.activity;

class OpenForAddRunnable implements Runnable {
    final BookActivity activity;

    OpenForAddRunnable(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void run() {
        activity.showMarkStatusDialog(true);
    }
}
