/*
 * Shows one column's sales-cheat articles in a pull-to-refresh list. The column id is this
 * fragment's tag and the column name is its "name" argument; CheatsFragment sets both when it adds
 * the fragment. The first load shows a loading dialog and requests positions 0 to 9, and a pull
 * refresh returns to the same window through reloadData. MarketCheatsCallback receives the
 * fragment and the refresh flag to handle each reply.
 */
package com.lanvonia.appclient.ui.learn;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.learn.adapter.CheatsListAdapter;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.wj.refresh.PullRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_market_cheats_list)
public class MarketCheatsListFragment extends BaseFragment {
	@ViewById(R.id.prl_article)
	PullRefreshLayout refreshLayout;
	@ViewById(R.id.lv_article)
	ListView listView;

	CheatsListAdapter adapter;

	private Dialog loadingDialog;

	/**
	 * Request window: end is begin + 9, so begin 0 gives end 9, ten positions counting both ends.
	 */
	int begin;
	int end;

	private final int listType = 1;

	// 栏目ID取自Fragment的tag
	private String columnId;
	String columnName;

	@AfterViews
	void initViews() {
		initBoot();

		initData();

		bindListeners();
	}

	@Override
	public void initBoot() {
		begin = 0;
		end = begin + 10 - 1;

		// The tag comes from the add call in the parent; a fragment added without a tag would send
		// a null column id.
		columnId = getTag();

		// Arguments must be set before the view is bound; showColumnFragment in the parent sets a
		// Bundle holding "name".
		columnName = getArguments().getString("name");

		adapter = new CheatsListAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		showLoading();

		// false marks this as the first load; reloadData passes true for a refresh.
		loadData(false);
	}

	private void bindListeners() {
		refreshLayout.setOnRefreshListener(new MarketRefreshListener(this));

		listView.setOnItemClickListener(new MarketItemClickListener(this));
	}

	/**
	 * A refresh always goes back to the first window instead of keeping the current one.
	 */
	final void reloadData() {
		begin = 0;
		end = begin + 10 - 1;

		loadData(true);
	}

	private void loadData(boolean refresh) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("begin", begin);
		params.put("end", end);
		params.put("columnId", columnId);
		params.put("deviceToken", DeviceInfo.getDeviceId());

		// Unlike CaseFragment, the stored token is used whenever it is non-empty, whatever the
		// login flag says; the session token is used only as a fallback.
		String token = PreferenceHelper.getInstance().getString("token", null);
		if (TextUtils.isEmpty(token)) {
			token = AppSession.getInstance().getToken();
		}

		BaseHttpClient.httpGetAsync(ApiUrls.GET_SUB_SALES_CHEATS_LIST, token,
				params, new MarketCheatsCallback(this, refresh));
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(getActivity(), "加载中...");
		}
		loadingDialog.show();
	}

	/**
	 * Dismisses the dialog and drops it, so the next showLoading builds a new one.
	 */
	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public String getName() {
		return null;
	}
}
