/*
 * Opens the same HelpDialog as the help button, for a tap anywhere on a metric row's help layout;
 * TrafficAdapter attaches it only while that row's help button is visible.
 */
package com.lanvonia.appclient.ui.tool.account.adapter;

import android.view.View;

import com.lanvonia.appclient.ui.tool.account.views.HelpDialog;

/**
 * 
 * @filename TrafficRowClickListener.java
 * 
 * @description 总览数据行监听
 */
class TrafficRowClickListener implements View.OnClickListener {
    final TrafficAdapter outer;
    final int position;

    TrafficRowClickListener(TrafficAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If descriptionMap has no entry for the column, HelpDialog receives null as its text.
        HelpDialog dialog = new HelpDialog(outer.context, outer.descriptionMap.get(outer.cols.get(position)));
        dialog.show();
    }
}
