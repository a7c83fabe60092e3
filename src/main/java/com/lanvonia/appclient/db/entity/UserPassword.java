/*
 * ORMLite entity that pairs a user name with its stored password, with a getter and a setter for
 * each.
 */
package com.lanvonia.appclient.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录过的账号及其密码，供登录页下拉选择
 */
@DatabaseTable(tableName = "user_password")
public class UserPassword {

	/**
	 * The column name is set explicitly and the name is the primary key, so each user name has
	 * only one row.
	 */
	@DatabaseField(id = true, columnName = "userName")
	private String userName;

	@DatabaseField
	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
