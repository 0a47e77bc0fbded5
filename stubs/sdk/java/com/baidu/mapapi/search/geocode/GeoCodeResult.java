/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. The point found for
 * an address.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
