/*
 * Shows a fixed menu of four SEM tools and handles what happens after one is tapped. After the
 * views bind, init sets the adapter, fills the items once and attaches SemToolItemClickListener.
 * The status checks show a progress dialog and send async GETs with the session token to callbacks
 * that hold this fragment. dismissDialog closes that dialog. openExaminationFailed and
 * openAnalyseFailed start the failure screens with the package-visible error and code fields, so
 * those fields must be set before either call.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.market.model.CategoryMenuItem;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseFailedActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationFailedActivity;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * SEM工具
 */
@EFragment(R.layout.fragment_sem_tool)
public class SemToolFragment extends BaseFragment {

	@ViewById(R.id.lv_sem_tool)
	ListView listView;

	private BaseListAdapter<CategoryMenuItem> adapter;
	String message;
	String error;
	int code;
	String analyseError;
	int analyseCode;
	private Dialog progressDialog;
	/**
	 * Kept across view rebuilds together with the adapter; initData uses it to tell whether the
	 * menu is already filled.
	 */
	private List<CategoryMenuItem> items = new ArrayList<CategoryMenuItem>();

	@AfterViews
	void init() {
		initBoot();
		initData();
		setListeners();
	}

	@Override
	public void initBoot() {
		// The adapter outlives the view, but it is set on each newly bound listView.
		if (adapter == null) {
			adapter = new ToolItemAdapter(SemToolFragment.this,
					getActivity(), R.layout.baidu_tool_cell_item);
		}
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		// Returning early keeps the retained adapter at four rows instead of adding another four
		// after a view rebuild.
		if (!items.isEmpty()) {
			return;
		}
		CategoryMenuItem item;
		item = new CategoryMenuItem();
		item.setTitle("账户数据");
		item.setDesc("实时监控账户，随时随地了解账户动态");
		item.setResId(R.drawable.tool_account);
		items.add(item);

		item = new CategoryMenuItem();
		item.setTitle("账户体检");
		item.setDesc("360°体检，及时发现账户问题");
		item.setResId(R.drawable.tool_examination);
		items.add(item);

		item = new CategoryMenuItem();
		item.setTitle("同行分析");
		item.setDesc("大数据对比同行投放情况，提供优化建议");
		item.setResId(R.drawable.tool_analyse);
		items.add(item);

		item = new CategoryMenuItem();
		item.setTitle("账户关键词");
		item.setDesc("查看账户全部关键词的投放情况");
		item.setResId(R.drawable.tool_keyword);
		items.add(item);
		adapter.addAll(items);
	}

	@Override
	public String getName() {
		return null;
	}

	private void setListeners() {
		listView.setOnItemClickListener(new SemToolItemClickListener(this));
	}

	/**
	 * 请求提交，显示进度条
	 */
	private void showSubmitDialog() {
		progressDialog = createDialog(getActivity(), "提交中...");
		progressDialog.show();
	}

	final void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	final void checkExaminationStatus() {
		// The dialog is stored in progressDialog, so dismissDialog can close it when the reply
		// arrives.
		progressDialog = createDialog(getActivity(), "获取体检状态中...");
		progressDialog.show();
		BaseHttpClient.httpGetAsync(ApiUrls.EXAMINATION_STATUS_URL, AppSession
				.getInstance().getToken(), new SemExaminationStatusCallback(
				this));
	}

	/**
	 * 跳转到360账户体检
	 */
	public void jumpToExamination() {
		// Same status endpoint as checkExaminationStatus, but with no dialog and a different
		// callback.
		BaseHttpClient.httpGetAsync(ApiUrls.EXAMINATION_STATUS_URL, AppSession
				.getInstance().getToken(), new ExaminationJumpCallback(this));
	}

	void loadAnalyseStatus() {
		progressDialog = createDialog(getActivity(), "获取同行分析状态中...");
		progressDialog.show();
		Map<String, Object> queryParam = new HashMap<String, Object>();
		// region and website are sent as null and isTrigger as false.
		queryParam.put("region", null);
		queryParam.put("website", null);
		queryParam.put("isTrigger", false);
		BaseHttpClient.httpGetAsync(ApiUrls.ANALYSE_STATUS_URL, AppSession
				.getInstance().getToken(), queryParam, new SemAnalyseStatusCallback(
				this));
	}

	final void openExaminationFailed() {
		Intent intent = new Intent(getActivity(),
				FragmentFactory.get(ExaminationFailedActivity.class));
		// error and code come from fields that must already be set when this is called.
		intent.putExtra("error", error);
		intent.putExtra("code", code);
		startActivity(intent);
	}

	final void openAnalyseFailed() {
		Intent intent = new Intent(getActivity(),
				FragmentFactory.get(AnalyseFailedActivity.class));
		// Uses the separate analyseError and analyseCode fields, so examination and analysis
		// failures do not overwrite each other.
		intent.putExtra("error", analyseError);
		intent.putExtra("code", analyseCode);
		startActivity(intent);
	}
}
