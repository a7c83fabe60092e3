/*
 * Password change screen with two password fields and an update button whose clicks go to
 * PasswordSubmitClickListener, which is given this activity. isValidPassword checks one candidate,
 * and submitUpdatePassword posts a body map to ApiUrls.UPDATE_PASSWORD with the stored token,
 * handing the reply to ChangePasswordCallback. The progress dialog helpers show and hide a single
 * reusable dialog.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Dialog;
import android.content.Intent;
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

/**
 * 修改密码Activity
 * 
 */
@EActivity(R.layout.activity_me_account_setting)
public class ChangePasswordActivity extends BaseActivity {
	@ViewById(R.id.et_pwdPassword1)
	EditText passwordEdit;
	@ViewById(R.id.et_pwdPassword2)
	EditText confirmPasswordEdit;
	String passwordText;
	String confirmText;
	@ViewById(R.id.btn_pwdUpdate)
	FButton updateButton;
	private Dialog progressDialog;
	private PreferenceHelper prefs;

	@Override
	public String getName() {
		return "更多-修改密码";
	}

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		bindEvents();
	}

	@Override
	public void initBoot() {
		setupToolbar(0, "修改密码", null);
		// prefs is null until this runs; initData and submitUpdatePassword depend on it.
		prefs = PreferenceHelper.getInstance();
	}

	@Override
	public void initData(Intent intent) {
		prefs.getString("user_phone", null);
	}

	private void bindEvents() {
		updateButton
				.setOnClickListener(new PasswordSubmitClickListener(this));
	}

	public void submitUpdatePassword(Map<String, Object> bodyParams) {
		// The token is read at send time and is null if none is stored; the request runs
		// asynchronously.
		BaseHttpClient.httpPostAsync(ApiUrls.UPDATE_PASSWORD,
				prefs.getString("token", null), bodyParams,
				new ChangePasswordCallback(this));
	}

	/**
	 * 验证密码
	 * 
	 * 
	 */
	boolean isValidPassword(String password) {
		// Returns false after showing a message for the first rule broken: fewer than 6
		// characters, more than 20, or any space character. E.g. "abc" fails on length, while "abc
		// def1" has 8 characters and fails at index 3; tabs are not checked. A null password
		// throws from length().
		boolean flag = true;
		int passLength = password.length();
		if (passLength < 6) {
			showMessage("密码不能小于6位");
			flag = false;
		} else if (passLength > 20) {
			flag = false;
			showMessage("密码不能多于20位");
		} else {
			for (int i = 0; i < passLength; i++) {
				if (" ".equals(String.valueOf(password.charAt(i)))) {
					showMessage("密码不能包含空格");
					flag = false;
					break;
				}
			}
		}
		return flag;
	}

	final void showProgressDialog() {
		// Created once and reused until dismissProgressDialog clears it.
		if (progressDialog == null) {
			progressDialog = createProgressBarDialog(this, "提交中...");
		}
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
