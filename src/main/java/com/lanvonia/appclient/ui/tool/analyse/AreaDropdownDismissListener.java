/*
 * Restores the downward arrow on the area label when the picker closes. The same two-area check as
 * the click listener stops an arrow from reappearing after the index callback removed it for a
 * single area.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.CollectionUtils;

/**
 * Description : 地区选择框消失监听器
 * 
 */
class AreaDropdownDismissListener implements PopupWindow.OnDismissListener {
	final AnalyseIndexActivity activity;

	AreaDropdownDismissListener(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.serviceOrder != null
				&& activity.serviceOrder.getErrorCode() == 0
				&& !CollectionUtils.isEmpty(activity.serviceOrder.getTotal()) && activity.serviceOrder
				.getTotal().size() > 1) {
			activity.industryExpandText.setCompoundDrawablesWithIntrinsicBounds(
							0,
							0,
							R.drawable.overview_titel_arrow_grey_down,
							0);
		}
	}
}
