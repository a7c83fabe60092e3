/*
 * Groups the five comparison-caption maps under keys 1 to 5, passing itself to each child; for
 * example get(4).get("ctr") yields 上上周点击率, and get(6) yields null.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;
import java.util.Map;

final class CompareLabelMaps extends HashMap<Integer, Map<String, String>> {

	private static final long serialVersionUID = 1L;

	CompareLabelMaps() {
		this.put(1, new YesterdayCompareLabels(this));
		this.put(2, new BeforeSevenDaysLabels(this));
		this.put(3, new BeforeServiceLabels(this));
		this.put(4, new BeforeLastWeekLabels(this));
		this.put(5, new BeforeLastMonthLabels(this));
	}
}
