/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. A city (or a
 * province, cityType 1, with its cities) that has an offline map.
 */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {

	public int cityID;
	public String cityName;
	public int size;
	public int cityType;
	public ArrayList<MKOLSearchRecord> childCities;
}
