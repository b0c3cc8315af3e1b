/* Stand-in for the Baidu map SDK's BaiduMap, whose renderer can't run here: it draws nothing, but keeps
 * the map's status and its markers, and clickMarker hands a tap on a marker to the registered listener. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<>();
	private MapStatus mapStatus;
	private OnMarkerClickListener markerClickListener;

	BaiduMap() {
		SDKInitializer.checkInitialized();
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.status;
	}

	/**
	 * Null until setMapStatus has run, whereas the SDK's map always reports its current status.
	 */
	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public Marker addMarker(LatLng position) {
		Marker marker = new Marker(position);
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public void clear() {
		markers.clear();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void clickMarker(Marker marker) {
		if (markerClickListener != null) {
			markerClickListener.onMarkerClick(marker);
		}
	}
}
