/*
 * Inflates the intro page and shows it as a dialog, then wires its close button to
 * DismissIntroClickListener, which sets the seen flag in the given preferences. The dialog is
 * created before the listener so that the listener can dismiss it.
 */
package evbevik.bookface.android.app.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.DialogUtil;

class ShowIntroDialogRunnable implements Runnable {
    final BookActivity activity;

    private final SharedPreferences preferences;

    ShowIntroDialogRunnable(BookActivity bookActivity, SharedPreferences preferences) {
        this.activity = bookActivity;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        View view = View.inflate(activity, R.layout.page_app_description01, null);
        Dialog dialog = DialogUtil.showDialog(activity, view);

        view.findViewById(R.id.app_description_01_close_btn).setOnClickListener(
                new DismissIntroClickListener(this, preferences, dialog));
    }
}
