/*
 * Receives the fix from LocationHelper. A null or invalid location goes straight to the failed
 * finished state, which clears the loader and calls the listener. A valid one is saved on a new
 * thread by LocationSaveTask, which compares it with the location stored before the request.
 */
package evbevik.bookface.android.app.activity.home;

import android.view.View;

import evbevik.bookface.android.app.BaseActivity;
import evbevik.bookface.android.app.helper.LocationCallback;
import evbevik.bookface.model.GeoLocation;

import com.baidu.location.BDLocation;

class LocationResultCallback implements LocationCallback {
    private final BaseActivity activity;
    private final View view;
    private final OnDoneListener listener;
    private final GeoLocation cachedLocation;

    LocationResultCallback(BaseActivity activity, View view, OnDoneListener listener, GeoLocation cachedLocation) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
        this.cachedLocation = cachedLocation;
    }

    @Override
    public void onLocation(final GeoLocation location, BDLocation bdLocation) {
        if (location == null || !location.isValid()) {
            LocationLoader.showLoadingState(activity, view, true, false, listener);
        } else {
            new Thread(new LocationSaveTask(this, cachedLocation, location, activity, view, listener)).start();
        }
    }
}
