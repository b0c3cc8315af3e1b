/* Stand-in for the Baidu search SDK's CityInfo: a city and how many places it has for a keyword. */
package com.baidu.mapapi.search.core;

public class CityInfo {
	public String city;
	public int num;
}
