package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. The device's position is read from the
 * system properties bookface.location.latitude, .longitude, .address, .city, .province, .poi.id and
 * .poi.name; start() reports it once to the registered listeners. Without a latitude and longitude
 * the result is TypeCriteriaException. A started client holds the location service (and on a
 * device its context) until stop(); RUNNING lists those not stopped.
 */
public class LocationClient {
	private static final String KEY = "bookface.location.";
	public static final List<LocationClient> RUNNING = new ArrayList<LocationClient>();

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		RUNNING.add(this);
		BDLocation location = locate();
		// Listeners run once, inside start() on the caller's thread; the Baidu client delivers
		// results later, apart from this call.
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}

	public void stop() {
		started = false;
		RUNNING.remove(this);
	}

	private BDLocation locate() {
		BDLocation location = new BDLocation();
		String latitude = System.getProperty(KEY + "latitude");
		String longitude = System.getProperty(KEY + "longitude");
		if (latitude == null || longitude == null) {
			location.locType = BDLocation.TypeCriteriaException;
			return location;
		}
		location.locType = BDLocation.TypeGpsLocation;
		location.latitude = Double.parseDouble(latitude);
		location.longitude = Double.parseDouble(longitude);
		if (option.needAddress) {
			location.address = new Address(System.getProperty(KEY + "address"));
			location.province = System.getProperty(KEY + "province");
			location.city = System.getProperty(KEY + "city");
		}
		String poiId = System.getProperty(KEY + "poi.id");
		if (option.needPoiList && poiId != null) {
			location.poiList = Collections.singletonList(new Poi(poiId, System.getProperty(KEY + "poi.name")));
		}
		return location;
	}
}
