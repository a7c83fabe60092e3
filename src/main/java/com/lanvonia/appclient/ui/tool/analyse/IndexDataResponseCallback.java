/*
 * Applies the area reply for the analyse start page. It ends the loading dialog and stores a
 * successful reply as serviceOrder, which the dropdown listeners check before acting. It also
 * saves the reply's URL, refills areaList and chooses the area shown in the label.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.AreaUrlResult;
import com.mirror.android.common.util.CollectionUtils;

/**
 * Description : 地区数据
 * 
 */
class IndexDataResponseCallback extends
		JsonResponseCallback<AreaUrlResult> {
	final AnalyseIndexActivity activity;

	IndexDataResponseCallback(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AreaUrlResult result) {
		// The dialog is nulled after notifyFinish so a later reply does not notify it again.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.notifyFinish();
			activity.loadingDialog = null;
		}
		if (result != null && result.getErrorCode() == 0) {
			activity.serviceOrder = result;
			activity.userPrefs.putString("popularize_url", result.getUrl());
			// With exactly one area the arrow is removed, since the dropdown listeners will not
			// open the picker.
			if (!CollectionUtils.isEmpty(result.getTotal()) && result.getTotal()
					.size() < 2) {
				activity.industryExpandText
						.setCompoundDrawablesWithIntrinsicBounds(
								0,
								0,
								0,
								0);
			}
			if (!CollectionUtils.isEmpty(result.getTotal())) {
				activity.areaList.clear();
				// 加入所有
				activity.areaList.addAll(result.getTotal());
				// An area already set on the activity is kept; only when none is set does the
				// reply's own area fill it.
				if (activity.popularizeArea != null) {
					if (activity.areaPicker != null) {
						activity.areaPicker.setItems(activity.areaList,
								activity.popularizeArea);
					}
				} else {
					activity.popularizeArea = result.getArea();
					if (activity.areaPicker != null) {
						activity.areaPicker.setItems(activity.areaList,
								activity.popularizeArea);
					}
				}
				activity.industryExpandText.setText(activity.popularizeArea);
			}
		}
	}

	/**
	 * On failure the label still shows any area already known, and areaList and serviceOrder stay
	 * as they were.
	 */
	@Override
	public void onFailure(String message) {
		if (activity.popularizeArea != null) {
			activity.industryExpandText.setText(activity.popularizeArea);
		}
	}
}
