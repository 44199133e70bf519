package evbevik.bookface.android.app.activity;

import android.view.View;

/**
 * Despite its name, this opens the more menu.
 */
class ReloadClickListener implements View.OnClickListener {
    final BookActivity activity;

    ReloadClickListener(BookActivity bookActivity) {
        this.activity = bookActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu();
    }
}
