/*
 * Shows one landscape line chart of average click price data, chosen by the chart_type intent
 * extra. initData sets the title from the type and starts the matching ServiceDataLoader request
 * on a background thread. The loader then reports back through the DataListener methods. onStart
 * shows the loading dialog, onFailure and onFinish end it, and onSuccess parses the JSON for
 * request ids 7, 11, 12 or 13. It then passes the result to an update method that draws on the UI
 * thread. The update methods also receive chartType, so the same chart view can draw each variant.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.data.DataListener;
import com.lanvonia.appclient.data.ServiceDataLoader;
import com.lanvonia.appclient.http.entity.AdServiceBeforeAfter;
import com.lanvonia.appclient.http.entity.CampaignList;
import com.lanvonia.appclient.http.entity.ServiceBeforeAfterRecords;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.account.views.LineView;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.mirror.android.common.util.CollectionUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_index_horizontal_chartview)
public class HorizontalChartView extends BaseActivity implements DataListener {

	@ViewById(R.id.tv_hChartTitle)
	TextView titleView;
	@ViewById(R.id.ibn_hChartBtn)
	ImageButton chartButton;
	@ViewById(R.id.horizontal_chartView)
	LineView chartView;

	private ServiceDataLoader dataFetcher;
	private LoadingDialog loadingDialog;

	private CampaignList cpcWeekData = null; // CPC七日折线图
	private AdServiceBeforeAfter cpcRatioWeekData = null; // CPC周对比折线图
	private ServiceBeforeAfterRecords cpcRatioMonthData = null; // CPC月环比折线图

	/**
	 * Read once from the intent; values below 3 share one data set, 3, 4 and 5 each pick another
	 * request, and higher values get neither a title nor a request.
	 */
	private int chartType = 0; // 横向图表展示类型

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		// 强制为横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void initBoot() {
		dataFetcher = new ServiceDataLoader(this, this);
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	public void initData(Intent intent) {
		// Defaults to 0 when the extra is missing, which takes the seven-day branch.
		chartType = intent.getIntExtra("chart_type", 0);

		// The same ranges are tested again in initDataOnBackground, so a new chart type has to be
		// added in both places to get both a title and data.
		if (chartType < 3) {
			titleView.setText("七日平均点击价格");
		} else if (chartType == 3) {
			titleView.setText("同服务前七日点击价格");
		} else if (chartType == 4) {
			titleView.setText("周环比平均点击价格");
		} else if (chartType == 5) {
			titleView.setText("月环比平均点击价格");
		}

		initDataOnBackground();
	}

	@Background
	void initDataOnBackground() {

		// Runs off the UI thread; the loader reports back through the DataListener methods of this
		// activity.
		if (chartType < 3) {
			dataFetcher.getCPCWeekData(true);
		} else if (chartType == 3) {
			dataFetcher.getRatioServiceBefData(true);
		} else if (chartType == 4) {
			dataFetcher.getCPCRatioWeekData(true);
		} else if (chartType == 5) {
			dataFetcher.getCPCRatioMonthData(true);
		}
	}

	@Click(R.id.ibn_hChartBtn)
	void onClick() {
		defaultFinish();
	}

	@Override
	public String getName() {
		return "横向折线图展示页面";
	}

	@UiThread
	@Override
	public void onStart(int requestId) {
		switch (requestId) {
		case 7: // 七日数据
		case 11: // 服务前后对比数据
		case 12: // 服务前后对比数据
		case 13: // 月环比数据
			// Skips show when the dialog is already running, so overlapping requests do not open
			// it twice.
			if (!loadingDialog.isRunning())
				loadingDialog.show();
			break;
		}
	}

	@Override
	public void onSuccess(int requestId, String json) {
		// Not marked for the UI thread, so parsing runs on the thread that delivers the callback
		// and only the update methods switch to the UI thread. Empty JSON is skipped and a parse
		// error is printed and dropped, leaving the chart as it was.
		switch (requestId) {
		case 7: // 七日数据
			if (!TextUtils.isEmpty(json)) {
				try {
					cpcWeekData = JSON.parseObject(json, CampaignList.class);
					updateCPCWeekUI(cpcWeekData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 11: // 服务前后对比数据
			if (!TextUtils.isEmpty(json)) {
				try {
					cpcRatioWeekData = JSON.parseObject(json,AdServiceBeforeAfter.class);
					updateCPCRationWeekUI(cpcRatioWeekData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 12: // 服务前后对比数据
			// Ids 11 and 12 are handled identically: both parse into AdServiceBeforeAfter,
			// overwrite cpcRatioWeekData and redraw the weekly comparison.
			if (!TextUtils.isEmpty(json)) {
				try {
					cpcRatioWeekData = JSON.parseObject(json,AdServiceBeforeAfter.class);
					updateCPCRationWeekUI(cpcRatioWeekData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 13: // 月环比数据
			if (!TextUtils.isEmpty(json)) {
				try {
					cpcRatioMonthData = JSON.parseObject(json, ServiceBeforeAfterRecords.class);
					updateCPCRationMonthUI(cpcRatioMonthData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@UiThread
	@Override
	public void onFailure(int requestId, String error) {
		// Failure and finish both call notifyFinish for the same four ids; callbacks for other ids
		// are ignored.
		switch (requestId) {
		case 7:
		case 11:
		case 12:
		case 13:
			loadingDialog.notifyFinish();
			break;
		}
	}

	@UiThread
	@Override
	public void onFinish(int requestId) {
		switch (requestId) {
		case 7:
		case 11:
		case 12:
		case 13:
			loadingDialog.notifyFinish();
			break;
		}
	}

	@UiThread
	void updateCPCWeekUI(CampaignList cpcWeekData) {
		// A null result or an empty list leaves the chart unchanged instead of drawing an empty
		// series.
		if (cpcWeekData != null && !CollectionUtils.isEmpty(cpcWeekData.getDatas())) {
			chartView.setWeekSingleData(cpcWeekData.getDatas(), chartType);
		}
	}

	@UiThread
	void updateCPCRationWeekUI(AdServiceBeforeAfter cpcRatioWeekData) {
		// Draws when at least one side has entries, so one list may reach the chart empty or null;
		// for example, an empty after-service list with seven before-service entries is still
		// drawn.
		if (cpcRatioWeekData != null && (!CollectionUtils.isEmpty(cpcRatioWeekData.getAfterService()) || !CollectionUtils.isEmpty(cpcRatioWeekData.getBeforeService()))) {
			chartView.setWeekDoubleData(cpcRatioWeekData.getAfterService(), cpcRatioWeekData.getBeforeService(), chartType);
		}
	}

	@UiThread
	void updateCPCRationMonthUI(ServiceBeforeAfterRecords cpcRatioMonthData) {
		// Same rule as the weekly comparison: one non-empty side is enough to redraw.
		if (cpcRatioMonthData != null && (!CollectionUtils.isEmpty(cpcRatioMonthData.getAfterService()) || !CollectionUtils.isEmpty(cpcRatioMonthData.getBeforeService()))) {
			chartView.setMonthDoubleData(cpcRatioMonthData.getAfterService(), cpcRatioMonthData.getBeforeService(), chartType);
		}
	}
}
