/*
 * Feeds a list of five fixed step titles and marks how far the steps have got. Each row shows its
 * title plus either a progress bar, for a step not yet reached, or an image, for a reached step,
 * chosen by comparing the row position with the value passed to setItem.
 */
package com.lanvonia.appclient.ui.tool.analyse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.ViewHolderUtil;

public class AnalyseStepAdapter extends BaseAdapter {
	private LayoutInflater mInflater; // 扩展/绑定到xml布局文件。
	/**
	 * These three fields are overwritten on every getView call and only hold the views of the row
	 * being bound at the time.
	 */
	private TextView tv_ex_list;
	private ProgressBar pb_ex_list;
	private ImageView iv_ex_list;
	private String[] stepTitle = { "数据收集", "账户分析", "同行分析", "指标对比", "报告生成" };
	/**
	 * At -1 no row counts as reached, so every row shows its progress bar.
	 */
	private int macthActionStep = -1;

	/**
	 * 构造函数初始化对象
	 **/
	public AnalyseStepAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * This only stores the step and does not call notifyDataSetChanged, so rows already on screen
	 * keep their old state until the list binds them again.
	 */
	public void setItem(int step) {
		macthActionStep = step;
	}

	// 获取数据的个数
	@Override
	public int getCount() {
		return stepTitle.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 生成每个项显示的View项
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and every view state is set again below so that nothing
		// from the row's previous position carries over.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_ui2_examination_ing, null);
		}
		tv_ex_list = ViewHolderUtil.get(convertView, R.id.tv_exIngWhite);
		pb_ex_list = ViewHolderUtil.get(convertView, R.id.pb_exListview);
		iv_ex_list = ViewHolderUtil.get(convertView, R.id.iv_exIngImage);
		tv_ex_list.setVisibility(View.VISIBLE);
		tv_ex_list.setText(stepTitle[position]);
		// With step 2, rows 0 to 2 show the image and rows 3 and 4 show the progress bar.
		if (position <= macthActionStep) {
			pb_ex_list.setVisibility(View.GONE);
			iv_ex_list.setVisibility(View.VISIBLE);
		} else {
			pb_ex_list.setVisibility(View.VISIBLE);
			iv_ex_list.setVisibility(View.GONE);
		}
		return convertView;
	}
}
