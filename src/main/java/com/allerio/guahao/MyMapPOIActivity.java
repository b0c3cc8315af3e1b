/*
 * Shows a map centred on the hospital coordinates held by the Application class, runs a keyword
 * search for points of interest near them, and draws the results as clickable markers. onCreate
 * wires the back button, creates the PoiSearch with this activity as its result listener, centres
 * the map at zoom 18, fires the first search, then starts periodic location updates. Search
 * results arrive in onGetPoiResult, which replaces the map's markers. Tapping a marker with cater
 * details starts a detail search whose outcome is only shown as a toast. Location fixes reach
 * MyLocationListener, which only logs and shows toasts and never moves the map.
 */
package com.allerio.guahao;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.allerio.guahao.shenyangyidafour.R;
import com.allerio.guahao.shenyangyidafour.Shenyangyida;

/**
 * 此demo用来展示如何进行POI搜索
 * 同时展示如何使用PoiOverlay来绘制POI信息
 */
public class MyMapPOIActivity extends FragmentActivity implements
OnGetPoiSearchResultListener {
		/**
		 * Created and started in onCreate and stopped in onDestroy.
		 */
		LocationClient mLocClient;
		//定位回调接口
		public MyLocationListener myListener = new MyLocationListener();

	/**
	 * Also used by marker clicks for detail searches; destroyed in onDestroy.
	 */
	private PoiSearch mPoiSearch = null;	//POI搜索需要的变量
	/**
	 * Cleared and refilled each time a successful search result arrives.
	 */
	private BaiduMap mBaiduMap = null;	//地图需要的变量
	private Button backBtn;	//Back button

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("onCreate","in!");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		setContentView(R.layout.activity_poisearch);

		Log.i("onCreate","backBtn!");
		backBtn = findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		Log.i("onCreate","mPoiSearch!");
		//初始化搜索模块，注册事件监听
		mPoiSearch = PoiSearch.newInstance();
		// Registered before the first search below is issued, so its result reaches
		// onGetPoiResult.
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		Log.i("onCreate","mBaiduMap!");

		//获取地图控件，并将地图中心设为医院位置
		mBaiduMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
				.getBaiduMap();
		// hospitalLatLng is set in the Application's onCreate, which runs before any activity, so it
		// is not null here.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(Shenyangyida.hospitalLatLng, 18));	//初始化地图所在位置
		Log.i("onCreate","start search!");
		// Page 0 is the first page of results, and no code asks for later pages.
		mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(Shenyangyida.poiSearchKeyWords).location(Shenyangyida.hospitalLatLng).pageNum(0));	//第一次查询（带附近限制）


		// 定位初始化
		mLocClient = new LocationClient(this);
		// The listener is registered before start so that it receives the first fix.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix every 1000 ms while the client runs, so the listener's toasts can
		// repeat every second.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	//点击POI时，若有详情则查询详情
	private class MyPoiOverlay extends PoiOverlay{

		public MyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			// Looks up the tapped POI by the index the overlay passes in, within the result that
			// was given to setData.
			PoiInfo poi = getPoiResult().getAllPoi().get(index);
			// Only POIs flagged with cater details start a detail search; the others get only the
			// base click handling.
			if (poi.hasCaterDetails) {
				mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
						.poiUid(poi.uid));
			}
			return true;
		}
	}


	//***********************POI搜索结果监听**********************
	@Override
	public void onGetPoiResult(PoiResult result) {
		Log.i("onGetPoiResult","in!");
		// A null or not-found result returns silently and leaves the current markers on the map.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Log.i("onGetPoiResult","no result!");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			//获取到结果
			Log.i("onGetPoiResult","get result!");
			// Removes the previous markers so a new result replaces them instead of adding to
			// them.
			mBaiduMap.clear();

			PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
			// The overlay is made the marker click listener so that taps reach onPoiClick.
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			// Fits the view to the markers, replacing the zoom-18 centring set in onCreate.
			overlay.zoomToSpan();
			return;
		}
		// Error codes other than these three get no feedback.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			Log.i("onGetPoiResult","no result!");
			String strInfo = "在";
			// For suggested cities A and B this builds "在A,B,找到结果", with a comma after the last
			// city.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(this, strInfo, Toast.LENGTH_LONG)
			.show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Only a toast is shown; no detail data from the result is displayed.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
			.show();
		} else {
			Toast.makeText(this, "成功，查看详情页面", Toast.LENGTH_SHORT)
			.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the location client and the search object created in onCreate, before the base
		// class tears down.
		mLocClient.stop();	//结束定位
		mPoiSearch.destroy();
		super.onDestroy();
	}

	//以一个包来储存数据。生命周期改变时使用
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	//百度地图定位
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null)
			{
				int resultType = location.getLocType();

				// 161、61、66、68 以外的结果类型视为定位失败
				if (resultType != 161 && resultType != 61 && resultType != 66 && resultType != 68) {
					// Any type outside the four accepted codes logs the problem and shows a
					// failure toast.
					Log.i("MyLocationListener","无法获取GPS定位!");
					Toast.makeText(MyMapPOIActivity.this, "无法获取GPS定位!请检查手机网络和GPS，或去室外重新操作。", Toast.LENGTH_SHORT).show();

				} else {
					// Of the accepted types, only 66 and 68 add a hint to turn on GPS or Wi-Fi;
					// 161 and 61 show nothing.
					if (resultType == 66 || resultType == 68) {
						Toast.makeText(MyMapPOIActivity.this, "开启GPS或在wifi状态下，定位更好。", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		/**
		 * Left empty, so POI callbacks from the location client are ignored.
		 */
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
