package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Watches the book, only when it is not known to be watched already.
 */
class WatchClickListener implements View.OnClickListener {
    final BookActivity activity;

    /**
     * Captured at construction, so a later change of the watch state is not seen by this listener.
     */
    private final Boolean watched;
    private final View loadingView;
    private final View emptyView;

    WatchClickListener(BookActivity bookActivity, Boolean watched, View loadingView,
            View emptyView) {
        this.activity = bookActivity;
        this.watched = watched;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
    }

    @Override
    public void onClick(View v) {
        // A null watched counts as not watched, so the book is still watched.
        if (null == watched || !watched) {
            // getPeer must return a value here, otherwise the click throws before watchBook runs.
            activity.watchBook(
                    activity.userBookInfo.getPeer().getId(), loadingView, emptyView);
        }
    }
}
