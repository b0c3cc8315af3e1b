/* Stand-in for the Baidu search SDK's PoiNearbySearchOption: what to look for, near where, which page. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Has no radius or pageCapacity setters, which the SDK's option has.
 */
public class PoiNearbySearchOption {
	String keyword;
	LatLng location;
	int pageNum;

	public PoiNearbySearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public PoiNearbySearchOption location(LatLng location) {
		this.location = location;
		return this;
	}

	public PoiNearbySearchOption pageNum(int pageNum) {
		this.pageNum = pageNum;
		return this;
	}
}
