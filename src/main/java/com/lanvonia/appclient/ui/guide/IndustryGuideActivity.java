/*
 * Lets the user pick an industry from a grid whose list comes from the server, then submits the
 * choice with device details. The guideIndustry extra chooses the mode. Value 111 gives the guide
 * layout, with no title bar, a hidden next button and a visible header and footer. Any other
 * value, including a missing extra, shows the toolbar and the next button. initData shows a
 * loading dialog, starts the asynchronous list request and restores the last saved grid position.
 * submitSelectIndustry then saves and posts whatever selectedPosition and tradeCode hold at that
 * moment.
 */
package com.lanvonia.appclient.ui.guide;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.IndustryAdapter;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_category_guide)
public class IndustryGuideActivity extends BaseActivity {

	/**
	 * Value of the guideIndustry extra that selects guide mode, and any other value selects the
	 * normal toolbar layout.
	 */
	public static int GUIDE_INDUSTRY_VALUE = 111;
	
	@ViewById(R.id.gv_category_guide)
	GridView categoryGrid;

	@ViewById(R.id.btn_guide)
	FButton nextButton;
	
	@ViewById(R.id.ll_guide_header)
	LinearLayout guideHeader;
	
	@ViewById(R.id.tv_guide_footer)
	TextView footerText;
	
	@ViewById(R.id.rl_title_bar)
	RelativeLayout titleBar;

	IndustryAdapter adapter;

	List<BusinessCategoryResponse> industries;

	int selectedPosition;
	
	String tradeCode;
	
	PreferenceHelper loginPreferences;

	private Dialog progressDialog;
	
	private String token;
	
	LoadingDialog loadingDialog;
	
	int guideMode;
	
	String placeholder;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		industries = new ArrayList<BusinessCategoryResponse>();
		loadingDialog = new LoadingDialog(this, "加载中...");
		loadingDialog.setCount(1);
		loginPreferences = PreferenceHelper.getInstance();
		adapter = new IndustryAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume in guide mode logs one show action.
		if (guideMode == GUIDE_INDUSTRY_VALUE) {
			DBLogDao.getInstance().saveActionInfo("guide", 1, "action_for_show", null);
		}
	}

	@Override
	public void initData(Intent intent) {
		guideMode = intent.getIntExtra("guideIndustry", 0);
		if (guideMode == GUIDE_INDUSTRY_VALUE) {
			titleBar.setVisibility(View.GONE);
			guideHeader.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
			footerText.setVisibility(View.VISIBLE);
		} else {
			setToolbarName("选择您所在的行业","select_trade",null);
			guideHeader.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.INVISIBLE);
		}
		// The dialog opens before the request starts, and the adapter is attached right after the
		// request is sent, so the grid may be bound before any data arrives.
		loadingDialog.show();
		getIndustryList();
		categoryGrid.setAdapter(adapter);
		// -1 when no position was ever saved, and this value is handed to the adapter as the
		// initial selection.
		selectedPosition = PrefsManager.getInstance().getInt("select_position", -1);
		adapter.setSelectedPosition(selectedPosition);
	}
	
	/**
	 * The next button submits outside the guide; in the guide, where it is hidden, the footer
	 * does.
	 */
	public void initEvent(){
		categoryGrid.setOnItemClickListener(new IndustryItemClickListener(this));
		// One listener is shared because guide mode hides the next button and submits from the
		// footer instead, while normal mode uses the button.
		SubmitClickListener submitListener = new SubmitClickListener(this);
		nextButton.setOnClickListener(submitListener);
		footerText.setOnClickListener(submitListener);
	}
	
	public void getIndustryList(){
		BaseHttpClient.httpGetAsync(ApiUrls.INDUSTRY_LIST_URL, new IndustryListCallback(this));
	}
	
	
	/**
	 * The selection is saved before the request is sent, so the position and business_code stay
	 * stored whether or not the post succeeds. Logged-in users send their stored token, and
	 * everyone else sends the session token.
	 */
	public void submitSelectIndustry(){
		PrefsManager.getInstance().putInt("select_position", selectedPosition);

		PrefsManager.getInstance().putString("business_code", tradeCode);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		String deviceType = DeviceInfo.getDeviceModel();
		String deviceToken = DeviceInfo.getDeviceId();
		dataMap.put("tradeId", tradeCode);
		dataMap.put("appOs", "android");
		dataMap.put("deviceType", deviceType);
		dataMap.put("deviceToken",  deviceToken);
		if(loginPreferences.getBoolean("islogin", false)){
			token = loginPreferences.getString("token", null);
		}else{
			token = AppSession.getInstance().getToken();
		}
		BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_TRADE_URL, token, dataMap, new SubmitCallback(this));
	}
	
	/**
	 * Created on first use and set to null on dismiss, so a show after a dismiss builds a fresh
	 * dialog.
	 */
	final void showSubmitDialog() {
		if (progressDialog == null) {
			progressDialog = createProgressBarDialog(this, "提交中...");
		}
		progressDialog.show();
	}

	final void dismissSubmitDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	
	@Override
	public void homeKeyPressed() {
		if (guideMode == GUIDE_INDUSTRY_VALUE){
			/**********************************统计代码*************************************/
			DBLogDao.getInstance().saveActionInfo("guide", 1, "action_for_home", null);
			/********************************************************************************/
		}
		
	}

	@Override
	public String getName() {
		return "您所在的行业";
	}

}
