/*
 * Comparator that orders keyword reports by rank in ascending order, smallest value first, for
 * sorting a keyword table.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByRankAsc2 implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByRankAsc2(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Double.compareTo gives the natural order, placing NaN after every number.
		return new Double(a.getRank()).compareTo(new Double(b.getRank()));
	}
}
