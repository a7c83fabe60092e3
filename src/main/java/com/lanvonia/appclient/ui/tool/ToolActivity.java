/*
 * Hosts two tool tabs, WeChat tools and SEM tools, switched by a two-button radio group. Each tab
 * is a fragment in tool_content_fl, tagged "0" or "1". initData picks the first tab from the
 * categoryCode extra. showTab hides every fragment, checks the matching button, and shows or adds
 * the tab's fragment in one transaction. Show, back and home events are logged as wx_tool or
 * sem_tool, depending on which button is checked.
 */
package com.lanvonia.appclient.ui.tool;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.BaseActivity;
import com.mirror.android.common.util.CollectionUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 营销工具
 */
@EActivity(R.layout.activity_tool)
public class ToolActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	
	@ViewById(R.id.iv_activity_close)
	ImageView closeButton;

	@ViewById(R.id.rg_segment)
	RadioGroup segmentGroup;
	
	@ViewById(R.id.rb_left)
	RadioButton wxButton;
	
	@ViewById(R.id.rb_right)
	RadioButton semButton;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		
		setListeners();
	}

	
	@Override
	public void initBoot() {
		segmentGroup.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.VISIBLE);
		wxButton.setText("微信工具");
		semButton.setText("SEM工具");
	}

	@Override
	public void initData(Intent intent) {
		String categoryCode = intent.getStringExtra("categoryCode");
		// Only "sem" selects tab 1; "wx", any other value and a missing extra all select tab 0.
		if (null != categoryCode) {
			if ("wx".equals(categoryCode)) {
				showTab(0);
			} else if ("sem"
					.equals(categoryCode)) {
				showTab(1);
			} else {
				showTab(0);
			}
		} else {
			showTab(0);
		}
	}

	@Override
	public String getName() {
		return "工具";
	}

	private void setListeners() {
		segmentGroup.setOnCheckedChangeListener(this);
				
		closeButton.setOnClickListener(new CloseClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// If the WeChat button is not checked, the event is logged as SEM.
		if(wxButton.isChecked()){
			DBLogDao.getInstance().saveActionInfo("wx_tool", 1, "action_for_show", null);
		}else{
			DBLogDao.getInstance().saveActionInfo("sem_tool", 1, "action_for_show", null);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Taps on the segment arrive here; the log below reads the button state after the switch.
		switch (checkedId) {
		case R.id.rb_left:
			showTab(0);
			break;
		case R.id.rb_right:
			showTab(1);
			break;
		default:
			break;
	}
		if(wxButton.isChecked()){
			DBLogDao.getInstance().saveActionInfo("wx_tool", 1, "action_for_show", null);
		}else{
			DBLogDao.getInstance().saveActionInfo("sem_tool", 1, "action_for_show", null);
		}
	}
	
	@Override
	public void homeKeyPressed() {
		if(wxButton.isChecked()){
			DBLogDao.getInstance().saveActionInfo("wx_tool", 1, "action_for_home", null);
		}else{
			DBLogDao.getInstance().saveActionInfo("sem_tool", 1, "action_for_home", null);
		}
	}
	
	@Override
	public void backKeyPressed() {
		if(wxButton.isChecked()){
			DBLogDao.getInstance().saveActionInfo("wx_tool", 1, "action_for_back", null);
		}else{
			DBLogDao.getInstance().saveActionInfo("sem_tool", 1, "action_for_back", null);
		}
	}
	
	/**
	 * 页签切换
	 */
	private void showTab(int index) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideAllFragments(transaction);
		if (index == 0) {
			wxButton.setChecked(true);
			// The tag is the index as a string; a fragment that already exists is shown again and
			// keeps its state instead of being rebuilt.
			WxToolFragment fragment = (WxToolFragment) fm.findFragmentByTag(""
					+ index);
			if (fragment == null) {
				transaction.add(R.id.tool_content_fl,
						WxToolFragment_.builder().build(), "" + index);
			} else {
				transaction.show(fragment);
			}
		} else {
			semButton.setChecked(true);
			SemToolFragment fragment = (SemToolFragment) fm
					.findFragmentByTag("" + index);
			if (fragment == null) {
				transaction.add(R.id.tool_content_fl,
						SemToolFragment_.builder().build(), "" + index);
			} else {
				transaction.show(fragment);
			}
		}
		// A single commit applies the hide and the show together.
		transaction.commit();
	}

	/**
	 * 隐藏所有的fragment
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		// The list may hold null entries, so each one is checked before it is hidden.
		List<Fragment> fragmentList = getSupportFragmentManager()
				.getFragments();
		if (!CollectionUtil.isEmpty(fragmentList)) {
			for (Fragment fragment : fragmentList) {
				if (fragment != null) {
					transaction.hide(fragment);
				}
			}
		}
	}
}
