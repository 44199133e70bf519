/*
 * Calls showLoading with the first flag true; CatalogClickListener makes the same call with false.
 */
package evbevik.bookface.android.app.activity;

import android.view.View;

class SummaryClickListener implements View.OnClickListener {
    final BookActivity activity;

    SummaryClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(true, true);
    }
}
