// Stand-in for the Umeng push SDK's UTrack: no network; click/dismiss reports are only written to logcat.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

	private static final String TAG = "UTrack";

	private static UTrack instance;

	private UTrack() {
	}

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	public void trackMsgClick(UMessage msg) {
		Log.d(TAG, "click " + msg.title);
	}

	public void trackMsgDismissed(UMessage msg) {
		Log.d(TAG, "dismissed " + msg.title);
	}
}
