/*
 * Saves a newly found location off the UI thread and then reports the result through
 * LocationLoader.showLoadingState, which ends the request. An address equal to the stored one
 * counts as success and nothing is saved; otherwise the session's saveLocation result decides, and
 * only 0 updates the local copy.
 */
package evbevik.bookface.android.app.activity.home;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.model.GeoLocation;
import evbevik.bookface.model.UserSummary;
import evbevik.util.StringUtils;

class LocationSaveTask implements Runnable {
    final LocationResultCallback callback;
    private final GeoLocation cachedLocation;
    private final GeoLocation newLocation;
    private final BaseActivity activity;
    private final View view;
    private final OnDoneListener listener;

    LocationSaveTask(LocationResultCallback callback, GeoLocation cachedLocation, GeoLocation newLocation, BaseActivity activity, View view, OnDoneListener listener) {
        this.callback = callback;
        this.cachedLocation = cachedLocation;
        this.newLocation = newLocation;
        this.activity = activity;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean success;
        // cachedLocation is null on a first fix, so the comparison is skipped and saveLocation is
        // always called.
        if (cachedLocation != null && newLocation.getAddress().equals(cachedLocation.getAddress())) {
            success = true;
        } else {
            int result = activity.getBookfaceApplication().getSession().saveLocation(newLocation);
            if (result == 0) {
                UserSummary userSummary = activity.getBookfaceAppContext().getMe();
                // If the user's city is empty, the new location's full code is written into the
                // country field of the cached user summary.
                if (StringUtils.isEmpty(userSummary.getCity())) {
                    userSummary.setCountry(newLocation.getFullCode());
                }
                activity.getBookfaceAppContext().saveBDAddressInfo(newLocation);
                success = true;
            } else {
                success = false;
            }
        }
        LocationLoader.showLoadingState(activity, view, true, success, listener);
    }
}
