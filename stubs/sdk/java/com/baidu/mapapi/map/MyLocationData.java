/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves. The user's own
 * position as the map is told it.
 */
package com.baidu.mapapi.map;

public final class MyLocationData {

	private final double latitude;
	private final double longitude;
	private final float accuracy;
	private final float direction;

	private MyLocationData(Builder builder) {
		latitude = builder.latitude;
		longitude = builder.longitude;
		accuracy = builder.accuracy;
		direction = builder.direction;
	}

	public static final class Builder {

		private double latitude;
		private double longitude;
		private float accuracy;
		private float direction;

		public Builder() {
		}

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public Builder accuracy(float accuracy) {
			this.accuracy = accuracy;
			return this;
		}

		public Builder direction(float direction) {
			this.direction = direction;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
