/*
 * Comparator that orders keyword reports by click count, largest first, for sorting a keyword
 * table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByClickNumDesc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByClickNumDesc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Comparing b to a reverses the order; equal counts return 0.
		return new Integer(b.getClickNum()).compareTo(new Integer(a.getClickNum()));
	}
}
