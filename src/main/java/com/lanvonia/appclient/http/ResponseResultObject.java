/*
 * Bean with two text fields, state and message, filled by name when a body is parsed into it.
 * Compare state with ResultState.SUCCESSFUL using equals.
 */
package com.lanvonia.appclient.http;

/**
 * Reply with a state and a message, read from a CustomHttpResponseHandler body. A state equal to
 * ResultState.SUCCESSFUL means the call worked; otherwise message says why not.
 */
public class ResponseResultObject {

	private String state;
	private String message;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
