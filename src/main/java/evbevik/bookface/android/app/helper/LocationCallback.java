/*
 * Receives the result of one location request; info is null when the location was not accepted.
 */
package evbevik.bookface.android.app.helper;

import com.baidu.location.BDLocation;

import evbevik.bookface.model.GeoLocation;

public interface LocationCallback {
	void onLocation(GeoLocation info, BDLocation location);
}
