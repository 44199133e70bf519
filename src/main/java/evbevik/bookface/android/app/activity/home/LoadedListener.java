/*
 * Marks the LocationChecker's load as finished, which ends WaitAction's polling loop.
 */
package evbevik.bookface.android.app.activity.home;

class LoadedListener implements OnDoneListener {
    final LocationChecker checker;

    LoadedListener(LocationChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onDone() {
        checker.locationDone = true;
    }
}
