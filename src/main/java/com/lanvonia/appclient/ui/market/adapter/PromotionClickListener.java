/*
 * Forwards a promotion click to the adapter's listener with the URL index captured when the page
 * was built, not the pager position.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.view.View;

class PromotionClickListener implements View.OnClickListener {
    final PromotionAdapter adapter;
    final int position;

    PromotionClickListener(PromotionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.OnClick(position);
    }
}
