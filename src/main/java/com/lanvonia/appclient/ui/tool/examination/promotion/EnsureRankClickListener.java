/*
 * Click listener for the ensure-rank screen whose onClick is empty, so views given it accept taps
 * to no effect.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

/**
 * 点击事件
 */
class EnsureRankClickListener implements View.OnClickListener {
    private final EnsureRankActivity activity;

    EnsureRankClickListener(EnsureRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 不处理点击
    }
}
