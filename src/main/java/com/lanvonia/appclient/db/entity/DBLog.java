/*
 * ORMLite entity for one logged user action in db_log. It holds the page, the kind of action, its
 * name and value, and the time as text. Every field except the id has a getter and a setter.
 */
package com.lanvonia.appclient.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户操作日志，上传后清空
 */
@DatabaseTable(tableName = "db_log")
public class DBLog {

	/**
	 * The database assigns this on insert, so it stays 0 on a new object until saved. No accessor
	 * exposes it.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * 当前页面
	 */
	@DatabaseField
	private String page;

	/**
	 * 1：page，2：button
	 */
	@DatabaseField
	private int actionType;

	@DatabaseField
	private String actionName;

	/**
	 * Free text paired with actionName; no format is enforced on it here.
	 */
	@DatabaseField
	private String actionValue;

	/**
	 * 操作时间，yyyy-MM-dd HH:mm:ss
	 */
	@DatabaseField
	private String actionTime;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getActionValue() {
		return actionValue;
	}

	public void setActionValue(String actionValue) {
		this.actionValue = actionValue;
	}

	public String getActionTime() {
		return actionTime;
	}

	/**
	 * Takes the time already formatted; nothing here checks the text against the pattern.
	 */
	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}
}
