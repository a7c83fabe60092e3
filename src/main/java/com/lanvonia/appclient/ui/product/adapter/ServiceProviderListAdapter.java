/*
 * Binds a list of service providers to rows showing logo, name, price, rating, turnover, praise
 * rate and years in business. Callers replace the list with setProviderListData or append pages
 * with addProviderListData, and each call redraws the list. There are two tap paths. The row body
 * opens the provider details screen through a per-row listener. The select button uses one shared
 * listener from setOnclickListener, which finds the row from the button's tag.
 */
package com.lanvonia.appclient.ui.product.adapter;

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
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商列表适配器
 */
public class ServiceProviderListAdapter extends BaseAdapter {

    private List<CategoryServiceProviderRes> providers;
    private LayoutInflater inflater;
    Context context;
    /**
     * Shared by every row's select button; while it is null, buttons get no new listener.
     */
    private View.OnClickListener clickListener;

    public ServiceProviderListAdapter(Context context) {

        inflater = LayoutInflater.from(context);
        providers = new ArrayList<CategoryServiceProviderRes>();
        this.context = context;

    }

    @Override
    public int getCount() {

        return providers.size();
    }

    public void setOnclickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row's provider is looked up before the view is inflated or reused, and the same
        // object is given to the row's details listener.
        final CategoryServiceProviderRes serviceProvider = providers.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_category_provider_list, null);

        } 
        
            // 服务商LL
            LinearLayout llProviderDeail = ViewHolderUtil.get(convertView, R.id.ll_provider_detail);
            // 服务商logo
            ImageView ivIcon = ViewHolderUtil.get(convertView, R.id.iv_product_provider_icon);
            // 服务商名称
            TextView tvProName = ViewHolderUtil.get(convertView, R.id.tv_product_provider_name);
            // 服务商价格
            TextView tvPrice = ViewHolderUtil.get(convertView, R.id.tv_provider_price);
            // 评级
            RatingBar providerPoint = ViewHolderUtil.get(convertView, R.id.rb_provider_analyst_score);
            // 交易量
            TextView tvVolume = ViewHolderUtil.get(convertView, R.id.tv_cate_volume_num);
            // 好评率
            TextView tvGoodEvaluate = ViewHolderUtil.get(convertView, R.id.tv_good_evaluate_rate);
            // 从业时间
            TextView tvWorktime = ViewHolderUtil.get(convertView, R.id.tv_provider_work_time);
            // 选择该服务商按钮
            TextView tvSelectProvider = ViewHolderUtil.get(convertView, R.id.tv_select_provider);
            // 下划线
            View viewUnderLine = ViewHolderUtil.get(convertView, R.id.view_under_line);
         
            // Tagging the button with its position lets the single shared listener work out which
            // provider was chosen.
            tvSelectProvider.setTag(Integer.valueOf(position));
            tvSelectProvider.setVisibility(View.VISIBLE);
            // Without a shared listener the button is left as it was, so a recycled view keeps any
            // listener it already had.
            if (clickListener != null) {
                tvSelectProvider.setOnClickListener(clickListener);

            }

            // The divider shows on all but the last row; both cases are set because rows are
            // recycled.
            if (position == providers.size() - 1) {

                viewUnderLine.setVisibility(View.GONE);
            } else {
                viewUnderLine.setVisibility(View.VISIBLE);
            }
            String logoUrl = ApiUrls.IMAGE_BASE_URL + serviceProvider.getSpLogoUrl();

            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.category_product_icon_default)
                    .showImageOnFail(R.drawable.category_product_icon_default).build();

            ImageLoader.getInstance().displayImage(logoUrl, ivIcon, options);

            tvProName.setText(serviceProvider.getSpName());
            // An empty label price shows the fixed negotiable-price text; otherwise the price gets
            // a currency prefix.
            if (!StringUtils.isEmpty(serviceProvider.getLabelPrice())) {

                tvPrice.setText("￥" + serviceProvider.getLabelPrice());

            } else {
                tvPrice.setText("面议");
            }

            providerPoint.setRating((float) serviceProvider.getSpPoint());
            tvVolume.setText(serviceProvider.getTurnOver() + "笔");
            // Multiplying by 100.0 makes a double, so a rate of 0.5 prints as 50.0%, with the
            // decimal kept.
            tvGoodEvaluate.setText(serviceProvider.getPraiseRate() * 100.0 + "%");
            // Turnover and years are each shown with a unit character appended.
            tvWorktime.setText(serviceProvider.getDuraingYear() + "年");
            llProviderDeail.setOnClickListener(new ServiceProviderClickListener(this, serviceProvider));

        return convertView;

    }

    /**
     * Replaces all providers and redraws the list.
     */
    public void setProviderListData(List<CategoryServiceProviderRes> serviceProvider) {
        providers.clear();
        providers.addAll(serviceProvider);
        notifyDataSetChanged();

    }

    /**
     * Appends more providers after the current ones, leaving earlier rows in place.
     */
    public void addProviderListData(List<CategoryServiceProviderRes> serviceProvider) {

        providers.addAll(serviceProvider);
        notifyDataSetChanged();
    }

}
