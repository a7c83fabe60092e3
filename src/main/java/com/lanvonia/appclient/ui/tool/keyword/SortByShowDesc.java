/*
 * Comparator that orders keyword reports by their show count, largest first, for sorting a keyword
 * table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByShowDesc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByShowDesc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Comparing b to a reverses the order; equal counts return 0.
		return new Integer(b.getShow()).compareTo(new Integer(a.getShow()));
	}
}
