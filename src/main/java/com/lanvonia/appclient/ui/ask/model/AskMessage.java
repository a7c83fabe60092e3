/*
 * Plain holder for one line of a conversation; neither type nor msg is checked here.
 */
package com.lanvonia.appclient.ui.ask.model;

/**
 * 案例对话中的一条消息。type 为 0 是用户的提问，1 是大咖的回答。
 */
public class AskMessage {
	/** 0 提问，1 回答 */
	private int type;
	/** 消息内容 */
	private String msg;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
