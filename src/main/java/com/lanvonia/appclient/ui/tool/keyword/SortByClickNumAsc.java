/*
 * Comparator that orders keyword reports by click count, smallest first, for sorting a keyword
 * table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByClickNumAsc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByClickNumAsc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Boxed Integer.compareTo cannot overflow the way subtracting two large counts would.
		return new Integer(a.getClickNum()).compareTo(new Integer(b.getClickNum()));
	}
}
