/*
 * Holder of string constants; its private constructor prevents instances.
 */
package com.lanvonia.appclient.http;

/**
 * Values of the "state" field of a ResponseResultObject reply.
 */
public final class ResultState {

	public static final String SUCCESSFUL = "SUCCESSFUL";

	private ResultState() {
	}
}
