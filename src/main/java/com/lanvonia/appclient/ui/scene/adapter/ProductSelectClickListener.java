/*
 * Toggles one service in the adapter's selection set, posts a ProductChangeEvent on the default
 * EventBus and redraws the list so the row shows its new state.
 */
package com.lanvonia.appclient.ui.scene.adapter;

import android.view.View;

import com.lanvonia.appclient.event.ProductChangeEvent;
import com.lanvonia.appclient.ui.scene.model.SceneItem;

import de.greenrobot.event.EventBus;

/**
 * Selects or unselects a service and tells the scene page, which counts the selection.
 */
class ProductSelectClickListener implements View.OnClickListener {
    final SceneAdapter adapter;
    final SceneItem product;

    ProductSelectClickListener(SceneAdapter adapter, SceneItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        int prodId = product.getProdId();
        // Set.remove boxes the int and returns whether the id was present, so one call both tests
        // and unselects. Unselecting puts the id in the second argument and selecting puts it in
        // the first.
        if (adapter.selectedProdIds.remove(prodId)) {
            EventBus.getDefault().post(new ProductChangeEvent(0, prodId));
        } else {
            adapter.selectedProdIds.add(prodId);
            EventBus.getDefault().post(new ProductChangeEvent(prodId, 0));
        }
        adapter.notifyDataSetChanged();
    }
}
