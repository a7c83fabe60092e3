/*
 * Routes the SEM tool list to an examination screen based on the ToolRecord from a status request.
 * A successful record is checked in order: state "heing" starts the examination service and opens
 * the in-progress screen, a true type opens the setting screen, and otherwise the day count from
 * befpedate picks the report, the failure prompt or the index. Every error path sets error and
 * code on the fragment before openExaminationFailed is called.
 */
package com.lanvonia.appclient.ui.tool;

import android.content.Intent;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIndexActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIngActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationSettingActivity;
import com.lanvonia.appclient.ui.tool.model.ToolRecord;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * SEM tool list: the same routing as SemExaminationStatusCallback for a status request made
 * without a progress dialog (SemToolFragment.jumpToExamination).
 */
class ExaminationJumpCallback extends JsonResponseCallback<ToolRecord> {

	final SemToolFragment fragment;

	ExaminationJumpCallback(SemToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ToolRecord toolRecord) {
		// Only errorCode 0 counts as success; any other code, or a null record, falls through to
		// the generic failure message.
		if (toolRecord != null && toolRecord.getErrorCode() == 0) {
			if ("heing".equals(toolRecord.getState())) {
				// 体检中：超过15整天算作体检时间过长
				long ingTime = System.currentTimeMillis() - toolRecord.getBefpedate();
				// The divisor is 86,400,000 ms per day and the division truncates: 16 days and 3
				// hours gives 16, so the flag is true; 15 days and 23 hours gives 15, false.
				int count = (int) (ingTime / (1000 * 60 * 60 * 24));
				AppSession.getInstance().setExIngLong(count > 15);
				Intent intent = new Intent();
				intent.setAction("com.lanvonia.appclient.service.ExaminationService");
				// Setting the package makes the intent point at this app's own service.
				intent.setPackage(fragment.getActivity().getPackageName());
				fragment.getActivity().startService(intent);
				fragment.navigateTo(FragmentFactory.get(ExaminationIngActivity.class));
			} else if (Boolean.TRUE.equals(toolRecord.getType())) {
				AppSession.getInstance().setExIngLong(true);
				fragment.navigateTo(FragmentFactory.get(ExaminationSettingActivity.class));
			} else {
				// Zero or less takes the today branch, where the score's whole part decides
				// between the failure prompt (0) and the report; above zero opens the index.
				int day = DateUtils.getDayNum(System.currentTimeMillis(), toolRecord.getBefpedate());
				if (day <= 0) {
					// 今天已体检：分数为0表示今天体检失败
					if ((int) toolRecord.getBefscore() == 0) {
						fragment.error = "非常抱歉，您的账户今天体检失败，请明天再试";
						fragment.code = toolRecord.getErrorCode();
						fragment.openExaminationFailed();
					} else {
						fragment.navigateTo(FragmentFactory.get(ExaminationReportActivity.class));
					}
				} else {
					fragment.navigateTo(FragmentFactory.get(ExaminationIndexActivity.class));
				}
			}
		} else {
			fragment.error = "抱歉啊，网络不给力，没有获取到体检的情况";
			// A null record has no code to report, so -1 is used.
			fragment.code = toolRecord != null ? toolRecord.getErrorCode() : -1;
			fragment.openExaminationFailed();
		}
	}

	@Override
	public void onFailure(String msg) {
		// msg is ignored; the fixed message and code -1 are shown instead.
		fragment.error = "抱歉啊，网络不给力，没有获取到体检的情况";
		fragment.code = -1;
		fragment.openExaminationFailed();
	}
}
