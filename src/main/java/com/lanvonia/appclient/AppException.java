/*
 * Turns failed server calls into exceptions whose message is ready to show to the user. There are
 * two private paths: a non-2xx status, which puts the code in the message and has no cause, and a
 * network error, which keeps the original exception as the cause and picks the text from its type.
 */
package com.lanvonia.appclient;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Failure of a server call: either an HTTP status other than 2xx, or a network error. The message
 * is the text shown to the user.
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Private, so instances only come from the http and network factories.
	 */
	private AppException(String message, Exception cause) {
		super(message, cause);
	}

	/**
	 * The server answered with a status other than 2xx.
	 */
	public static AppException http(int code) {
		// For example, http(404) gives the general network text followed by "(404)", with a null
		// cause.
		return new AppException("网络异常，请稍后再试！(" + code + ")", null);
	}

	/**
	 * The request did not get an answer.
	 */
	public static AppException network(Exception e) {
		return new AppException(networkInfo(e), e);
	}

	/**
	 * Text shown to the user for a request that got no answer.
	 */
	public static String networkInfo(Exception e) {
		if (e instanceof SocketTimeoutException) {
			return "网络连接超时，请稍后再试！";
		}
		// A refused connection and a failed host lookup share one message; any other exception
		// type, including null, falls through to the general text.
		if (e instanceof ConnectException || e instanceof UnknownHostException) {
			return "无法连接服务器，请检查网络！";
		}
		return "网络异常，请稍后再试！";
	}
}
