package com.allerio.guahao.shenyangyidafour;

import android.app.Application;
import android.location.Location;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

/**
 * Its onCreate runs before any activity, so the static fields are set before activities read them.
 */
public class Shenyangyida extends Application{
	
	public static Location hospital;	//Hospital, Default Pop out activity
	public static LatLng hospitalLatLng;	//Hospital,Default auto send location
	public static String poiSearchKeyWords="";	//KeyWords used for POI Search
	private static Shenyangyida mInstance = null;

	   @Override
	    public void onCreate() {
	        super.onCreate();
	        hospital = new Location("baidu");
			hospital.setLongitude(123.468283);
			hospital.setLatitude(41.839971);
			hospital.setAltitude(0);
			// This is the same point as hospital, but LatLng takes latitude first.
			hospitalLatLng = new LatLng(41.839971, 123.468283);
			// 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
			SDKInitializer.initialize(this);
			mInstance = this;
	    }
	   
	    /**
	     * This returns null until onCreate has run.
	     */
	    public static Shenyangyida getInstance() {
	        return mInstance;
	    }
	    
}
