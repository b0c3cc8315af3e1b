/* Stand-in for the Baidu location SDK's BDLocation: a fix, typed as the location service types it. */
package com.baidu.location;

public class BDLocation {
	/**
	 * Holds only the type, while the SDK's BDLocation also carries latitude and longitude.
	 */
	private final int locType;

	BDLocation(int locType) {
		this.locType = locType;
	}

	public int getLocType() {
		return locType;
	}
}
