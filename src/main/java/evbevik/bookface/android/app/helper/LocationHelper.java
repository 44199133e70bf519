/*
 * Starts one Baidu location request for an activity and sends its result to a callback.
 * requestLocation sets battery-saving mode and asks for the address, description and POI details.
 * It creates a new client on each call, registers a LocationReceiver that stops the client on the
 * first result, and then starts the client if it is not running.
 */
package evbevik.bookface.android.app.helper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

import evbevik.bookface.android.app.BaseActivity;

public class LocationHelper {
	BaseActivity context;
	// Stopped by LocationReceiver once the location arrives.
	LocationClient baiduLocationClient;

	public LocationHelper(BaseActivity context) {
		this.context = context;
	}

	public void requestLocation(final LocationCallback callback) {
		LocationClientOption options = new LocationClientOption();

		options.setLocationMode(LocationMode.Battery_Saving);
		options.setIsNeedAddress(true);

		// 可选，设置是否需要地址描述
		options.setIsNeedLocationDescribe(true);

		// 可选，设置是否需要返回位置的poi信息
		options.setIsNeedLocationPoiList(true);

		options.setAddrType("all");

		// Each call replaces this field, so the receiver stops the most recently created client.
		baiduLocationClient = new LocationClient(context);
		baiduLocationClient.setLocOption(options);

		baiduLocationClient.registerLocationListener(new LocationReceiver(this,
				callback));

		if (!baiduLocationClient.isStarted()) {
			baiduLocationClient.start();
		}
	}

}
