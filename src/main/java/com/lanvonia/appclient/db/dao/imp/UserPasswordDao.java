/*
 * Saves and reads passwords for login user names, using the user name as the row key. A save
 * updates an existing row or inserts a new one, so the table keeps a single row per name.
 */
package com.lanvonia.appclient.db.dao.imp;

import android.content.Context;
import android.text.TextUtils;

import com.lanvonia.appclient.db.dao.BaseDao;
import com.lanvonia.appclient.db.entity.UserPassword;

import java.util.List;

/**
 * 登录账号及密码的保存与读取。One row per user name.
 */
public class UserPasswordDao extends BaseDao<UserPassword, String> {

	public UserPasswordDao(Context context) {
		super(context);
	}

	/**
	 * Saves the password for the user name, replacing a password saved before. An empty name is
	 * not saved.
	 */
	public void saveUserPassword(String userName, String password) {
		// TextUtils.isEmpty makes both null and "" a no-op, so no row is ever keyed by an empty
		// name.
		if (TextUtils.isEmpty(userName)) {
			return;
		}
		// The lookup by id decides whether to insert a new row or update the password on the
		// existing one.
		UserPassword userPassword = get(userName);
		if (userPassword == null) {
			userPassword = new UserPassword();
			userPassword.setUserName(userName);
			userPassword.setPassword(password);
			insert(userPassword);
		} else {
			userPassword.setPassword(password);
			// Only the password changes; the user name stays the row key.
			update(userPassword);
		}
	}

	/**
	 * 所有保存的账号，查询失败时为null
	 */
	public List<UserPassword> getAllUserPasswordDates() {
		return getAll();
	}

	/**
	 * The saved password, or null when the name is not saved.
	 */
	public String getPasswordByUserName(String userName) {
		UserPassword userPassword = get(userName);
		return userPassword == null ? null : userPassword.getPassword();
	}

	public void deleteUserName(String userName) {
		// Deletes by primary key, the user name.
		deleteById(userName);
	}
}
