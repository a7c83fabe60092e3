/*
 * Screen for binding an account: it shows either the input form or the already bound name,
 * depending on the stored baidu_username preference. Listeners for the protocol link, the submit
 * button, the agreement box and the phone number are attached after the views load.
 * submitBaiduAccount posts parameters with the stored token to ApiUrls.BIND_BAIDU_ACCOUNT. reLogin
 * and loginWithCredentials each build a new LoginManager with their own callback. Show, home and
 * back events are written to the action log.
 */
package com.lanvonia.appclient.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bound_baidu_account)
public class BoundBaiduAccountActivity extends BaseActivity {

	@ViewById(R.id.et_baidu_account)
	EditText usernameEdit;
	@ViewById(R.id.et_baidu_account_password)
	EditText passwordEdit;
	@ViewById(R.id.cb_baidu_account)
	CheckBox agreeCheckBox;
	@ViewById(R.id.tv_service_protocol)
	TextView protocolText;
	@ViewById(R.id.btn_baidu_account)
	FButton submitButton;
	@ViewById(R.id.ll_bound_baidu_account)
	LinearLayout unboundLayout;
	@ViewById(R.id.ll_bounded_baidu_account)
	LinearLayout boundLayout;
	@ViewById(R.id.tv_baidu_name)
	TextView boundNameText;
	@ViewById(R.id.tv_company_phone)
	TextView companyPhoneText;
	private PreferenceHelper preferences;

	/**
	 * Built when the field is initialised and handed to the toolbar in initBoot.
	 */
	private View.OnClickListener backClickListener = new BoundBaiduBackListener(
			this);

	/**
	 * initEvent runs after super.viewDidLoad, once the annotated views have been assigned.
	 */
	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		setupToolbar(0, "百度推广账户", backClickListener);
		preferences = PreferenceHelper.getInstance();
	}

	@Override
	public void initData(android.content.Intent intent) {
		// 初始化协议
		agreeCheckBox.setChecked(true);
		// The agreement box starts checked, so the submit button starts enabled and in its
		// highlight colour.
		submitButton.setEnabled(true);
		submitButton.setButtonColor(Color.parseColor("#ffda44"));
		String boundName = preferences.getString("baidu_username", null);
		// An empty or missing stored name shows the input form; otherwise the form is hidden and
		// the bound name is shown.
		if (TextUtils.isEmpty(boundName)) {
			unboundLayout.setVisibility(View.VISIBLE);
			boundLayout.setVisibility(View.GONE);
		} else {
			unboundLayout.setVisibility(View.GONE);
			boundLayout.setVisibility(View.VISIBLE);
			boundNameText.setText(boundName);
		}
	}

	public void initEvent() {
		// 服务协议
		protocolText.setOnClickListener(new BoundBaiduProtocolListener(this));
		// 提交按钮
		submitButton.setOnClickListener(new BoundBaiduCommitListener(this));
		agreeCheckBox.setOnClickListener(new BoundBaiduAgreementListener(this));
		//拨打公司电话
		companyPhoneText.setOnClickListener(new CompanyPhoneClickListener(this));
	}

	public void submitBaiduAccount(Map<String, Object> params) {
		// The stored token is sent with the request, and BoundBaiduSubmitCallback handles the
		// response.
		BaseHttpClient.httpPostAsync(ApiUrls.BIND_BAIDU_ACCOUNT,
				preferences.getString("token", null), params,
				new BoundBaiduSubmitCallback(this));
	}

	final void reLogin() {
		LoginManager manager = new LoginManager();
		manager.loginAgain(new BoundBaiduFinishCallback(this));
	}

	private void loginWithCredentials(String username, String password, int logintype) {
		LoginManager manager = new LoginManager();
		manager.login(username, password, logintype, new BoundBaiduMessageCallback(this));
	}

	@Override
	protected void onResume() {
		// A show event is logged on every resume, before the superclass resumes.
		DBLogDao.getInstance().saveActionInfo("bind_baidu",
				1, "action_for_show", null);
		super.onResume();
	}

	@Override
	public void homeKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("bind_baidu",
				1, "action_for_home", null);
	};

	@Override
	public void backKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("bind_baidu",
				1, "action_for_back", null);
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getName() {
		return "百度推广账户";
	}
}
