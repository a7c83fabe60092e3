/*
 * Routes taps on the tool list by position, logging each handled tap through DBLogDao before
 * acting. Positions 0 and 3 always open the account and keyword ranking screens. Positions 1 and 2
 * check the examination or analysis status through the fragment when a username is stored, and
 * otherwise open the matching report screen directly. Positions outside 0 to 3 do nothing.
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

class ToolItemClickListener implements AdapterView.OnItemClickListener {

    final ToolFragment fragment;

    ToolItemClickListener(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The preference is read with a null default, and TextUtils.isEmpty treats that null and
        // an empty string alike as no stored user.
        String username = PreferenceHelper.getInstance().getString("baidu_username", null);
        switch (position) {
            case 0: //数据概览
                // Every log entry uses the same tag, the value 2 and the same action key, with
                // only the item label differing.
                DBLogDao.getInstance().saveActionInfo("tool", 2, "action_for_tool_item", "item:数据概览");
                fragment.navigateTo(FragmentFactory.get(AccountActivity.class));
                break;
            case 1:
                DBLogDao.getInstance().saveActionInfo("tool", 2, "action_for_tool_item", "item:体检");
                if (!TextUtils.isEmpty(username)) {
                    fragment.checkExaminationStatus();
                } else {
                    fragment.navigateTo(FragmentFactory.get(ExaminationReportActivity.class));
                }
                break;
            case 2:
                DBLogDao.getInstance().saveActionInfo("tool", 2, "action_for_tool_item", "item:同行");
                if (!TextUtils.isEmpty(username)) {
                    fragment.checkAnalyseStatus();
                } else {
                    fragment.navigateTo(FragmentFactory.get(AnalyseReportActivity.class));
                }
                break;
            case 3: //关键词排名查询
                DBLogDao.getInstance().saveActionInfo("tool", 2, "action_for_tool_item", "item:关键词");
                fragment.navigateTo(FragmentFactory.get(KeywordRankingActivity.class));
                break;
        }
    }
}
