/*
 * Binds each OrderItem to a row of the order list: product name, status texts, state-change date,
 * provider logo, name and price. It then lets OrderListFragment fill the payment and action areas.
 * Click listeners are created on each bind and capture the item, so a recycled row acts on the
 * item it currently shows.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class OrderListAdapter extends HolderAdapter<OrderItem> {
    /**
     * Owning fragment; the listeners reach navigation and startActivity through it.
     */
    final OrderListFragment fragment;

    OrderListAdapter(OrderListFragment fragment, Context context, int id) {
        super(context, id);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, OrderItem item) {
        // 服务名称
        String productName = item.getProdName();
        // An empty product name shows a placeholder saying the service item is still to be
        // confirmed.
        if (StringUtils.isEmpty(productName))
            productName = "服务项目待确认";
        holder.setText(R.id.tv_product_name, productName);
        // 订单状态
        holder.setText(R.id.tv_order_status_value, item.getOrderStateValueString());
        // 订单状态描述
        holder.setText(R.id.tv_order_status_desc, item.getOrderStateDescString());
        // 订单时间
        if (item.getOrderStateChangeTime() == 0L) {
            // A zero change time means no date is known, so the date view is hidden rather than
            // showing a formatted epoch.
            holder.setVisible(R.id.tv_order_date, false);
        } else {
            // Visibility is set in both branches because a recycled row may have been hidden for
            // an earlier item.
            holder.setVisible(R.id.tv_order_date, true);
            holder.setText(R.id.tv_order_date, DateUtils.getShort(item.getOrderStateChangeTime()));
        }

        ImageView providerLogoView = (ImageView)holder.getView(R.id.iv_provider_logo);
        String providerLogoUrl = ApiUrls.IMAGE_BASE_URL + item.getSpLogo();
        // The default provider icon is used while loading, on failure and for an empty URI.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.service_provider_icon_default)
                .showImageOnFail(R.drawable.service_provider_icon_default)
                .showImageOnLoading(R.drawable.service_provider_icon_default)
                .build();
        ImageLoader.getInstance().displayImage(providerLogoUrl, providerLogoView, options);
        String spName = item.getSpName();
        // An empty provider name shows a placeholder saying the provider is still pending.
        if (StringUtils.isEmpty(spName))
            spName = "服务商待定中";
        holder.setText(R.id.tv_provider_name, spName);
        holder.setText(R.id.tv_label_price, item.getSpPriceString());
        fragment.bindPaymentInfo(holder, item);
        fragment.bindActionButtons(holder, item);
        // The phone icon appears only when the item has a provider name; ProviderDialClickListener
        // falls back to a stored number when that provider has no phone.
        if (StringUtils.isEmpty(item.getSpName())) {
            holder.setVisible(R.id.iv_provider_phone, false);
        } else {
            holder.setVisible(R.id.iv_provider_phone, true);
            holder.setOnClickListener(R.id.iv_provider_phone, new ProviderDialClickListener(this, item));
        }
        holder.setOnClickListener(R.id.ll_product_info, new OrderDetailClickListener(this, item));
    }
}
