/*
 * Handles the guide dialog's dismiss button by setting the same seen flag GuideHelper reads, so
 * the guide won't reappear, and then closing the dialog.
 */
package evbevik.bookface.android.app.activity.home;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DismissListener implements View.OnClickListener {
    private final SharedPreferences preferences;
    private final Dialog dialog;

    DismissListener(GuideDialogTask task, SharedPreferences preferences, Dialog dialog) {
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        preferences.edit().putBoolean("appdescription_02", true).commit();
        dialog.dismiss();
    }
}
