/*
 * Handles the guide dialog's add button by opening the ISBN capture screen, marking the guide as
 * seen in preferences so GuideHelper won't schedule it again, and closing the dialog.
 */
package evbevik.bookface.android.app.activity.home;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.activity.CaptureISBNActivity;

class ConfirmListener implements View.OnClickListener {
    private final SharedPreferences preferences;
    private final BaseActivity activity;
    private final Dialog dialog;

    ConfirmListener(GuideDialogTask task, BaseActivity activity, SharedPreferences preferences, Dialog dialog) {
        this.activity = activity;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CaptureISBNActivity.start(activity);
        // commit() writes at once, before the dialog closes; this is the same key that GuideHelper
        // checks.
        preferences.edit().putBoolean("appdescription_02", true).commit();
        dialog.dismiss();
    }
}
