/*
 * Reply bean that adds a list of KeywordContactratio rows, the user's own and each rival's, to the
 * error fields of ErrorInfo.
 */
package com.lanvonia.appclient.http.entity.analyse;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 关键词重合度：自己与各对手的数量，缺省时datas为null
 */
public class KeywordContactratioList extends ErrorInfo {

	private List<KeywordContactratio> datas;

	public List<KeywordContactratio> getDatas() {
		return datas;
	}

	public void setDatas(List<KeywordContactratio> datas) {
		this.datas = datas;
	}
}
