/*
 * An empty class with no members; the map activity uses its own nested overlay class.
 */
package com.allerio.guahao;

public class MyPoiOverlay {
}
