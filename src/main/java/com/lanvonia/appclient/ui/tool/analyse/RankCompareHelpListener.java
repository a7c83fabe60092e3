/*
 * Shows a help dialog on tap that explains the ranking comparison column. Its values read as my
 * rank and the rival's rank, separated by a bar.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.widget.AlertViewHelper;

class RankCompareHelpListener implements View.OnClickListener {
	final AllRepeatWordsActivity activity;

	RankCompareHelpListener(AllRepeatWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertViewHelper
				.showAlertView(
						activity,
						"排名对比",
						"排名对比是指您的投放的关键词的展示位置与竞争对手投放的同样的关键词的展示位置对比。\n数据显示形式为：我的排名 | 对手排名",
						3, "我知道了", null, null);
	}
}
