/*
 * Opens a HelpDialog for one metric cell when its help button is tapped, using the adapter's
 * context and the descriptionMap text for the column at the captured position.
 */
package com.lanvonia.appclient.ui.tool.account.adapter;

import android.view.View;

import com.lanvonia.appclient.ui.tool.account.views.HelpDialog;

/**
 * 
 * @filename TrafficHelpClickListener.java
 * 
 * @description 总览数据项帮助信息监听器
 */
class TrafficHelpClickListener implements View.OnClickListener {
    final TrafficAdapter outer;
    final int position;

    TrafficHelpClickListener(TrafficAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    /**
     * The column key is read from outer.cols at click time, so a list swapped in by setCols after
     * binding is the one looked up, and a shorter list can make the captured position out of
     * range.
     */
    @Override
    public void onClick(View v) {
        // 弹出对话框
        HelpDialog dialog = new HelpDialog(outer.context, outer.descriptionMap.get(outer.cols.get(this.position)));
        dialog.show();
    }
}
