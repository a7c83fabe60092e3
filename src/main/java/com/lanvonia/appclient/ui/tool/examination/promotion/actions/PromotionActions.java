/*
 * Small helpers bound to one Context: a toast, a dialer launch and an analytics event report
 * through MobclickAgent.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lanvonia.appclient.util.PrefsManager;
import com.umeng.analytics.MobclickAgent;

public class PromotionActions {

	private Context context;

	public PromotionActions(Context context) {
		this.context = context;
	}

	public void showToast() {
		Toast.makeText(context, "click", Toast.LENGTH_LONG).show();
	}

	public void contactAnalyser() {

	}

	public void contactUs() {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call; the
		// number is read from the preference key pfphone, with a built-in fallback.
		Intent intent = new Intent(
				Intent.ACTION_DIAL,
				Uri.parse("tel:"
						+ PrefsManager.getInstance().getString("pfphone", "4000-123-456")));
		context.startActivity(intent);
	}

	public void mobClickAgent(String id) {
		MobclickAgent.onEvent(context, id);
	}

}
