/*
 * Opens the mark-status dialog with false, where HaveBookClickListener and OpenForAddRunnable pass
 * true.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class EditStatusClickListener implements View.OnClickListener {
    final BookActivity activity;

    EditStatusClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showMarkStatusDialog(false);
    }
}
