/*
 * Click handler of the apply button. It trims the three fields, checks them in order and stops at
 * the first problem with one message. When all checks pass, it builds the request parameters,
 * shows progress and calls the activity's submitApplyProvider.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the form and sends the application: company name, contact phone (11 digits starting with
 * 1) and industry are all needed.
 */
class SubmitClickListener implements View.OnClickListener {

	final ApplyToProviderActivity activity;

	SubmitClickListener(ApplyToProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.providerNameEdit.getText().toString().trim();
		String phone = activity.providerPhoneEdit.getText().toString().trim();
		String industry = activity.providerIndustryEdit.getText().toString().trim();
		if (name.length() == 0) {
			activity.showMessage("请填写公司名称");
			return;
		}
		if (phone.length() == 0) {
			activity.showMessage("请填写联系电话");
			return;
		}
		// The empty check runs first, so an empty phone field gets its own message before the
		// format rule in isValidPhone is applied.
		if (!activity.isValidPhone(phone)) {
			activity.showMessage("请填写正确的手机号码");
			return;
		}
		if (industry.length() == 0) {
			activity.showMessage("请填写所属行业");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("spName", name);
		params.put("telephone", phone);
		params.put("industry", industry);
		// Progress is shown only after every check has passed, so a rejected form never shows the
		// progress indicator.
		activity.showProgress();
		activity.submitApplyProvider(params);
	}
}
