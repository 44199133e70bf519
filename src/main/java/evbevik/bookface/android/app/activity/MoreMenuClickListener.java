package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Opens the more menu of the book screen.
 */
class MoreMenuClickListener implements View.OnClickListener {
    final BookActivity activity;

    MoreMenuClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        // Keeps no state of its own; every tap goes straight to the book activity.
        activity.showMoreMenu();
    }
}
