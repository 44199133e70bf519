package evbevik.bookface.android.app.activity.home;

import evbevik.framework.android.ui.dialog.ActionCallback;

class WaitAction implements ActionCallback {
    final LocationChecker checker;

    WaitAction(LocationChecker checker) {
        this.checker = checker;
    }

    @Override
    public void doInBackground() {
        // Polls every 200 ms; this loop ends when LoadedListener sets locationDone, which every
        // finished load does, or when the request in flight that the checker shares has released
        // the loader.
        while (!checker.locationDone && !(checker.sharedRequest && LocationLoader.locationHelper == null)) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public void onPostExecute() {
        // With no location the activity cannot go on and is closed.
        if (checker.activity.getBookfaceAppContext().getBDAddressInfo() == null) {
            checker.activity.showToast("定位失败:(");
            checker.activity.finish();
        } else if (LocationChecker.needGroup) {
            checker.promptJoinGroup();
        }
    }
}
