/*
 * Opens the release-need screen with the adapter's category. The category is read at tap time, so
 * it reflects the latest data set, and it is put into the bundle even when null.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ReleaseNeedClickListener implements View.OnClickListener {
    final ExpandableProductAdapter adapter;

    ReleaseNeedClickListener(ExpandableProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FragmentFactory.get(ReleaseNeedActivity.class));
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", adapter.category);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
