/*
 * Plain bean with three string properties, username, password and pf, each with a getter and
 * setter and no validation.
 */
package com.lanvonia.appclient.http.entity;

public class LoginCredentials{
	private String username;
	private String password;
	private String pf;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPf() {
		return pf;
	}

	public void setPf(String pf) {
		this.pf = pf;
	}
}
