/*
 * Handles each analysis-status poll reply by setting the prompt text from the prompt type and
 * moving the progress list to the reported step. It then either schedules the next poll or leaves
 * for the report or failure screen. Polling is a loop: statuses 1 to 5 and unknown statuses post
 * message 2 to messageHandler after 10000 ms. Handling that message calls startAnalysing, and its
 * reply lands here again.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.PromptInfo;
import com.lanvonia.appclient.util.FragmentFactory;

class AnalysingStatusCallback extends JsonResponseCallback<PromptInfo> {
	final AnalyseIngActivity activity;

	AnalysingStatusCallback(AnalyseIngActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("UseValueOf")
	@Override
	public void onSuccess(PromptInfo result) {
		if (result != null) {
			int index = result.getStatus();
			Log.d("JQ", "status = " + index);
			int promptType = result.getPromptType();
			// Prompt types outside 1 to 4 leave the current text unchanged.
			switch (promptType) {
			case 1:
				activity.analysingText.setText("首次分析约1-4分钟");
				break;
			case 2:
				activity.analysingText.setText("因地域更换，本次分析约1-4分钟");
				break;
			case 3:
				activity.analysingText.setText("分析进行中");
				break;
			case 4:
				activity.analysingText.setText("您长时间未做同行分析，行业已风云变幻，本次分析约1-4分钟");
				break;
			}

			// For statuses 1 to 5 the highlighted step is the status minus one, so status 3
			// selects item 2, and the next poll follows 10 seconds later.
			switch (index) {
			case 1:
				activity.analysingAdapter.setItem(0);
				activity.analysingAdapter.notifyDataSetChanged();
				activity.messageHandler.sendEmptyMessageDelayed(2, 10000);
				break;
			case 2:
				activity.analysingAdapter.setItem(1);
				activity.analysingAdapter.notifyDataSetChanged();
				activity.messageHandler.sendEmptyMessageDelayed(2, 10000);
				break;
			case 3:
				activity.analysingAdapter.setItem(2);
				activity.analysingAdapter.notifyDataSetChanged();
				activity.messageHandler.sendEmptyMessageDelayed(2, 10000);
				break;
			case 4:
				activity.analysingAdapter.setItem(3);
				activity.analysingAdapter.notifyDataSetChanged();
				activity.messageHandler.sendEmptyMessageDelayed(2, 10000);
				break;
			case 5:
				activity.analysingAdapter.setItem(4);
				activity.analysingAdapter.notifyDataSetChanged();
				activity.messageHandler.sendEmptyMessageDelayed(2, 10000);
				break;
			// Status 6 marks the last step, item 5, then closes this screen and opens the report,
			// so no further poll is scheduled.
			case 6:// 处理完毕
				activity.analysingAdapter.setItem(5);
				activity.analysingAdapter.notifyDataSetChanged();
				activity.finish();
				activity.startActivity(FragmentFactory
						.get(AnalyseReportActivity.class));
				break;
			// Status 7 passes the server's error text to the failure screen and stops polling.
			case 7:// 分析失败
				activity.finish();
				Intent intent = new Intent(activity,
						FragmentFactory.get(AnalyseFailedActivity.class));
				intent.putExtra("error", result.getErrorInfo());
				activity.startActivity(intent);
				break;
			// Any other status keeps polling without touching the step list.
			default:
				activity.messageHandler.sendEmptyMessageDelayed(2, 10000);
				break;
			}
		} else {// 获取状态失败
			activity.finish();
			Intent intent = new Intent(activity,
					FragmentFactory.get(AnalyseFailedActivity.class));
			intent.putExtra("error", "服务器开小差了，请稍后重试！");
			activity.startActivity(intent);
		}
	}

	@Override
	public void onFailure(String message) {
		activity.finish();
		Intent intent = new Intent(activity,
				FragmentFactory.get(AnalyseFailedActivity.class));
		intent.putExtra("error", "服务器开小差了，请稍后重试！");
		activity.startActivity(intent);
	}
}
