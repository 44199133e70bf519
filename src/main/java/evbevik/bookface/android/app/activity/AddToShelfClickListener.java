package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Opens the status dialog only when the book is not known to be in the library.
 */
class AddToShelfClickListener implements View.OnClickListener {
    final BookActivity activity;

    private final Boolean inLibrary;
    private final View loadingView;
    private final View emptyView;

    AddToShelfClickListener(BookActivity bookActivity, Boolean inLibrary, View loadingView,
            View emptyView) {
        this.activity = bookActivity;
        this.inLibrary = inLibrary;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
    }

    @Override
    public void onClick(View v) {
        // A null inLibrary counts as not in the library, so the dialog still opens.
        if (null == inLibrary || !inLibrary) {
            activity.showStatusDialog(
                    activity.userBookInfo.getPeer().getId(), loadingView, emptyView);
        }
    }
}
