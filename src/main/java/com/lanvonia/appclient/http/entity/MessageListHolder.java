/*
 * Holds one list of database Message entities under datas; unlike the result classes, it has no
 * ErrorInfo base.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.db.entity.Message;

import java.util.List;

public class MessageListHolder {
	private List<Message> datas;

	public List<Message> getDatas() {
		return datas;
	}

	public void setDatas(List<Message> datas) {
		this.datas = datas;
	}

}
