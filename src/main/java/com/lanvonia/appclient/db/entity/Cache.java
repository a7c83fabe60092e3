/*
 * Defines the ORMLite table that SearchCacheDao writes to and queries. The column names "cache",
 * "url" and "username" must match the raw SQL and the field map in that DAO. The table has only
 * setters because reads go through raw SQL.
 */
package com.lanvonia.appclient.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 网络数据缓存，按地址和用户保存一条响应
 */
@DatabaseTable(tableName = "cache")
public class Cache {

	/**
	 * The generated id grows with each insert, so ordering by id descending puts the newest row
	 * first.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * 请求地址（不含token）
	 */
	@DatabaseField(columnName = "url")
	private String url;

	/**
	 * 用户（租户id）
	 */
	@DatabaseField(columnName = "username")
	private String username;

	/**
	 * 响应JSON
	 */
	@DatabaseField
	private String response;

	/**
	 * 过期时刻（毫秒）
	 */
	@DatabaseField
	private long dateTime;

	/**
	 * 有效时长（毫秒）
	 */
	@DatabaseField
	private long expire;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	/**
	 * Holds the time the row was saved plus the expire duration. A row whose value is not greater
	 * than the current time is skipped on read.
	 */
	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}
}
