package evbevik.bookface.android.app.activity;

/**
 * Shows the mark-status dialog with the flag set to true, when posted.
 */
class ExpandRunnable implements Runnable {
    final BookActivity activity;

    ExpandRunnable(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void run() {
        activity.showMarkStatusDialog(true);
    }
}
