/*
 * Comparator that orders keyword reports by rank, smallest value first, for sorting a keyword
 * table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByRankAsc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByRankAsc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// The rank is widened to Double before comparing; NaN sorts after every number.
		return new Double(a.getRank()).compareTo(new Double(b.getRank()));
	}
}
