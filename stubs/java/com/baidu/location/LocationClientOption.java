package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption. The stand-in's fix comes from
 * properties, so the mode, the description and the address type change nothing.
 */
public class LocationClientOption {
	public enum LocationMode {
		Battery_Saving
	}

	boolean needAddress;
	boolean needPoiList;

	public void setLocationMode(LocationMode mode) {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setIsNeedLocationDescribe(boolean needDescribe) {
	}

	public void setIsNeedLocationPoiList(boolean needPoiList) {
		this.needPoiList = needPoiList;
	}

	public void setAddrType(String addrType) {
	}
}
