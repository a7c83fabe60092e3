/*
 * Passes every click to the fragment's onClick, so all click handling for these views stays in one
 * place.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

/**
 * 将点击事件转交给Fragment处理
 */
class ProviderFragmentClickRelayOther implements View.OnClickListener {
    private final CategoryProviderListFragment_ fragment;

    ProviderFragmentClickRelayOther(final CategoryProviderListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
