/*
 * Shows the details of one success case. initData takes the case id and an expert icon URL from
 * the launching intent and at once requests the case details asynchronously. The result goes to a
 * callback that holds this activity. initBoot prepares an empty case list and the toolbar title.
 */
package com.lanvonia.appclient.ui.ask;

import android.content.Intent;
import android.widget.LinearLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.ask.model.SuccessCaseDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_talent_success_details)
public class TalentSuccessDetailsActivity extends BaseActivity {
	
	@ViewById(R.id.ll_success_case_details)
	LinearLayout successCaseLayout;
	
	List<SuccessCaseDetail> caseList;
	String expertIconUrl;
	private int successCaseId;
	
	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}
	
	@Override
	public void initBoot() {
		// A fresh empty list is created here, so the callback can add to it without a null check.
		caseList = new ArrayList<SuccessCaseDetail>();
		setToolbarName("详情案例", null, null);
	}
	
	@Override
	public void initData(Intent intent) {
		// An intent without successCaseId yields -1, and that value is still sent in the request.
		successCaseId = intent.getIntExtra("successCaseId", -1);
		expertIconUrl = intent.getStringExtra("expertIconUrl");
		
		getSuccessDetailsData();
	}
	
	public void initEvent() { 
		
	}
	
	@Override
	public String getName() {
		return null;
	}
	
	public void getSuccessDetailsData() {
		Map<String,Object> requestData = new HashMap<String,Object>();
		requestData.put("successCaseId", successCaseId);
		
		BaseHttpClient.httpGetAsync(ApiUrls.SUCCESS_CASE_DETAILS, requestData, new SuccessDetailsCallback(this));
	}

}
