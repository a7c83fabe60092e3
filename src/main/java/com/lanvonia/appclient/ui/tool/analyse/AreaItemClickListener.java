/*
 * Applies a picked area: stores it on the activity, shows it in the label, marks it selected in
 * the picker, closes the picker and saves it under popularize_area.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.CollectionUtils;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final AnalyseIndexActivity activity;

	AreaItemClickListener(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes areaList, which the index callback fills from the reply's area list, so
		// the picker must list the same items in the same order.
		activity.popularizeArea = activity.areaList.get(position);
		activity.industryExpandText.setText(activity.popularizeArea);
		// The arrow is reset only when there is more than one area, matching the dropdown
		// listeners.
		if (activity.serviceOrder != null
				&& activity.serviceOrder.getErrorCode() == 0
				&& !CollectionUtils.isEmpty(activity.serviceOrder.getTotal()) && activity.serviceOrder
				.getTotal().size() > 1)
		activity.industryExpandText
				.setCompoundDrawablesWithIntrinsicBounds(
						0,
						0,
						R.drawable.overview_titel_arrow_grey_down,
						0);
		activity.areaPicker.setSelectedItem(position);
		activity.areaPicker.dismiss();
		activity.userPrefs.putString("popularize_area", activity.popularizeArea);
	}
}
