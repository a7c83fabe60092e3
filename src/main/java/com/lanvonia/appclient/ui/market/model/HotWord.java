/*
 * Holds one hot search word; SearchResultAdapter shows its text in a single grid cell.
 */
package com.lanvonia.appclient.ui.market.model;

/**
 * 热门搜索词
 */
public class HotWord {
	/** 搜索词 */
	private String word;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
