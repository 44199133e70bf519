/*
 * Calls showLoading with the first flag false; SummaryClickListener makes the same call with true.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class CatalogClickListener implements View.OnClickListener {
    final BookActivity activity;

    CatalogClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(false, true);
    }
}
