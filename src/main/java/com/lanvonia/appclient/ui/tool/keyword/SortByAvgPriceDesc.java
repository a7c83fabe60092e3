/*
 * Comparator that orders keyword reports by average price, highest first, so a keyword table can
 * be sorted on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByAvgPriceDesc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByAvgPriceDesc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Comparing b to a reverses the natural order, so a NaN price sorts first.
		return new Double(b.getAvgPrice()).compareTo(new Double(a.getAvgPrice()));
	}
}
