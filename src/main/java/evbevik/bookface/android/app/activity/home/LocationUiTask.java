/*
 * Runs on the UI thread for each loading-state change from LocationLoader. When a view is given,
 * it switches between the progress bar and the oval. When a load has finished, it shows the stored
 * address or a failure toast, frees the loader for the next request and calls the listener.
 */
package evbevik.bookface.android.app.activity.home;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.R;
import evbevik.bookface.model.GeoLocation;
import evbevik.framework.android.ui.ViewBinder;

class LocationUiTask implements Runnable {
    private final View view;
    private final boolean loaded;
    private final boolean loadSucceed;
    private final BaseActivity activity;
    private final OnDoneListener listener;

    LocationUiTask(View view, boolean loaded, boolean loadSucceed, BaseActivity activity, OnDoneListener listener) {
        this.view = view;
        this.loaded = loaded;
        this.loadSucceed = loadSucceed;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The view is null when the caller only wants the location (LocationChecker) and has no
        // widget to update.
        if (view != null) {
            View frame = view.findViewById(R.id.LocationFram);
            View bar = frame.findViewById(R.id.ProgressBar);
            View oval = frame.findViewById(R.id.Oval);
            // The progress bar shows only while the location is loading.
            if (loaded) {
                bar.setVisibility(View.GONE);
                oval.setVisibility(View.VISIBLE);
            } else {
                bar.setVisibility(View.VISIBLE);
                oval.setVisibility(View.GONE);
            }
        }
        // Calls with loaded false only change visibility; the loader is freed and the listener is
        // called once per request, on the finished call.
        if (loaded) {
            if (loadSucceed) {
                if (view != null) {
                    // The address is read back from the app context, where LocationSaveTask saved
                    // it or where the equal stored copy already was.
                    GeoLocation location = activity.getBookfaceAppContext().getBDAddressInfo();
                    ViewBinder.setText(view.findViewById(R.id.LocationFram).findViewById(R.id.LocationText), location.getAddress());
                }
            } else {
                activity.showToast("定位您所在的位置失败 :(");
            }
            // The loader is cleared before onDone, so the listener and anyone polling the helper
            // see it as free.
            LocationLoader.locationHelper = null;
            if (listener != null) {
                listener.onDone();
            }
        }
    }
}
