package evbevik.bookface.android.app.activity.home;

/**
 * Signals WaitAction that loading has ended, whether it succeeded or failed.
 */
class LoadedListener implements OnDoneListener {
    final LoginChecker checker;

    LoadedListener(LoginChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onDone() {
        checker.locationDone = true;
    }
}
