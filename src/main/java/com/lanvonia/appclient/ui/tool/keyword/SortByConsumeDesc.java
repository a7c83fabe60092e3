/*
 * Comparator that orders keyword reports by their consume value, largest first, for sorting a
 * keyword table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByConsumeDesc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByConsumeDesc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Comparing b to a reverses the natural order, so a NaN value sorts first.
		return new Double(b.getConsume()).compareTo(new Double(a.getConsume()));
	}
}
