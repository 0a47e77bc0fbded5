package com.c.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 日期格式与JSON转换器：JSON里的日期和查询参数里的日期用同一种格式
 */
public final class DateFormatter {

	/**
	 * ISO 8601 with the zone offset, so a date reads back the same in any time zone.
	 */
	private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

	/**
	 * Every model field that travels is marked @Expose; binary payloads are not and stay out.
	 */
	private static final Gson CONVERTER = new GsonBuilder()
			.excludeFieldsWithoutExposeAnnotation()
			.setDateFormat(PATTERN)
			.create();

	private DateFormatter() {
	}

	/**
	 * The same Gson instance is shared by every caller. Gson instances can be used from several
	 * threads at once.
	 */
	public static Gson getConverter() {
		return CONVERTER;
	}

	public static String format(Date date) {
		// A new SimpleDateFormat is made on each call because one instance may not be shared
		// between threads. Locale.US keeps the output the same on any device.
		return new SimpleDateFormat(PATTERN, Locale.US).format(date);
	}
}
