// Stand-in for the applog LogUploader: no log server, so an upload sends nothing.
package com.applog.upload;

import android.content.Context;

public class LogUploader {

	private static LogUploader instance;

	private LogUploader() {
	}

	public static synchronized LogUploader getInstance(Context context) {
		if (instance == null) {
			instance = new LogUploader();
		}
		return instance;
	}

	/**
	 * There is no server to upload to: nothing is sent.
	 */
	public void uploadLog() {
	}
}
