/*
 * Holds the per-metric code and title tables of the overview detail screen, built once at class
 * load and looked up by the same metric key for all three.
 */
package com.lanvonia.appclient.api;

import java.util.Map;

/**
 * Code and title tables of the overview detail screen, keyed by metric key (cn, show, ctr, cp, tf,
 * tfr, consume, balance).
 */
public final class OverviewConstants {

	/**
	 * Record type sent to the overview requests; also the unit code of the day list (3 percent,
	 * 1 and 2 counts, 4, 7 and 8 money).
	 */
	public static final Map<String, Integer> typeCodes = new MetricCodes();

	/**
	 * Page code under which AppConstants.accountOverviewTitles names the page.
	 */
	public static final Map<String, Integer> pageCodes = new MetricCodesAlt();

	/**
	 * Screen title.
	 */
	public static final Map<String, String> titles = new OverviewLabels();

	/**
	 * Private and empty: the class is never instantiated.
	 */
	private OverviewConstants() {
	}
}
