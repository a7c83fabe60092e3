/*
 * CommonAdapter for the success-case rows. Row binding is delegated to TalentDetailsActivity's
 * setSuccessCaseInfo, so changing a row's content means changing that method, not this adapter.
 */
package com.lanvonia.appclient.ui.ask;

import android.content.Context;

import com.lanvonia.appclient.ui.ask.model.SuccessCase;
import com.lanvonia.appclient.widget.adapter.CommonAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 大咖成功案例列表适配器，每行由详情页填充
 */
class SuccessCaseAdapter extends CommonAdapter<SuccessCase> {

	final TalentDetailsActivity activity;

	/**
	 * layoutId is the row layout handed to CommonAdapter.
	 */
	SuccessCaseAdapter(TalentDetailsActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, SuccessCase item) {
		activity.setSuccessCaseInfo(holder, item);
	}
}
