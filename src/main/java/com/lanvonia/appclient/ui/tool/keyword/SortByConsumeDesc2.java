/*
 * Comparator that orders keyword reports by consume value in descending order, largest first, for
 * sorting a keyword table.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByConsumeDesc2 implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByConsumeDesc2(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Swapping the arguments reverses Double's natural order; equal values return 0.
		return new Double(b.getConsume()).compareTo(new Double(a.getConsume()));
	}
}
