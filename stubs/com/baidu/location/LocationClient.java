/* Stand-in for the Baidu location service, which can't run here: it takes the fixes of Android's own
 * LocationManager, types them as that service does, and hands them to its listeners on the main thread. */
package com.baidu.location;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	static final int TYPE_GPS = 61, TYPE_NONE = 62, TYPE_CACHE = 68, TYPE_NETWORK = 161;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			// The option's coorType is never read here, whereas the SDK gives coordinates in that
			// system.
			BDLocation location = new BDLocation(locType());
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
			// Repeats for any positive span, whereas the SDK treats a span under 1000 ms as a
			// single fix.
			if (option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Locates at once, then every scan span until stop. */
	public void start() {
		handler.removeCallbacks(locate);
		handler.post(locate);
	}

	public void stop() {
		handler.removeCallbacks(locate);
	}

	private int locType() {
		LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (option.openGps && locations.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
			return TYPE_GPS;
		}
		if (locations.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) == null) {
			return TYPE_NONE;
		}
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Without a connection the service can only give its cached fix.
		return network != null && network.isConnected() ? TYPE_NETWORK : TYPE_CACHE;
	}
}
