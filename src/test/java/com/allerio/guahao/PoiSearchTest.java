/*
 * Opens the map screen with keywords chosen against PoiSearch's place table and checks what the
 * search answers do to the map. Nearby places bring markers and a fitted view, taps bring detail
 * toasts, and nothing near brings silence or a list of cities. Each test sets the static keyword
 * before the screen starts. Afterwards it is set back to empty, so the next test's screen searches
 * for nothing.
 */
package com.allerio.guahao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.allerio.guahao.shenyangyidafour.Shenyangyida;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiDetailResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The keywords are those of the search stand-in's table (see the README). */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

	/** A GPS fix keeps the location check quiet, so each toast here is the search's. */
	@Before
	public void gpsFix() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
	}

	@After
	public void resetKeyword() {
		Shenyangyida.poiSearchKeyWords = "";
	}

	private static BaiduMap openWith(String keyword) {
		// Must come before start, since the markers read straight after it come from the search
		// the screen makes while being set up.
		Shenyangyida.poiSearchKeyWords = keyword;
		return MapScreenTest.map(MapScreenTest.start());
	}

	@Test
	public void nearbySearchMarksThePlacesAndFitsTheView() {
		BaiduMap map = openWith("四院");
		// 四院 is in the names of 四院药店, 四院停车场 and 四院餐厅 but not 北行餐厅. All three lie within 2000 m of
		// the search point, which gives three markers on one page.
		assertEquals(3, map.getMarkers().size());
		MapStatus status = map.getMapStatus();
		// zoomToSpan centres on the middle of their extent. Latitudes 41.8390 to 41.8405 give
		// 41.83975, and longitudes 123.4660 to 123.4690 give 123.4675. The 0.003-degree span gives
		// zoom 18, which is not checked here.
		assertEquals((41.8390 + 41.8405) / 2, status.target.latitude, 1e-9);
		assertEquals((123.4660 + 123.4690) / 2, status.target.longitude, 1e-9);
	}

	@Test
	public void tapOnAMarkerAsksForDetailsOnlyWithCaterDetails() {
		Shenyangyida.poiSearchKeyWords = "四院";
		MyMapPOIActivity activity = MapScreenTest.start();
		BaiduMap map = MapScreenTest.map(activity);
		// Nearest first: the pharmacy and the car park have no cater details, the restaurant has.
		map.clickMarker(map.getMarkers().get(0));
		// Idling runs any posted detail answer before the check, so the null means the pharmacy
		// tap brought no toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
		// Index 2 is the restaurant, about 210 m away, against about 70 m for the pharmacy and 120
		// m for the car park. poi4 is in the table, so the detail answer is NO_ERROR and brings
		// the success toast.
		map.clickMarker(map.getMarkers().get(2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("成功，查看详情页面", ShadowToast.getTextOfLatestToast());

		// PoiSearch answers RESULT_NOT_FOUND only for a uid outside its table, and no marker
		// carries one, so the failure path is driven by calling the listener directly.
		PoiDetailResult failed = new PoiDetailResult();
		failed.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		activity.onGetPoiDetailResult(failed);
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notFoundAndOtherCityResults() {
		// No table name holds this keyword, so nothing is near and no city is suggested:
		// RESULT_NOT_FOUND, no markers and no toast.
		assertTrue(openWith("没有这个地方").getMarkers().isEmpty());
		assertNull(ShadowToast.getLatestToast());

		// 烤鸭 matches only places in 北京 and 上海, all beyond 2 km, so the answer is AMBIGUOUS_KEYWORD
		// with the cities in table order. The toast names each city followed by a comma.
		assertTrue(openWith("烤鸭").getMarkers().isEmpty());
		assertEquals("在北京,上海,找到结果", ShadowToast.getTextOfLatestToast());
	}
}
