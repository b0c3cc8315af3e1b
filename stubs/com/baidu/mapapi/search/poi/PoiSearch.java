/* Stand-in for the Baidu search server behind PoiSearch, which can't be reached here: it searches the small
 * table of places below and answers on the main thread, as the SDK does. */
package com.baidu.mapapi.search.poi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
	/**
	 * Fixed here, whereas the SDK takes the radius and page capacity from the search option.
	 */
	private static final int NEARBY_METRES = 2000;
	private static final int PAGE_SIZE = 10;
	private static final List<PoiInfo> PLACES = Arrays.asList(
			place("poi1", "四院药店", "沈阳", 41.8405, 123.4688, false),
			place("poi2", "北行餐厅", "沈阳", 41.8412, 123.4701, true),
			place("poi3", "四院停车场", "沈阳", 41.8390, 123.4690, false),
			place("poi4", "四院餐厅", "沈阳", 41.8391, 123.4660, true),
			place("poi5", "前门烤鸭餐厅", "北京", 39.8990, 116.3980, true),
			place("poi6", "王府井烤鸭餐厅", "北京", 39.9140, 116.4110, true),
			place("poi7", "外滩烤鸭餐厅", "上海", 31.2400, 121.4900, true));

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private static PoiInfo place(String uid, String name, String city, double lat, double lng, boolean cater) {
		PoiInfo poi = new PoiInfo();
		poi.uid = uid;
		poi.name = name;
		poi.city = city;
		poi.location = new LatLng(lat, lng);
		poi.hasCaterDetails = cater;
		return poi;
	}

	private static float metres(LatLng a, LatLng b) {
		float[] result = new float[1];
		Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
		return result[0];
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Places whose name holds the keyword within 2 km, nearest first; else the other cities that have some. */
	public void searchNearby(final PoiNearbySearchOption option) {
		List<PoiInfo> near = new ArrayList<>();
		Map<String, CityInfo> cities = new LinkedHashMap<>();
		for (PoiInfo poi : PLACES) {
			if (option.keyword.isEmpty() || !poi.name.contains(option.keyword)) {
				continue;
			}
			if (metres(poi.location, option.location) <= NEARBY_METRES) {
				near.add(poi);
			} else {
				CityInfo city = cities.get(poi.city);
				if (city == null) {
					city = new CityInfo();
					city.city = poi.city;
					cities.put(poi.city, city);
				}
				city.num++;
			}
		}
		near.sort((a, b) -> Float.compare(metres(a.location, option.location), metres(b.location, option.location)));
		final PoiResult result = new PoiResult();
		int from = option.pageNum * PAGE_SIZE;
		if (from < near.size()) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.allPoi = near.subList(from, Math.min(from + PAGE_SIZE, near.size()));
		} else if (near.isEmpty() && !cities.isEmpty()) {
			result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
			result.suggestCityList = new ArrayList<>(cities.values());
		} else {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		answer(() -> listener.onGetPoiResult(result));
	}

	/**
	 * Returns nothing, whereas the SDK's searchPoiDetail and searchNearby return a boolean saying
	 * whether the request was sent.
	 */
	public void searchPoiDetail(PoiDetailSearchOption option) {
		final PoiDetailResult result = new PoiDetailResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		for (PoiInfo poi : PLACES) {
			if (poi.uid.equals(option.poiUid)) {
				result.error = SearchResult.ERRORNO.NO_ERROR;
			}
		}
		answer(() -> listener.onGetPoiDetailResult(result));
	}

	private void answer(final Runnable call) {
		handler.post(() -> {
			if (!destroyed && listener != null) {
				call.run();
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
