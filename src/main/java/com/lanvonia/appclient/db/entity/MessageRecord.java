/*
 * ORMLite entity that records a message id with a time. It has only setters, so it is built to be
 * written.
 */
package com.lanvonia.appclient.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 已读消息记录，以消息id为主键
 */
@DatabaseTable(tableName = "message_record")
public class MessageRecord {

	/**
	 * Primary key, so each message id has at most one record.
	 */
	@DatabaseField(id = true)
	private String msgId;

	/**
	 * 记录时间（毫秒）
	 */
	@DatabaseField
	private long date;

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setDate(long date) {
		this.date = date;
	}
}
