package com.lanvonia.appclient.ui.guide;

import android.text.TextUtils;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * Submit button handler for IndustryGuideActivity. It reads tradeCode, set by a row tap or
 * restored by the list reply, and sends it through submitSelectIndustry.
 */
class SubmitClickListener implements View.OnClickListener {

	final IndustryGuideActivity activity;

	SubmitClickListener(IndustryGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.guideMode == IndustryGuideActivity.GUIDE_INDUSTRY_VALUE) {
			// In guide mode this log is written before the empty check, so a tap with no trade is
			// logged too, as "trade:null" or "trade:".
			DBLogDao.getInstance().saveActionInfo("select_trade", 2, "action_for_trade_commit", "trade:" + activity.tradeCode);
		}
		// Without a chosen trade no request is sent and the user is prompted instead.
		if (TextUtils.isEmpty(activity.tradeCode)) {
			activity.showMessage("请选择行业");
			return;
		}
		// The dialog opens before the request, so SubmitCallback has one to dismiss.
		activity.showSubmitDialog();
		activity.submitSelectIndustry();
	}
}
