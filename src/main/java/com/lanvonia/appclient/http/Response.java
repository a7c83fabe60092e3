/*
 * Reply bean that adds the raw body text to the error fields of BaseResponse.
 */
package com.lanvonia.appclient.http;

/**
 * A reply as HttpCallback hands it over: the error fields of the body plus the body text itself.
 */
public class Response extends BaseResponse {

	/**
	 * HttpCallback sets this after parsing, so there it always holds the full reply text.
	 */
	private String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
