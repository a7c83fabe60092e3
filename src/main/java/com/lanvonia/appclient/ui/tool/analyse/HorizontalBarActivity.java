/*
 * Landscape screen that draws the keyword contact-ratio list passed in under "data" on a bar
 * chart, and closes from a close icon.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.entity.analyse.KeywordContactratio;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.views.HorizontalBarChart;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @description 横屏同行分析图表
 * 
 */
@EActivity(R.layout.horizontal_bar_activity)
public class HorizontalBarActivity extends BaseActivity {

	@ViewById(R.id.hbc_horizontalbarchart)
	HorizontalBarChart barChart;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		// Forces landscape regardless of how the caller was oriented.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
	}

	@Override
	public void initBoot() {
	}

	@Click({ R.id.iv_close })
	void onClick(View view) {
		switch (view.getId()) {
		// Closing only finishes; no result is set.
		case R.id.iv_close:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void initData(Intent intent) {
		// Precondition: the launching intent carries extras holding this list, as
		// AnalyseReportActivity sends them.
		ArrayList<KeywordContactratio> keywordContactRatios = intent.getExtras()
				.getParcelableArrayList("data");
		barChart.setDatas(keywordContactRatios, true);
	}

	@Override
	public String getName() {
		return "横屏同行分析报告图表";
	}

}
