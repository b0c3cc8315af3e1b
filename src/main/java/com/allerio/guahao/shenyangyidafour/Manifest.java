/*
 * Exposes the Baidu location permission name as a nested string constant.
 */
package com.allerio.guahao.shenyangyidafour;

public final class Manifest {
  public static final class permission {
    public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
  }
}
