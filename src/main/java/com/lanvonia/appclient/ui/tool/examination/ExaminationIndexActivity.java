/*
 * Entry screen for starting an account examination. Starting is wired up only when a stored
 * account username exists, and the bind prompt changes its text depending on login and binding
 * state. Listeners are attached once the views are bound and again on each resume. Showing, back
 * and home actions are each logged through DBLogDao under "examination_init".
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_examination_index)
public class ExaminationIndexActivity extends BaseActivity {

	@ViewById(R.id.examination_index_button)
	FButton examinationButton;
	@ViewById(R.id.info_tv)
	TextView infoText;
	@ViewById(R.id.exam_iv_tv)
	TextView examTipText;
	@ViewById(R.id.ll_bind_baidu_account_prompt)
	LinearLayout bindPromptLayout;
	@ViewById(R.id.btn_bind_baidu_account)
	Button bindButton;
	@ViewById(R.id.iv_close_bind_prompt)
	ImageView closePromptIcon;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
        initEvent();
	}

	@Override
	public void initBoot() {
		setupToolbar(0, "体检", new ExaminationIndexBackListener(this));
		// The bind prompt is computed here from stored preferences, once per initBoot call.
		updateBindPrompt();
	}

	@Override
	public void initData(Intent data) {
		// Set explicitly because the shared layout is also used by the failure screen, which hides
		// this button.
		examinationButton.setVisibility(View.VISIBLE);
		infoText.setText("专业的账户分析，有效优化账户推广效果。");
	}

	public void initEvent() {
		// Read when the views are bound and again on each resume, so an account bound later
		// attaches the start listeners on this screen instance.
		String baiduName = PreferenceHelper.getInstance().getString("baidu_username", null);
		// 仅在已绑定百度账户时才可开始体检
		if (!TextUtils.isEmpty(baiduName)) {
			examTipText.setOnClickListener(new ExaminationIndexSubmitListener(this));
			examinationButton.setOnClickListener(new ExaminationIndexSubmitAltListener(this));
		}
		// The bind and close actions are wired whether or not an account is bound.
		bindButton.setOnClickListener(new ExaminationIndexLoginListener(this));
		closePromptIcon.setOnClickListener(new ExaminationIndexHideListener(this));
	}

	/**
	 * Logged in with a username: the prompt becomes INVISIBLE, which keeps its space. Logged in
	 * without one: the prompt shows "立即绑定". Not logged in: it shows "登录并绑定" whatever the username
	 * is.
	 */
	private void updateBindPrompt() {
		boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
		
		String baiduName = PreferenceHelper.getInstance().getString("baidu_username", null);
		
		if (isLogin) {
			if (!TextUtils.isEmpty(baiduName)) {
				bindPromptLayout.setVisibility(View.INVISIBLE);
			} else {
				bindPromptLayout.setVisibility(View.VISIBLE);
				bindButton.setText("立即绑定");
			}
		} else {
			bindPromptLayout.setVisibility(View.VISIBLE);
			bindButton.setText("登录并绑定");
		}
		
	}
	
	

	@Override
	public String getName() {
		return "初次体检设置";
	}

	@Override
	public void onResume() {
		super.onResume();
		initEvent();
		// A show action is logged on every resume, including the first one.
		DBLogDao.getInstance().saveActionInfo("examination_init", 1, "action_for_show", null);
	}
	
	@Override
	public void backKeyPressed() {
		// This only logs and does not call super.
		DBLogDao.getInstance().saveActionInfo("examination_init", 1, "action_for_back", null);
	}
	
	@Override
	public void homeKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("examination_init", 1, "action_for_home", null);
	}

}
