/*
 * Opens OverviewActivity for the tapped traffic column: the column name from customerCols goes
 * along as the traffic_col extra, then a left-push transition plays and a traffic_overview_detail
 * event is logged.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.FragmentFactory;
import com.umeng.analytics.MobclickAgent;

class IndexOverviewNavigationListener implements AdapterView.OnItemClickListener {
    final IndexOverviewActivity activity;

    IndexOverviewNavigationListener(IndexOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, FragmentFactory.get(OverviewActivity.class));
        // position indexes customerCols, so that list must match the adapter order.
        intent.putExtra("traffic_col", (String) this.activity.customerCols.get(position));
        this.activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly to apply to this launch.
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        MobclickAgent.onEvent(this.activity, "traffic_overview_detail");
    }
}
