/* Stand-in for the Baidu search SDK's PoiDetailSearchOption: the place whose details are asked for. */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
	String poiUid;

	public PoiDetailSearchOption poiUid(String poiUid) {
		this.poiUid = poiUid;
		return this;
	}
}
