/*
 * Opens the phone dialer from the provider search's no-result view. The number is the one stored
 * under "pfphone", or the built-in fallback when nothing is stored.
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

/**
 * 服务商搜索无结果时拨打客服电话
 */
class ProviderCallSearchClickListener implements View.OnClickListener {
    final SearchProviderListFragment fragment;

    ProviderCallSearchClickListener(SearchProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
        fragment.startActivity(intent);
    }
}
