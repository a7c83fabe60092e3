/*
 * Comparator that orders keyword reports by their consume value, smallest first, for sorting a
 * keyword table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByConsumeAsc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByConsumeAsc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Double.compareTo places NaN after every number and -0.0 before 0.0.
		return new Double(a.getConsume()).compareTo(new Double(b.getConsume()));
	}
}
