/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. What every search
 * answer carries: its error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR
	}

	public ERRORNO error;
}
