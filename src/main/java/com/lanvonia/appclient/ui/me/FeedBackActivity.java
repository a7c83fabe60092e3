/*
 * Feedback screen with a message box, a phone box prefilled from the stored phone, a close control
 * and a submit label in the header. initBoot sets visibility and texts on header views, so views
 * must be bound before it runs. Clicks go to FeedBackCloseListener and FeedBackSubmitListener,
 * each given this activity. submitFeedback posts a body map to ApiUrls.SUBMIT_FEEDBACK and hands
 * the reply to FeedBackCallback, while the progress dialog helpers manage one reusable dialog.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 咨询或建议
 * 
 */
@EActivity(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity {
	/** 反馈意见编辑框 */
	@ViewById(R.id.feed_back_et)
	EditText feedBackEdit;
	/** 手机号码编辑框 */
	@ViewById(R.id.feed_back_phone_et)
	EditText phoneEdit;
	/** 标题文本 */
	@ViewById(R.id.tv_activity_name)
	TextView titleText;
	/** 右侧标题文本 */
	@ViewById(R.id.tv_right_name)
	TextView rightText;
	@ViewById(R.id.tv_activity_name_center)
	TextView centerTitleText;
	/** 关闭按钮 */
	@ViewById(R.id.rl_activity_close)
	RelativeLayout closeLayout;
	/** 提交对话框 */
	private Dialog progressDialog;
	private PreferenceHelper prefs;
	private String token;

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		prefs = PreferenceHelper.getInstance();
		closeLayout.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.VISIBLE);
		titleText.setText("咨询或建议");
		rightText.setText("提交");
	}

	@Override
	public void initData(Intent intent) {
		String userPhone = PreferenceHelper.getInstance().getString(
				"user_phone", null);
		// Nothing is prefilled when no phone is stored or it is empty.
		if (!TextUtils.isEmpty(userPhone)) {
			phoneEdit.setText(userPhone);
		}
	}

	/**
	 * 初始化事件
	 * 
	 */
	public void initEvent() {
		closeLayout.setOnClickListener(new FeedBackCloseListener(this));
		rightText.setOnClickListener(new FeedBackSubmitListener(this));
	}

	/**
	 * 提交反馈
	 * 
	 */
	void submitFeedback(Map<String, Object> bodyParams) {
		// Logged-in users send the stored token; otherwise the token held by AppSession is used.
		if (prefs.getBoolean("islogin", false)) {
			token = PreferenceHelper.getInstance().getString("token",
					null);
		} else {
			token = AppSession.getInstance().getToken();
		}
		BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_FEEDBACK, token,
				bodyParams, new FeedBackCallback(this));
	}

	/**
	 * 显示提交进度条
	 * 
	 */
	final void showProgressDialog() {
		// Built on first use and reused until dismissProgressDialog clears it.
		if (progressDialog == null) {
			progressDialog = createProgressBarDialog(this, "提交中...");
		}
		progressDialog.show();
	}

	/**
	 * 判断是否是手机号码
	 * 
	 */
	boolean isValidPhone(String str) {
		// Matches exactly 11 digits starting with 1, since ^ and $ anchor the whole string:
		// "12345678901" passes, while "1234567890" (10 digits) and "22345678901" fail. The pattern
		// is compiled on every call; a null argument throws.
		String patternStr = "^1\\d{10}$";
		Pattern p = Pattern.compile(patternStr);
		Matcher m = p.matcher(str);
		return m.find();
	}

	/**
	 * 获取版本号
	 * 
	 */
	public String getVersion() {
		// Reads versionName for this app's own package; on NameNotFoundException it prints the
		// trace and returns null.
		PackageManager pm = this.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(),
					0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public String getName() {
		return "咨询或建议";
	}
}
