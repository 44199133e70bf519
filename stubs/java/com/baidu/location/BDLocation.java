package com.baidu.location;

import java.util.List;

/** Stand-in for the Baidu location SDK's BDLocation: one result handed to the listener. */
public class BDLocation {
	/** A location fix (the app also accepts 65, 66 and 161). */
	public static final int TypeGpsLocation = 61;
	/** No fix could be made. */
	public static final int TypeCriteriaException = 62;

	int locType;
	double latitude;
	double longitude;
	Address address = new Address(null);
	String province;
	String city;
	List<Poi> poiList;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public Address getAddress() {
		return address;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public List<Poi> getPoiList() {
		return poiList;
	}
}
