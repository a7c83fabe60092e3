/*
 * Lists an analyst's tasks for one order in a pull-to-refresh expandable list. initData takes
 * orderId and spId from the extras, requests the first page, styles the refresh header and
 * attaches a ProviderTaskAdapter. initEvent then hooks refresh and group-click listeners that hold
 * this activity. getAnalystTask turns a page number into a begin/end range and sends it with the
 * stored token, handing the reply to AnalystTaskCallback.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.sprovider.adapter.ProviderTaskAdapter;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_show_analyst_task)
public class ShowAnalystTaskActivity extends BaseActivity {
	@ViewById(R.id.pull_refresh_epalistview)
	PullToRefreshExpandableListView listView;
	@ViewById(R.id.iv_prompt_icon)
	ImageView promptIcon;
	@ViewById(R.id.tv_prompt_info)
	TextView promptInfo;
	@ViewById(R.id.ll_no_data)
	LinearLayout noDataLayout;
	ProviderTaskAdapter adapter;

	private PreferenceHelper prefs;
	private String orderId;

	/**
	 * Selects the paging rule in getAnalystTask: 2 pages by page number, 3 starts from offset, and
	 * any other value starts at 0.
	 */
	int tabType;
	int pageNumber = -1;
	int offset = 0;

	private String spId;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		setupToolbar(0, "我的任务", null);
		prefs = PreferenceHelper.getInstance();
	}

	@Override
	public void initData(Intent intent) {
		Bundle bundle = intent.getExtras();
		// Without extras, orderId and spId stay null and are sent as null parameters.
		if (bundle != null) {
			orderId = bundle.getString("orderId");
			spId = bundle.getString("spId");
		}
		// This runs before tabType is set to 2 below, so the call sees the default 0 and sends
		// begin 0, end 9, the same range page 1 gives in tab 2.
		getAnalystTask(1);
		Drawable loadingDrawable = getResources().getDrawable(R.drawable.ptr_down_arrow);
		listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
		listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
		listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label)); // 刷新时
		listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label)); // 下来达到一定距离时，显示的提示
		listView.getLoadingLayoutProxy().setLoadingDrawable(loadingDrawable);
		adapter = new ProviderTaskAdapter(this);
		listView.getRefreshableView().setAdapter(adapter);
		// A null indicator removes the list's default expand arrow on group rows.
		listView.getRefreshableView().setGroupIndicator(null);
		tabType = 2;
	}

	public void initEvent() {
		listView.setOnRefreshListener(new AnalystTaskRefreshListener(this));
		listView.getRefreshableView().setOnGroupClickListener(new TaskGroupClickListener(this));
	}

	public void getAnalystTask(final int page) {
		int start = 0;
		if (tabType == 2) {
			// Ten items per page: page 3 gives begin 20 and end 29.
			start = (page - 1) * 10;
		} else if (tabType == 3) {
			// Start comes from offset but end still follows the page, e.g. offset 15 on page 3
			// gives 15 to 29.
			start = offset;
		}
		int end = (page * 10) - 1;
		Map<String, Object> analystTaskParams = new HashMap<String, Object>();
		analystTaskParams.put("spId", spId);
		analystTaskParams.put("orderId", orderId);
		analystTaskParams.put("begin", start);
		analystTaskParams.put("end", end);
		// The token is null when none is stored.
		analystTaskParams.put("token", prefs.getString("token", null));
		BaseHttpClient.httpGetAsync(ApiUrls.ANALYST_TASK_URL, analystTaskParams, new AnalystTaskCallback(ShowAnalystTaskActivity.this));

	}

	@Override
	public String getName() {
		return "我的任务";
	}
}
