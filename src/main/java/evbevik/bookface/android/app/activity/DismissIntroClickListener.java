/*
 * Closes the intro dialog after setting the appdescription_book_01 flag in the given preferences.
 */
package evbevik.bookface.android.app.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DismissIntroClickListener implements View.OnClickListener {
    final ShowIntroDialogRunnable parent;
    private final SharedPreferences preferences;
    private final Dialog dialog;

    DismissIntroClickListener(ShowIntroDialogRunnable showIntroDialogRunnable,
            SharedPreferences preferences, Dialog dialog) {
        this.parent = showIntroDialogRunnable;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // commit writes the flag synchronously before the dialog is dismissed, so the flag is
        // stored by the time the dialog closes.
        preferences.edit().putBoolean("appdescription_book_01", true)
                .commit();
        dialog.dismiss();
    }
}
