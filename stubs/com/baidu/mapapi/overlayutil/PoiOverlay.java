/* Stand-in for the Baidu SDK's overlayutil.PoiOverlay helper: a marker on the map for each place of a
 * PoiResult; a tap on one of them calls onPoiClick with that place's index in the result. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap baiduMap;
	private final List<Marker> markers = new ArrayList<>();
	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(PoiResult poiResult) {
		this.poiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	public void addToMap() {
		for (PoiInfo poi : poiResult.getAllPoi()) {
			markers.add(baiduMap.addMarker(poi.location));
		}
	}

	/** Centres the map on the markers' extent, at the largest zoom that shows it all. */
	public void zoomToSpan() {
		if (markers.isEmpty()) {
			return;
		}
		double south = 90, north = -90, west = 180, east = -180;
		for (Marker marker : markers) {
			LatLng p = marker.getPosition();
			south = Math.min(south, p.latitude);
			north = Math.max(north, p.latitude);
			west = Math.min(west, p.longitude);
			east = Math.max(east, p.longitude);
		}
		// At zoom z the world's 360 degrees are 256 * 2^z pixels wide; the view is about 1024 pixels.
		double span = Math.max(north - south, east - west);
		// Estimates the zoom for an assumed 1024-pixel view, where the SDK helper fits the bounds
		// to the real view. For a 0.003-degree span, log2(1440 / 0.003) ≈ 18.9 gives zoom 18.
		float zoom = (float) Math.min(21, Math.floor(Math.log(360 * 4 / span) / Math.log(2)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
				new LatLng((south + north) / 2, (west + east) / 2), zoom));
	}

	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		int index = markers.indexOf(marker);
		return index >= 0 && onPoiClick(index);
	}
}
