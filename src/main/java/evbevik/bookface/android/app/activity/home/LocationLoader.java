/*
 * Runs at most one location request at a time: the static locationHelper is non-null while a
 * request is in flight, and LocationUiTask clears it when that request finishes. A request first
 * shows the loading state, then asks LocationHelper for a fix and passes the result to
 * LocationResultCallback, which may save it before the UI is updated and the listener is told.
 */
package evbevik.bookface.android.app.activity.home;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.helper.LocationHelper;
import evbevik.bookface.model.GeoLocation;

public class LocationLoader {
    static LocationHelper locationHelper;

    public static synchronized boolean load(final BaseActivity activity, final View view,
                                            boolean forceUpdate) {
        return load(activity, view, forceUpdate, null);
    }

    public static synchronized boolean load(final BaseActivity activity, final View view,
                                            boolean forceUpdate, OnDoneListener listener) {
        boolean requested = false;
        if (locationHelper == null) {
            GeoLocation lastLocation = activity.getBookfaceAppContext().getBDAddressInfo();
            // A stored location is reused unless forceUpdate is set; in that case, or while
            // another request is in flight, false is returned and this listener is never called.
            if (lastLocation == null || forceUpdate) {
                locationHelper = new LocationHelper(activity);
                // The loading state is shown before the request is made, so the progress bar is
                // visible while the app waits for a fix.
                showLoadingState(activity, view, false, false, null);
                locationHelper.requestLocation(new LocationResultCallback(activity, view, listener, lastLocation));
                requested = true;
            }
        }
        return requested;
    }

    static void showLoadingState(final BaseActivity activity, final View view,
                                 final boolean loaded, final boolean loadSucceed, final OnDoneListener listener) {

        activity.runOnUiThread(new LocationUiTask(view, loaded, loadSucceed, activity, listener));
    }
}
