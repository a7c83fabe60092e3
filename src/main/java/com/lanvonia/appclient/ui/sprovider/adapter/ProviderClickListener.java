/*
 * Opens the provider details screen when a list row is tapped: each listener keeps the adapter,
 * for its context, and that row's provider, and onClick starts an Intent carrying the provider's
 * id.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 点击服务商条目时打开服务商详情页
 */
class ProviderClickListener implements View.OnClickListener {
    private final ServiceProviderAdapter adapter;
    private final ServiceProviderResponse response;

    ProviderClickListener(ServiceProviderAdapter adapter, ServiceProviderResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, FragmentFactory.get(ServiceProviderDetailsActivity.class));
        Bundle bundle = new Bundle();
        // Only the id is passed in the extras, under the key "spId", so the receiving screen must
        // read that same key.
        bundle.putString("spId", response.getSpId());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
