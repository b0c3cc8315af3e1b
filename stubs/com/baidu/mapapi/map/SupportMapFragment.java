/* Stand-in for the Baidu map SDK's SupportMapFragment: a support Fragment holding a BaiduMap, shown as a plain view. */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private BaiduMap baiduMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}

	public BaiduMap getBaiduMap() {
		if (baiduMap == null) {
			baiduMap = new BaiduMap();
		}
		return baiduMap;
	}
}
