/*
 * Click handler that hands the tap to PromotionActions.contactUs, building a new PromotionActions
 * on the held activity for each tap.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Activity;
import android.view.View;

import com.lanvonia.appclient.ui.tool.examination.promotion.actions.PromotionActions;

/**
 * 电话联系分析师：各体检详情页底部的电话按钮，打开拨号界面并填入平台电话
 */
class PhoneClickListener implements View.OnClickListener {

    private final Activity activity;

    PhoneClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PromotionActions(activity).contactUs();
    }
}
