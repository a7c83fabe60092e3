/*
 * Screen for binding a phone number with a code. One button requests a code for the entered
 * number, and the submit button sends the number together with the code. Both requests are
 * asynchronous posts, and only the bind request carries the stored token. A progress dialog is
 * created on demand by showProgress and discarded by hideProgress.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bound_phone)
public class BoundPhoneActivity extends BaseActivity {

	@ViewById(R.id.et_bound_mobile)
	EditText mobileEdit;
	@ViewById(R.id.et_bound_mobile_authcode)
	EditText authCodeEdit;
	@ViewById(R.id.btn_bound_mobile_authcode)
	Button authCodeButton;
	@ViewById(R.id.fbtn_bound_mobile_submit)
	FButton submitButton;
	String mobile, authCode;
	PreferenceHelper preferences;
	private Dialog progressDialog;

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		// initBoot runs before initEvent, so preferences is set before any listener can trigger
		// fbtnMobileSubmit.
		initBoot();
		initData(getIntent());
		initEvent();
	}

	@Override
	public void initBoot() {
		// No back listener is passed to the toolbar here.
		setupToolbar(0, "绑定手机号", null);
		preferences = PreferenceHelper.getInstance();
	}

	@Override
	public void initData(Intent intent) {
	}

	public void initEvent() {
		// 获取验证码
		authCodeButton.setOnClickListener(new SendAuthCodeListener(this));
		// 提交验证码
		submitButton.setOnClickListener(new BindPhoneSubmitListener(this));
	}

	public void submitAuthCodeContent(Map<String, Object> params) {
		// Sent without the stored token, unlike the bind request below.
		BaseHttpClient.httpPostAsync(ApiUrls.SEND_AUTH_CODE, params,
				new SendAuthCodeCallback(this));
	}

	public void fbtnMobileSubmit(final Map<String, Object> params) {
		BaseHttpClient.httpPostAsync(ApiUrls.BIND_MOBILE,
				preferences.getString("token", null), params,
				new BindPhoneCallback(this));
	}

	final void showProgress() {
		if (progressDialog == null) {
			progressDialog = createProgressBarDialog(this, "提交中...");
		}
		progressDialog.show();
	}

	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference makes the next showProgress build a fresh dialog, and a
			// second hideProgress call does nothing.
			progressDialog = null;
		}
	}

	@Override
	public String getName() {
		return "绑定手机号";
	}

}
