/*
 * Opens the area picker under the area label, and turns the label's arrow upward while it is open.
 * The picker only opens once an area reply with error code 0 and at least two areas is stored.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.CollectionUtils;

/**
 * Description : 弹出地区选择框点击监听器
 * 
 */
class AreaDropdownClickListener implements View.OnClickListener {
	final AnalyseIndexActivity activity;

	AreaDropdownClickListener(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// With one area or none, the label has no arrow and tapping does nothing.
		if (activity.serviceOrder != null
				&& activity.serviceOrder.getErrorCode() == 0
				&& !CollectionUtils.isEmpty(activity.serviceOrder.getTotal()) && activity.serviceOrder
				.getTotal().size() > 1) {
			activity.industryExpandText.setCompoundDrawablesWithIntrinsicBounds(
							0,
							0,
							R.drawable.overview_titel_arrow_grey_up,
							0);
			activity.areaPicker.showAsDropDown(activity.industryExpandText, true,
					0);
		}
	}
}
