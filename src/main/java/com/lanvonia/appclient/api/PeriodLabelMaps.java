/*
 * Groups the five period-caption maps under keys 1 to 5, today through last month, passing itself
 * to each child constructor; get(1).get("cn") yields 今日点击.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;
import java.util.Map;

final class PeriodLabelMaps extends HashMap<Integer, Map<String, String>> {

	private static final long serialVersionUID = 1L;

	PeriodLabelMaps() {
		this.put(1, new TodayLabels(this));
		this.put(2, new SevenDayLabels(this));
		this.put(3, new ServiceLabels(this));
		this.put(4, new LastWeekLabels(this));
		this.put(5, new LastMonthLabels(this));
	}
}
