/*
 * Launches the app's map screen as the launcher would and checks the hospital set at app start,
 * the opening view and the back button. Its static helpers are shared by the other screen tests.
 * launchIntent resolves the manifest's launcher entry, start pushes MyMapPOIActivity through setup
 * with that intent, and map reaches the BaiduMap inside the screen's map fragment, which creates
 * it on first use.
 */
package com.allerio.guahao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;

import com.allerio.guahao.shenyangyidafour.R;
import com.allerio.guahao.shenyangyidafour.Shenyangyida;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the phone's launcher does: Robolectric creates Shenyangyida from the manifest first. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

	/**
	 * getLaunchIntentForPackage gives null when the manifest names no launcher activity, and then
	 * start and every test built on it would fail.
	 */
	static Intent launchIntent() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible in that order, so the layout and
	 * the map fragment exist when it returns.
	 */
	static MyMapPOIActivity start() {
		return Robolectric.buildActivity(MyMapPOIActivity.class, launchIntent()).setup().get();
	}

	/**
	 * Looks the fragment up by R.id.map. BaiduMap's constructor checks SDKInitializer, so this
	 * throws unless the app has initialised the SDK first.
	 */
	static BaiduMap map(MyMapPOIActivity activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getBaiduMap();
	}

	@Test
	public void appStartSetsTheHospital() {
		// The same object proves that getInstance hands back the Application that Robolectric
		// built from the manifest.
		assertSame(RuntimeEnvironment.getApplication(), Shenyangyida.getInstance());
		// A delta of 0 demands exact values, in both the LatLng and the Location copy of the
		// hospital's position.
		assertEquals(41.839971, Shenyangyida.hospitalLatLng.latitude, 0);
		assertEquals(123.468283, Shenyangyida.hospitalLatLng.longitude, 0);
		assertEquals(41.839971, Shenyangyida.hospital.getLatitude(), 0);
		assertEquals(123.468283, Shenyangyida.hospital.getLongitude(), 0);
	}

	@Test
	public void mapScreenOpensCentredOnTheHospital() {
		assertEquals(MyMapPOIActivity.class.getName(), launchIntent().getComponent().getClassName());
		MyMapPOIActivity activity = start();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals("返回", ((Button) activity.findViewById(R.id.backBtn)).getText().toString());
		MapStatus status = map(activity).getMapStatus();
		// assertSame requires the screen to centre on the app's own hospitalLatLng object, which
		// newLatLngZoom passes to MapStatus unchanged. The zoom must be exactly 18.
		assertSame(Shenyangyida.hospitalLatLng, status.target);
		assertEquals(18, status.zoom, 0);
		// The keyword is empty by default: nothing is marked.
		assertTrue(map(activity).getMarkers().isEmpty());
	}

	@Test
	public void backButtonLeavesTheScreen() {
		MyMapPOIActivity activity = start();
		// performClick runs the click listener at once, so isFinishing already reflects any
		// finish() call made from it.
		activity.findViewById(R.id.backBtn).performClick();
		assertTrue(activity.isFinishing());
	}
}
