/*
 * Inflates the guide layout, shows it as a dialog on the UI thread and wires its dismiss and add
 * buttons to DismissListener and ConfirmListener. Both listeners share this dialog and these
 * preferences, so either click marks the guide as seen and closes it.
 */
package evbevik.bookface.android.app.activity.home;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.bookface.android.app.helper.DialogUtil;

class GuideDialogTask implements Runnable {
    private final SharedPreferences preferences;
    private final BaseActivity activity;
    final GuideDelayTask task;

    GuideDialogTask(GuideDelayTask task, BaseActivity activity, SharedPreferences preferences) {
        this.task = task;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        View view = View.inflate(activity, R.layout.dialog_guide, null);
        // The dialog has to exist before the listeners are built, because each one dismisses it.
        final Dialog dialog = DialogUtil.showDialog(activity, view, 0.9F);
        view.findViewById(R.id.Bnt_Dismiss).setOnClickListener(new DismissListener(this, preferences, dialog));
        view.findViewById(R.id.add).setOnClickListener(new ConfirmListener(this, activity, preferences, dialog));
    }
}
