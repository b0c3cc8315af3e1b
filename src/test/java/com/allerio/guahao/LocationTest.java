/*
 * Drives the map screen through a run of location fixes and checks the toast each one brings, then
 * checks that a destroyed screen hears nothing more. Fixes come from Robolectric's shadow
 * LocationManager and ConnectivityManager. LocationClient reads them on every run and types each
 * fix as GPS, cache, network or none. So each step changes the shadows first and only then lets
 * time pass. nextFix also clears the old toast, so each assertion sees only the newest step's
 * toast.
 */
package com.allerio.guahao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.allerio.guahao.shenyangyidafour.Shenyangyida;
import com.baidu.mapapi.map.BaiduMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	/**
	 * Expected when neither a GPS nor a network fix is known, so LocationClient reports TYPE_NONE.
	 */
	private static final String WARNING = "无法获取GPS定位!请检查手机网络和GPS，或去室外重新操作。";

	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowLocationManager locations =
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

	/**
	 * Resetting first means any toast seen afterwards belongs to this step. One second of
	 * main-looper time then runs whatever is due by then, such as a repeat of LocationClient's
	 * locate task or a posted search answer.
	 */
	private static void nextFix() {
		ShadowToast.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void eachFixIsJudgedByItsType() {
		MapScreenTest.start();
		// A GPS last-known fix makes locType give TYPE_GPS (61), provided the option opens GPS,
		// and the screen shows no toast for it.
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
		nextFix();
		assertNull(ShadowToast.getLatestToast());

		// No GPS fix and a network fix, but no active network: locType falls through to TYPE_CACHE
		// (68), which brings the hint to turn on GPS or wifi.
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		nextFix();
		assertEquals("开启GPS或在wifi状态下，定位更好。", ShadowToast.getTextOfLatestToast());

		// With the network fix gone too, locType returns TYPE_NONE (62) before it looks at
		// connectivity at all.
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		nextFix();
		assertEquals(WARNING, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nothingArrivesAfterTheScreenCloses() {
		// The keyword is static on the app and shared by every test, so it is cleared as soon as
		// the screen is set up. 餐厅 matches 北行餐厅 and 四院餐厅 in PoiSearch's table, which leaves a
		// marker to tap later.
		Shenyangyida.poiSearchKeyWords = "餐厅";
		ActivityController<MyMapPOIActivity> screen =
				Robolectric.buildActivity(MyMapPOIActivity.class, MapScreenTest.launchIntent()).setup();
		Shenyangyida.poiSearchKeyWords = "";
		BaiduMap map = MapScreenTest.map(screen.get());
		// No fix is set in this test, so the first fix is TYPE_NONE, and the warning shows that
		// the screen is still listening.
		nextFix();
		assertEquals(WARNING, ShadowToast.getTextOfLatestToast());

		// After destroy, the tap may start a detail search and the next second may bring a fix.
		// The null toast needs both to be dropped; PoiSearch.answer drops search answers once
		// destroyed is set.
		screen.pause().stop().destroy();
		map.clickMarker(map.getMarkers().get(0));
		nextFix();
		assertNull(ShadowToast.getLatestToast());
	}
}
