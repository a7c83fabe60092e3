/*
 * Delegates every row's binding to the detail activity's setServiceProviderData(holder, item). The
 * adapter itself only supplies the context and the layout resource.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Context;

import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * 服务商列表适配器，每一行由详情页填充
 */
class ProviderListAdapter extends BaseListAdapter<CategoryServiceProviderRes> {
    private final CateProductDetailsBActivity activity;

    ProviderListAdapter(final CateProductDetailsBActivity activity, final Context context, final int resource) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, CategoryServiceProviderRes item) {
        activity.setServiceProviderData(holder, item);
    }

}
