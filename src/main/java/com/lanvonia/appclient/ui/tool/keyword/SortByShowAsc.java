/*
 * Comparator that orders keyword reports by their show count, smallest first, for sorting a
 * keyword table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByShowAsc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByShowAsc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Boxed Integer.compareTo cannot overflow the way subtracting two large counts would.
		return new Integer(a.getShow()).compareTo(new Integer(b.getShow()));
	}
}
