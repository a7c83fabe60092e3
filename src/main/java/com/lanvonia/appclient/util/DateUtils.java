/*
 * Formats millisecond timestamps with several fixed Chinese-locale patterns and derives the
 * weekday, the day of the month and whole-day differences through Calendar in the default time
 * zone. Each format call builds its own SimpleDateFormat, so no formatter is shared between
 * threads. The day difference compares the midnights produced by startOfDay rather than raw
 * millisecond gaps.
 */
package com.lanvonia.appclient.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：毫秒时间戳与显示文本的转换。All use the device's time zone.
 */
public class DateUtils {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar counts Sunday as 1 through
	 * Saturday as 7.
	 */
	private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

	private DateUtils() {
	}

	/**
	 * 当前时间（毫秒）
	 */
	public static long getSystemTime() {
		return System.currentTimeMillis();
	}

	/**
	 * 当前时间（秒），用作通知id
	 */
	public static int getIntegerTime() {
		// The cast keeps only the low 32 bits once the seconds exceed Integer.MAX_VALUE.
		return (int) (System.currentTimeMillis() / 1000L);
	}

	private static String format(String pattern, long time) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/**
	 * 例如 2016-03-08 14:05:09
	 */
	public static String getLong(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	/**
	 * 例如 2016-03-08
	 */
	public static String getShort(long time) {
		return format("yyyy-MM-dd", time);
	}

	/**
	 * 例如 2016年03月08日
	 */
	public static String getString(long time) {
		return format("yyyy年MM月dd日", time);
	}

	/**
	 * 例如 14:05
	 */
	public static String getTime(long time) {
		return format("HH:mm", time);
	}

	/**
	 * 月/日，例如 03/08
	 */
	public static String getDateInfo(long time) {
		return format("MM/dd", time);
	}

	/**
	 * 星期，例如 周二
	 */
	public static String getWeek(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 日（月中的第几天），例如 8
	 */
	public static String getDayNum(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Calendar days from the day of "to" to the day of "from": 0 on the same day, 1 when "from"
	 * is the next day, negative when "from" lies before "to".
	 */
	public static int getDayNum(long from, long to) {
		// Rounding rather than truncating absorbs the 23- or 25-hour days around a daylight-saving
		// change, where a 23-hour gap is 0.958 days and rounds to 1. Example: from at noon on a
		// Tuesday and to at 23:00 on the Monday before have midnights one day apart, so the result
		// is 1.
		return (int) Math.round((startOfDay(from) - startOfDay(to)) / (double) DAY_MILLIS);
	}

	/**
	 * The midnight that begins the calendar day of time, in the default time zone.
	 */
	private static long startOfDay(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
}
