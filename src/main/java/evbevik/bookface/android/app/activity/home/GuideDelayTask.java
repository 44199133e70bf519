/*
 * Runs once GuideHelper's delay has passed and hands GuideDialogTask to the activity's UI thread,
 * so the guide dialog is inflated and shown there whichever thread runs this task.
 */
package evbevik.bookface.android.app.activity.home;

import android.content.SharedPreferences;

import evbevik.bookface.android.app.BaseActivity;

class GuideDelayTask implements Runnable {
    private final SharedPreferences preferences;
    private final BaseActivity activity;

    GuideDelayTask(BaseActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new GuideDialogTask(this, activity, preferences));
    }
}
