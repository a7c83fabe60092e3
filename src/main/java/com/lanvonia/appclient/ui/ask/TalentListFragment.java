/*
 * Shows a paged list of talent entries for one category. After the views are bound, initAll sets
 * up the adapter and the click and pull-refresh listeners. Each onResume resets paging to the
 * first ten rows and issues an asynchronous GET, and the refresh listener can ask for further
 * pages. Page bounds live in pageBegin and pageEnd. The request reads them, and the callback is
 * given the fragment plus a flag that tells a refresh from an appended page.
 */
package com.lanvonia.appclient.ui.ask;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.ask.model.TalentInfo;
import com.lanvonia.appclient.widget.adapter.CommonAdapter;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_talent_list)
public class TalentListFragment extends BaseFragment {
	
	@ViewById(R.id.prl_talent)
	PullRefreshLayout refreshLayout;
	@ViewById(R.id.lv_talent)
	ListView talentListView;
	@ViewById(R.id.ll_no_data)
	LinearLayout noDataLayout;
	@ViewById(R.id.tv_prompt_info)
	TextView promptInfoView;
	@FragmentArg
	String category;
	
	/**
	 * Inclusive row bounds, sent as begin and end.
	 */
	int pageBegin=0;
	int pageEnd=0;
	CommonAdapter<TalentInfo> adapter;
	
	// Lets the refresh listener load the next page.
	static void accessLoadNextPage(TalentListFragment fragment) {
		// Static so the listener classes can reach the private loadNextPage.
		fragment.loadNextPage();
	}
	
	@AfterViews
	void initAll() {
		initBoot();
		initData();
		initEvent();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public String getName() {
		return "订单列表";
	}
	
	@Override
	public void initBoot() {
		
	}
	
	@Override
	public void initData() {
		pageBegin = 0;
		pageEnd = 0;
		
		// An existing adapter is kept when the view is rebuilt and is only attached to the new
		// list view.
		if (adapter == null) {
			adapter = new TalentAdapter(this, getActivity(), R.layout.adapter_talent);
		}
		talentListView.setAdapter(adapter);
	}
	
	public void initEvent() {
		// notify item click
		talentListView.setOnItemClickListener(new TalentItemClickListener(this));
		
		// pull up or pull down
		refreshLayout.setOnRefreshListener(new TalentRefreshListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshTalentList();
	}
	
	/**
	 * 刷新订单
	 */
	public void refreshTalentList() {
		pageBegin=0;
		// The first page covers rows 0 to 9 inclusive, which is ten rows.
		pageEnd=9;
		// request network from the first page
		requestTalentList(true);
	}
	
	/**
	 * 加载下一页
	 */
	private void loadNextPage() {
		// Moves to the next ten-row window. After a refresh (0..9) this gives begin 10 and end 19;
		// a further call gives 20..29.
		pageBegin = pageEnd + 1;
		pageEnd = pageBegin + 10 - 1;
		requestTalentList(false);
	}

	private void requestTalentList(final boolean refresh) {
		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("begin", pageBegin);
		requestData.put("end", pageEnd);
		// category comes from the "type" fragment argument and is sent as null when no argument
		// was given.
		requestData.put("categoryCode", category);
		requestData.put("ishot", 0);
		
		BaseHttpClient.httpGetAsync(ApiUrls.TALENT_LIST, requestData, new TalentListCallback(this, refresh));
	}

}
