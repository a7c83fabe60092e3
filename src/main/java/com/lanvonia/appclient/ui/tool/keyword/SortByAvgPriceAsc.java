/*
 * Comparator that orders keyword reports by average price, lowest first, so a keyword table can be
 * sorted on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByAvgPriceAsc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByAvgPriceAsc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Double.compareTo places NaN after every number and -0.0 before 0.0.
		return new Double(a.getAvgPrice()).compareTo(new Double(b.getAvgPrice()));
	}
}
