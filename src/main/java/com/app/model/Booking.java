/*
 * Holds one booking record that Gson maps to and from JSON through short keys, with a raw byte
 * payload carried beside it through the BinaryHolder methods. Every JSON field is a boxed type, so
 * any key absent from the input leaves its field null, and callers must check before unboxing. The
 * getters and setters read and write fields directly, with no checks or copying, so a Dimensions
 * or DateRange object passed to a setter is shared with this instance.
 */
package com.app.model;

import com.c.request.BinaryHolder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Booking implements BinaryHolder, Serializable {
	/**
	 * Keys only mean something within their class: "d" is distance here, while Contact and
	 * SessionPayload use "d" for other fields.
	 */
	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("dr")
	private DateRange driver;

	@Expose
	@SerializedName("sl")
	private Dimensions startLocation;

	@Expose
	@SerializedName("el")
	private Dimensions endLocation;

	@Expose
	@SerializedName("ll")
	private Dimensions lastLocation;

	@Expose
	@SerializedName("hl")
	private Dimensions highLocation;

	/**
	 * Integer caps this value at 2,147,483,647, which is about 24.8 days if it counts
	 * milliseconds.
	 */
	@Expose
	@SerializedName("tm")
	private Integer timeMillis;

	@Expose
	@SerializedName("tt")
	private Integer totalTime;

	@Expose
	@SerializedName("it")
	private Integer idleTime;

	@Expose
	@SerializedName("ht")
	private Integer hitTime;

	@Expose
	@SerializedName("if")
	private Float idleFactor;

	@Expose
	@SerializedName("tf")
	private Float totalFactor;

	@Expose
	@SerializedName("ac")
	private Integer accuracy;

	@Expose
	@SerializedName("dc")
	private Integer distanceCount;

	@Expose
	@SerializedName("cc")
	private Integer cadence;

	@Expose
	@SerializedName("fn")
	private Integer fileNumber;

	@Expose
	@SerializedName("fp")
	private Float filePart;

	@Expose
	@SerializedName("d")
	private Float distance;

	private byte[] payload;

	public final String getId() {
		return id;
	}

	public final DateRange getDriver() {
		return driver;
	}

	public final Dimensions getStartLocation() {
		return startLocation;
	}

	public final Dimensions getEndLocation() {
		return endLocation;
	}

	public final Dimensions getLastLocation() {
		return lastLocation;
	}

	public final Dimensions getHighLocation() {
		return highLocation;
	}

	public final Integer getTimeMillis() {
		return timeMillis;
	}

	public final Integer getTotalTime() {
		return totalTime;
	}

	public final Integer getIdleTime() {
		return idleTime;
	}

	public final Integer getHitTime() {
		return hitTime;
	}

	public final Float getIdleFactor() {
		return idleFactor;
	}

	public final Float getTotalFactor() {
		return totalFactor;
	}

	public final Integer getAccuracy() {
		return accuracy;
	}

	public final Integer getDistanceCount() {
		return distanceCount;
	}

	public final Integer getCadence() {
		return cadence;
	}

	public final Integer getFileNumber() {
		return fileNumber;
	}

	public final Float getFilePart() {
		return filePart;
	}

	public final Float getDistance() {
		return distance;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes show up in this booking.
	 */
	@Override
	public final byte[] getBytes() {
		return payload;
	}

	public final void setId(final String v) {
		id = v;
	}

	public final void setDriver(final DateRange v) {
		driver = v;
	}

	public final void setStartLocation(final Dimensions v) {
		startLocation = v;
	}

	public final void setEndLocation(final Dimensions v) {
		endLocation = v;
	}

	public final void setLastLocation(final Dimensions v) {
		lastLocation = v;
	}

	public final void setHighLocation(final Dimensions v) {
		highLocation = v;
	}

	public final void setTimeMillis(final Integer v) {
		timeMillis = v;
	}

	public final void setTotalTime(final Integer v) {
		totalTime = v;
	}

	public final void setIdleTime(final Integer v) {
		idleTime = v;
	}

	public final void setHitTime(final Integer v) {
		hitTime = v;
	}

	public final void setIdleFactor(final Float v) {
		idleFactor = v;
	}

	public final void setTotalFactor(final Float v) {
		totalFactor = v;
	}

	public final void setAccuracy(final Integer v) {
		accuracy = v;
	}

	public final void setDistanceCount(final Integer v) {
		distanceCount = v;
	}

	public final void setCadence(final Integer v) {
		cadence = v;
	}

	public final void setFileNumber(final Integer v) {
		fileNumber = v;
	}

	public final void setFilePart(final Float v) {
		filePart = v;
	}

	public final void setDistance(final Float v) {
		distance = v;
	}

	/**
	 * Keeps the array reference passed in, and null is accepted, making getBytes return null.
	 */
	@Override
	public final void setBytes(final byte[] v) {
		payload = v;
	}
}
