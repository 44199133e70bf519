/*
 * Turns the first location reported for a request into a GeoLocation and posts it to the UI
 * thread. Only some location types count as success. For those, it fills in the user, address,
 * coordinates, a province-city code and the first POI. Otherwise the callback gets null info along
 * with the raw location, which may itself be null.
 */
package evbevik.bookface.android.app.helper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;

import java.util.List;

import evbevik.bookface.model.GeoLocation;

class LocationReceiver implements BDLocationListener {
	final LocationHelper helper;
	private final LocationCallback callback;

	LocationReceiver(LocationHelper helper, LocationCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// One result is all a request needs: the client stops and lets the location service go.
		helper.baiduLocationClient.stop();
		// The accepted type codes are compared exactly as written; any other type, or a null
		// location, gives null info.
		boolean successful = location != null
				&& (location.getLocType() == 65
						|| location.getLocType() == BDLocation.TypeGpsLocation
						|| location.getLocType() == 161
						|| location.getLocType() == 66);
		GeoLocation info = successful ? new GeoLocation() : null;
		if (successful) {
			info.setUser(helper.context.getBookfaceAppContext().getMe());
			info.setAddress(location.getAddress().address);
			info.setLatitude(location.getLatitude());
			info.setLongitude(location.getLongitude());
			info.setShareAccess(1);
			// For example, province "P" and city "C" give "P-C".
			info.setFullCode(location.getProvince() + "-" + location.getCity());
			List<?> poiList = location.getPoiList();
			if (poiList != null) {
				// Only the first entry that is a Poi is used, and later entries are ignored.
				for (Object poi : poiList) {
					if (poi instanceof Poi) {
						info.setPlaceId(((Poi) poi).getId());
						info.setPlaceName(((Poi) poi).getName());
						break;
					}
				}
			}

		}
		// The callback runs on the activity's UI thread, so it can update views.
		helper.context.runOnUiThread(new LocationDispatcher(this, callback,
				info, location));
	}

}
