/* Stand-in for the Baidu map SDK's SDKInitializer: it records that the app initialised the SDK. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static boolean initialized;

	public static void initialize(Context context) {
		initialized = true;
	}

	/** The map refuses to work before initialize ran, as the real SDK does. */
	public static void checkInitialized() {
		if (!initialized) {
			throw new IllegalStateException("SDKInitializer.initialize(Context) was not called");
		}
	}
}
