/*
 * Comparator that orders keyword reports by their ctr value, largest first, for sorting a keyword
 * table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByCtrDesc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByCtrDesc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Comparing b to a reverses the natural order, so a NaN value sorts first.
		return new Double(b.getCtr()).compareTo(new Double(a.getCtr()));
	}
}
