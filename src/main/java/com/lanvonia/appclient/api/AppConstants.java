/*
 * Holds the read-only lookup tables that the account screens use for labels, hint texts, tab
 * positions and page names. Each table is built by its own map class when this class loads, and is
 * reached through a public static field. The label tables are looked up by metric key or by a
 * small period number. Since nothing here creates a copy, every caller shares the same map
 * instances.
 */
package com.lanvonia.appclient.api;

import java.util.Map;

/**
 * Shared label and code tables for the account screens. These are not addresses: the server
 * addresses are all in ApiUrls.
 */
public final class AppConstants {

	/**
	 * Title labels per period (1 today, 2 seven days, 3 service, 4 last week, 5 last month), each
	 * keyed by metric key.
	 */
	public static final Map<Integer, Map<String, String>> sectionParams = new PeriodLabelMaps();

	/**
	 * Comparison labels for the same periods as sectionParams.
	 */
	public static final Map<Integer, Map<String, String>> sectionParamsAlt = new CompareLabelMaps();

	/**
	 * Help text for a metric whose value is zero, keyed by metric key.
	 */
	public static final Map<String, String> notificationTexts = new HintMessages();

	/**
	 * First label of an overview cell (yesterday's figure), keyed by metric key.
	 */
	public static final Map<String, String> pageNames = new YesterdayLabels();

	/**
	 * Second label of an overview cell (last week's figure), keyed by metric key.
	 */
	public static final Map<String, String> keyNames = new WeekLabels();

	/**
	 * Tab caption to zero-based tab position.
	 */
	public static final Map<String, Integer> statusCodes = new AccountTabIndex();

	/**
	 * Page names recorded for the account overview, keyed by number.
	 */
	public static final Map<Integer, String> accountOverviewTitles = new AccountOverviewLabels();

	/**
	 * Private and empty: the class only holds tables and is never instantiated.
	 */
	private AppConstants() {
	}
}
