/*
 * Shared keys and numeric codes for reading server responses and HTTP status.
 */
package com.lanvonia.appclient.http;

public class ErrorCodes {
	public static final String ERROR_CODE_KEY = "errorCode";
	public static final String CODE_KEY = "code";
	public static final String SUCCESS_CODE_VALUE = "200";
	public static final String ERROR_MSG_KEY = "errorMsg";
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAILED = 1;

	public static final int HTTP_OK = 200;

	public static final int ERROR_CODE_700 = 700;

	/**
	 * handleErrorCode treats this errorCode value as the signal to return to the start screen.
	 */
	public static final int ERROR_BAD_REQUEST = 400;

}
