/*
 * Dials customer service from the search page's no-result view. It uses the number stored in
 * PrefsManager under pfphone, or the built-in default when none is stored.
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

/**
 * 搜索无结果时拨打客服电话
 */
class CallSearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    CallSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
        activity.startActivity(intent);
    }
}
