/*
 * Comparator that orders keyword reports by rank, largest value first, for sorting a keyword table
 * on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByRankDesc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByRankDesc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Comparing b to a reverses the natural order, so a NaN rank sorts first.
		return new Double(b.getRank()).compareTo(new Double(a.getRank()));
	}
}
