/*
 * Adapter for the evaluation list that hands the binding of each EvaluateItem row to the
 * activity's bindEvaluateItem. Storing the layout resource and the item list is left to
 * HolderAdapter.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Context;

import com.lanvonia.appclient.ui.sprovider.model.EvaluateItem;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 适配器
 */
class ProductEvaluateAdapter extends HolderAdapter<EvaluateItem> {
    private final ProductEvaluateActivity activity;

    ProductEvaluateAdapter(final ProductEvaluateActivity activity, final Context context, final int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, EvaluateItem item) {
        // How a row looks is decided entirely by the activity.
        activity.bindEvaluateItem(holder, item);
    }

}
