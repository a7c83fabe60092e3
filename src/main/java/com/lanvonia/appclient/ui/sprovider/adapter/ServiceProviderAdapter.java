/*
 * Shows one row per service provider: setProviderData copies a new list into providers and asks
 * the view to redraw, and getView binds each row's logo, name, rating and new-message hint, then
 * attaches a ProviderClickListener that opens that provider's details.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.sprovider.model.MsgCountResponse;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商列表适配器
 */
public class ServiceProviderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ServiceProviderResponse> providers;
    private List<MsgCountResponse> items;
    /**
     * Package-private so ProviderClickListener can start the details activity with it.
     */
    Context context;

    public ServiceProviderAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.providers = new ArrayList<>();
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return providers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ServiceProviderResponse response = providers.get(position);


        if (convertView == null) {

            // Inflated without a parent; a recycled convertView skips this and is rebound below,
            // so every view must be set again on each call.
            convertView = inflater.inflate(R.layout.adapter_my_service_provider, null);
        }

        LinearLayout llProduct = ViewHolderUtil.get(convertView, R.id.ll_product);
        ImageView ivProviderIcon = ViewHolderUtil.get(convertView, R.id.iv_my_provider_icon);
        TextView tvProviderName = ViewHolderUtil.get(convertView, R.id.tv_my_provider_name);
        RatingBar rbServiceScore = ViewHolderUtil.get(convertView, R.id.rb_my_provider_score);
        TextView tvContent = ViewHolderUtil.get(convertView, R.id.tv_my_new_message);

        // The logo path is appended to IMAGE_BASE_URL; if the load fails or the URI is empty, the
        // options show the default provider icon.
        String uri = ApiUrls.IMAGE_BASE_URL + response.getLogoUrl();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.service_provider_icon_default)
                .showImageOnFail(R.drawable.service_provider_icon_default)
                .build();
        ImageLoader.getInstance().displayImage(uri, ivProviderIcon, options);
        tvProviderName.setText(response.getSpName());
        rbServiceScore.setRating(response.getSpPoint());

        // 有新消息时显示提示
        if (response.getNewSpMsgCount().equals("0")) {
            tvContent.setVisibility(View.GONE);
        } else {

            tvContent.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind ties the click to the provider now in this recycled row, not
        // the one it held before.
        llProduct.setOnClickListener(new ProviderClickListener(this,response));

        return convertView;
    }

    public void setProviderData(List<ServiceProviderResponse> list) {
        // Clearing and then copying keeps a separate list, so later changes to the caller's list
        // do not alter the rows; notifyDataSetChanged makes the view call getView again.
        providers.clear();
        providers.addAll(list);
        notifyDataSetChanged();
    }
}
