/*
 * Closes the home activity when the user cancels the loading dialog that LocationChecker shows
 * while it waits for a location.
 */
package evbevik.bookface.android.app.activity.home;

import evbevik.framework.android.ui.dialog.CancelCallback;

class FinishAction implements CancelCallback {
    final LocationChecker checker;

    FinishAction(LocationChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onCancel() {
        checker.activity.finish();
    }
}
