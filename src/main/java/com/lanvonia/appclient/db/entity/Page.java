/*
 * ORMLite entity for one page visit: a generated id, the visit time as a long and the page name.
 */
package com.lanvonia.appclient.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 页面访问记录
 */
@DatabaseTable(tableName = "page")
public class Page {

	/**
	 * Assigned by the database on insert, so getId returns 0 until the row is saved.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * 访问时间（毫秒）
	 */
	@DatabaseField
	private long date;

	/**
	 * 页面名称
	 */
	@DatabaseField
	private String page;

	public int getId() {
		return id;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
