/*
 * Comparator that orders keyword reports by their ctr value, smallest first, for sorting a keyword
 * table on that column.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.Comparator;

class SortByCtrAsc implements Comparator<KeywordReport> {
	
	final SortHeaderCallback callback;
	
	SortByCtrAsc(SortHeaderCallback callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("UseValueOf")
	public int compare(KeywordReport a, KeywordReport b) {
		// Double.compareTo places NaN after every number and -0.0 before 0.0.
		return new Double(a.getCtr()).compareTo(new Double(b.getCtr()));
	}
}
