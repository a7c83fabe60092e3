// Stand-in for the Umeng push SDK's UmengBaseIntentService: no network. A real IntentService; start it (or the app's subclass) with an Intent whose String extra "body" holds the message JSON, e.g. {"body":{"title":"..."},"extra":{"userId":"0","type":"..."}}, and onMessage(context, intent) runs on the worker thread.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class UmengBaseIntentService extends IntentService {

	/**
	 * Name of the Intent extra that carries the message JSON.
	 */
	private static final String EXTRA_BODY = "body";

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null && intent.getStringExtra(EXTRA_BODY) != null) {
			onMessage(this, intent);
		}
	}

	/**
	 * A push message arrived. The base does nothing with it; subclasses
	 * read the JSON from the "body" extra.
	 */
	protected void onMessage(Context context, Intent intent) {
	}
}
