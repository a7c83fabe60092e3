// Stand-in for the Umeng push SDK's PushAgent: no network. enable() makes (once) and keeps a local device token and hands it to the callback on the main looper; a message reaches the app's intent service when something starts it with the message (see UmengBaseIntentService).
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

	private static PushAgent instance;

	private final Context context;

	private boolean enabled;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	/**
	 * The SDK counts app starts here; there is nothing to count against.
	 */
	public void onAppStart() {
	}

	/**
	 * Registers this device: the first call stores a new random token, later calls reuse it. The
	 * callback gets the token on the main looper, after the caller returns.
	 */
	public void enable(final IUmengRegisterCallback callback) {
		enabled = true;
		String token = UmengRegistrar.getRegistrationId(context);
		if (token.length() == 0) {
			token = UUID.randomUUID().toString().replace("-", "");
			UmengRegistrar.prefs(context).edit()
					.putString(UmengRegistrar.KEY_REGISTRATION_ID, token).apply();
		}
		if (callback != null) {
			final String deviceToken = token;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onRegistered(deviceToken);
				}
			});
		}
	}

	public void disable() {
		// Only clears the flag, unlike the SDK, which turns push delivery off; the stored token is
		// kept.
		enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Names the service that push messages go to. With no push server nothing is sent to it here;
	 * a message is handed over by starting that service with the message in its Intent.
	 */
	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
	}
}
