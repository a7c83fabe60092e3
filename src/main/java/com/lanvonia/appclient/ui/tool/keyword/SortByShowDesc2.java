/*
 * Comparator that orders keyword reports by show count in descending order, largest first, for
 * sorting a keyword table.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByShowDesc2 implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByShowDesc2(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Swapping the arguments reverses Integer's natural order; equal counts return 0.
		return new Integer(b.getShow()).compareTo(new Integer(a.getShow()));
	}
}
