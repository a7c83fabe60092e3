/*
 * Dispatches a tap on one of four fixed list positions. Each branch first writes an action log
 * entry under "sem_tool" with that item's label. It then either opens a screen class that
 * FragmentFactory resolves, through the fragment's navigateTo, or, for positions 1 and 2 when a
 * username is stored, hands the work to a fragment method.
 */
package com.lanvonia.appclient.ui.tool;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.tool.account.AccountActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.ui.tool.keyword.KeywordRankingActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;

/**
 * Routes taps on the SEM tool list by position, in the order SemToolFragment.initData adds the
 * items. With a bound Baidu account, the examination and the peer analysis ask the server for
 * their status first; without one they open the sample report.
 */
class SemToolItemClickListener implements AdapterView.OnItemClickListener {

	final SemToolFragment fragment;

	SemToolItemClickListener(SemToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read once per tap. A null or empty value counts as no bound account for positions 1 and
		// 2, and positions 0 and 3 ignore it.
		String username = PreferenceHelper.getInstance().getString("baidu_username", null);
		// A position outside 0 to 3 matches no case, so nothing is logged and nothing opens.
		switch (position) {
			case 0: //数据概览
				DBLogDao.getInstance().saveActionInfo("sem_tool", 2, "action_for_tool_item", "item:数据概览");
				fragment.navigateTo(FragmentFactory.get(AccountActivity.class));
				break;
			case 1:
				DBLogDao.getInstance().saveActionInfo("sem_tool", 2, "action_for_tool_item", "item:体检");
				// The log entry is written in both branches, so it does not show whether the
				// status check or the sample report followed.
				if (!TextUtils.isEmpty(username)) {
					fragment.checkExaminationStatus();
				} else {
					fragment.navigateTo(FragmentFactory.get(ExaminationReportActivity.class));
				}
				break;
			case 2:
				DBLogDao.getInstance().saveActionInfo("sem_tool", 2, "action_for_tool_item", "item:同行");
				// Same rule as position 1: only an empty username leads to the report screen class
				// instead of the server status request.
				if (!TextUtils.isEmpty(username)) {
					fragment.loadAnalyseStatus();
				} else {
					fragment.navigateTo(FragmentFactory.get(AnalyseReportActivity.class));
				}
				break;
			case 3: //关键词排名查询
				DBLogDao.getInstance().saveActionInfo("sem_tool", 2, "action_for_tool_item", "item:关键词");
				fragment.navigateTo(FragmentFactory.get(KeywordRankingActivity.class));
				break;
		}
	}
}
