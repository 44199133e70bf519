/*
 * Carries a finished location result to the UI thread. LocationReceiver builds it and hands it to
 * runOnUiThread, and run passes the GeoLocation and the raw location to the callback.
 */
package evbevik.bookface.android.app.helper;

import com.baidu.location.BDLocation;

import evbevik.bookface.model.GeoLocation;

class LocationDispatcher implements Runnable {
	final LocationReceiver receiver;
	private final LocationCallback callback;
	private final GeoLocation info;
	private final BDLocation location;

	LocationDispatcher(LocationReceiver receiver, LocationCallback callback,
			GeoLocation info, BDLocation location) {
		this.receiver = receiver;
		this.callback = callback;
		this.info = info;
		this.location = location;
	}

	@Override
	public void run() {
		callback.onLocation(info, location);
	}

}
