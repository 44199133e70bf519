package com.baidu.location;

/** Stand-in for the Baidu location SDK's Address: the app reads only the full address text. */
public class Address {
	public final String address;

	Address(String address) {
		this.address = address;
	}
}
