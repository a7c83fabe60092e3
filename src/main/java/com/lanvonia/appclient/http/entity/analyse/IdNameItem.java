/*
 * Bean with a long id and a name; a long id leaves room for values beyond the int range.
 */
package com.lanvonia.appclient.http.entity.analyse;

/**
 * 百度推广计划或单元：ID与名称
 */
public class IdNameItem {

	private long id;

	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
