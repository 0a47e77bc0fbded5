/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. What an overlay is
 * made from: a marker or a line.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	OverlayOptions() {
	}
}
