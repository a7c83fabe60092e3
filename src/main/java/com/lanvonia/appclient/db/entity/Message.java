/*
 * ORMLite entity for one saved message, keyed by msgId. It has no accessors, so ORMLite reads and
 * fills its fields directly.
 */
package com.lanvonia.appclient.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的一条消息
 */
@DatabaseTable(tableName = "message")
public class Message {

	@DatabaseField(id = true)
	private String msgId;

	@DatabaseField
	private String title;

	@DatabaseField
	private String content;

	/**
	 * 消息时间（毫秒）
	 */
	@DatabaseField
	private long date;
}
