/*
 * Handles a click on a report item. It reads the item number from the view tag, logs the click
 * with the item's title when the activity has a Baidu username, then opens a detail screen chosen
 * by the item number and the stored serving-order flag. Every detail screen gets the same Bundle
 * holding the number under promotion_qitem. Item 17 reloads the report instead of opening a
 * screen, and numbers without a case do nothing beyond the optional log.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.tool.examination.promotion.AreaSettingAbnormalActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.EnsureRankActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.HighCostDangerousWordsActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.HighRiskSearchWordsActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.HotWordsRankingTerribleActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.KeywordsLessPeerActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.MaliciousClickRiskActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.MissHotWordsChanceActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.PriceHighActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.SettingNegativeWordsActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.mirror.android.common.util.StringUtils;

/**
 * 报告项目点击
 */
class ExaminationReportItemClickListener implements View.OnClickListener {

    final ExaminationReportActivity activity;

    ExaminationReportItemClickListener(ExaminationReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 体检报告中每个项目下钻详情QITEM自主拟定
        int qitem = (Integer) view.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("promotion_qitem", qitem);
        // 记录日志
        String itemTitle = null;
        // A flag of 0 or absent selects problemTitles, any other value servingProblemTitles. Item
        // numbers start at 1, so qitem - 1 is the array index: qitem 3 reads index 2. This lookup
        // runs before the switch, so every clicked number, including 17, must be between 1 and the
        // chosen array's length.
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0) {
            itemTitle = "item:" + activity.problemTitles[qitem - 1];
        } else {
            itemTitle = "item:" + activity.servingProblemTitles[qitem - 1];
        }
        if (!StringUtils.isEmpty(activity.baiduUsername)) {
            DBLogDao.getInstance().saveActionInfo(
                    "examination_report",
                    1, "action_for_examination_item",
                    itemTitle);
        }
        // Items 1 and 2 choose their screen by the same serving-order flag used for the title;
        // items 3, 4, 8, 9, 12 and 13 each open one fixed screen.
        switch (qitem) {
            case 1:
                if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0) {
                    activity.startActivity(FragmentFactory
                            .get(HighRiskSearchWordsActivity.class), bundle);
                } else {
                    activity.startActivity(
                            FragmentFactory.get(SettingNegativeWordsActivity.class),
                            bundle);
                }
                break;
            case 2:
                if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0) {
                    activity.startActivity(FragmentFactory
                            .get(PriceHighActivity.class), bundle);
                } else {
                    activity.startActivity(
                            FragmentFactory.get(EnsureRankActivity.class),
                            bundle);
                }
                break;
            case 3:
                activity.startActivity(FragmentFactory
                        .get(MaliciousClickRiskActivity.class), bundle);
                break;
            case 4:
                activity.startActivity(FragmentFactory
                        .get(AreaSettingAbnormalActivity.class), bundle);
                break;
            case 8:
                activity.startActivity(FragmentFactory
                        .get(KeywordsLessPeerActivity.class), bundle);
                break;
            case 9:
                activity.startActivity(FragmentFactory
                        .get(HighCostDangerousWordsActivity.class), bundle);
                break;
            case 12:
                activity.startActivity(FragmentFactory
                        .get(HotWordsRankingTerribleActivity.class), bundle);
                break;
            case 13:
                activity.startActivity(FragmentFactory
                        .get(MissHotWordsChanceActivity.class), bundle);
                break;
            case 17:
                // Item 17 stays on this screen and reloads the report in place.
                activity.loadReport();
                break;
            default:
                break;
        }
    }
}
