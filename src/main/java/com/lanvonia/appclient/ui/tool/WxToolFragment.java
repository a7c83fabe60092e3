/*
 * Lists tools in a sticky-header list with a sort drop-down and pull-to-refresh. Once views are
 * bound, afterViews sets the error prompt, builds the adapter and the four sort labels, and
 * requests the page configuration and the first page of tools. It then attaches listeners to the
 * list, the adapter, the refresh layout, the empty view and the drop-down. Both requests are
 * asynchronous and are handled by PageConfigCallback and ToolListCallback. Tapping a tool logs the
 * action and opens ToolDetailActivity with that tool's id.
 */
package com.lanvonia.appclient.ui.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.ui.tool.adapter.ToolCardAdapter;
import com.lanvonia.appclient.ui.tool.model.ToolInfo;
import com.lanvonia.appclient.ui.views.DropDownMenu;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.wj.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EFragment(R.layout.fragment_wx_tool)
public class WxToolFragment extends BaseFragment {
	@ViewById(R.id.tv_prompt_info) TextView promptText;
	@ViewById(R.id.view_for_pop) View popView;

	@ViewById(R.id.prl_refresh) PullRefreshLayout refreshLayout;	
	@ViewById(R.id.ll_no_data) LinearLayout noDataLayout;
	@ViewById(R.id.lv_wx_tool) StickyListHeadersListView listView;
	ToolCardAdapter adapter;
	DropDownMenu filterPopup;
	
	List<String> sortNames;
	String sortMode;
	
	List<ShowTypeCard> showTypeItems;
	
	int pageBegin;
	int pageEnd;

	/**
	 * Order matters: bindListeners uses the adapter and filterPopup that initData creates, so
	 * swapping the calls would dereference null fields.
	 */
	@AfterViews
	void afterViews() {
		initBoot();
		initData();
		bindListeners();
	}

	@Override
	public void initBoot() {
		promptText.setText("微信工具加载失败，点击重试哦");
	}

	@Override
	public void initData() {
		adapter = new ToolCardAdapter();
		listView.setAdapter(adapter);
		// The initial state agrees in three places: the adapter label, sortMode "4" and drop-down
		// item 0 all refer to the first entry of sortNames.
		adapter.setFilterName("综合排序");
		sortMode = "4";
		
		sortNames = new ArrayList<String>();
		sortNames.add("综合排序");
		sortNames.add("销量最高");
		sortNames.add("价格最低");
		sortNames.add("价格最高");
		
		filterPopup = new DropDownMenu(getActivity(), sortNames); 
		filterPopup.setSelectedItem(0);
		
		loadPageConfig();

		// The first request uses begin 0 and end 9 with the default sort mode.
		pageBegin = 0;
		pageEnd = 9;
		loadTools(pageBegin, pageEnd, sortMode);
	}

	private void bindListeners() {
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		noDataLayout.setOnClickListener(new NoDataClickListener(this));
		listView.setOnHeaderClickListener(new HeaderClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		adapter.setCardResItemClickListener(new CardItemClickListener(this));
		filterPopup.setOnDismissListener(new FilterDismissListener(this));
		filterPopup.setOnItemClickListener(new FilterItemClickListener(this));
	}

	void openToolItem(ToolInfo toolInfo, boolean isBanner) {
		// Banner taps and list taps are logged under different action names, both with the tool id
		// as text, e.g. "toolId:7".
		if(isBanner){
			DBLogDao.getInstance().saveActionInfo("wx_tool", 2, "action_for_hot_item", "toolId:" + toolInfo.getToolId());
		}else{
			DBLogDao.getInstance().saveActionInfo("wx_tool", 2, "action_for_wx_item", "toolId:" + toolInfo.getToolId());
		}
		Bundle bundle = new Bundle();

		// ToolDetailActivity.initData reads this key; without it the detail screen makes no
		// request.
		bundle.putInt("toolId", toolInfo.getToolId());

		openActivity(FragmentFactory.get(ToolDetailActivity.class), bundle);
	}


	final void loadPageConfig() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageName", "wxtool");
		params.put("deviceToken", DeviceInfo.getDeviceId());
		// Empty strings are sent when these category preferences are absent.
		params.put("prodCategoryId", PrefsManager.getInstance().getString("prodCategoryId", ""));
		params.put("expertCategoryCode", PrefsManager.getInstance().getString("expertCategoryCode", ""));

		// A logged-in user's stored token is preferred; otherwise the session token is used. If
		// islogin is true but no token was stored, null is sent.
		String token = null;
		if(PreferenceHelper.getInstance().getBoolean("islogin", false)) {
			token = PreferenceHelper.getInstance().getString("token", null);
		} else {
			token = AppSession.getInstance().getToken();
		}
		BaseHttpClient.httpGetAsync(ApiUrls.PAGE_CONFIG, token, params, new PageConfigCallback(this));
	}

	void loadTools(int begin, int end,String sortMode) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Category and type are fixed to "wx" and "comm"; only the range and the sort mode vary
		// between calls.
		params.put("begin", begin);
		params.put("end", end);
		params.put("sortMode", sortMode);
		params.put("toolCategory", "wx");
		params.put("toolType", "comm");	

		// Besides this fragment, the callback receives begin, the offset this request asked for.
		BaseHttpClient.httpGetAsync(ApiUrls.TOOL_LIST,params, new ToolListCallback(this, begin));
	}

	@Override
	public String getName() {
		return null;
	}
}
