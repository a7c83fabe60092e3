/*
 * Comparator that orders keyword reports by average price in descending order, highest first, for
 * sorting a keyword table.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByAvgPriceDesc2 implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByAvgPriceDesc2(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Swapping the arguments reverses Double's natural order; equal prices return 0 and keep
		// their relative order in a stable sort.
		return new Double(b.getAvgPrice()).compareTo(new Double(a.getAvgPrice()));
	}
}
