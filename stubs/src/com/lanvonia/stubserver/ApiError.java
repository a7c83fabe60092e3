// Stand-in for the app's API server: an error answer.
package com.lanvonia.stubserver;

/**
 * Thrown by an endpoint to answer with an error body: {"errorCode": code, "errorMsg": message}.
 * The app counts only errorCode "0" as success; "400" means the login is no longer valid.
 */
public class ApiError extends Exception {

	private static final long serialVersionUID = 1L;

	/** The caller's token is missing, unknown or expired. */
	public static final String CODE_TOKEN_INVALID = "400";
	/** The request was understood but refused (wrong password, bad data, ...). */
	public static final String CODE_FAILED = "1";

	private final String code;

	public ApiError(String code, String message) {
		super(message);
		this.code = code;
	}

	public static ApiError failed(String message) {
		return new ApiError(CODE_FAILED, message);
	}

	public static ApiError tokenInvalid() {
		return new ApiError(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
	}

	public String getCode() {
		return code;
	}
}
