/*
 * Feeds a category's product list into a list view and, when there are no products, shows either
 * one prompt row or one blank row. Callers fill it with setCommonProductListData, append pages
 * with addCommonProductListData, and call showNoProdList to mark the empty case; each call redraws
 * the list. The stored category is shared with the row click listeners, and the last product row
 * shows an extra link to the release-need screen.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:分类产品列表适配器，无数据时显示提示
 * 
 */
public class ExpandableProductAdapter extends BaseAdapter {
    Context context;
    private List<CategoryProductListResponse> products;
    private LayoutInflater inflater;
    /**
     * Category passed with the latest data; the click listeners read it at tap time, so it is null
     * until data is set.
     */
    Category category;
    private String noDataMessage;
    /**
     * Set by showNoProdList: above zero makes the empty row blank, zero or below shows the
     * no-products prompt.
     */
    int noDataState;

    public ExpandableProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        products = new ArrayList<CategoryProductListResponse>();
    }

    @Override
    public int getCount() {
        // One row is reported only while noDataMessage equals the marker "noDataShow", and that
        // row is drawn by the empty branch of getView. Any other message, or none, gives the real
        // product count, so an empty list without the marker shows nothing.
        if (StringUtils.isEmpty(noDataMessage) || !noDataMessage.equals("noDataShow")) {
            return products.size();

        }
        return 1;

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
        if (convertView == null) {
            // Rows are recycled, so each branch below sets the visibility of every section;
            // otherwise a reused row could keep the state of its previous product.
            convertView = inflater.inflate(R.layout.adapter_wechat_expand, null);
        }
        LinearLayout llExpand = ViewHolderUtil.get(convertView, R.id.ll_expand_list);
        CircleImageView ivLogoProduct = ViewHolderUtil.get(convertView, R.id.iv_logo_product);
        TextView tvProductTitle = ViewHolderUtil.get(convertView, R.id.tv_product_title);
        TextView tvProductDesc = ViewHolderUtil.get(convertView, R.id.tv_product_desc);
        TextView tvReferencePrice = ViewHolderUtil.get(convertView, R.id.tv_reference_price);
        TextView tvVolumeNum = ViewHolderUtil.get(convertView, R.id.tv_volume_num);
        LinearLayout llPeerUse = ViewHolderUtil.get(convertView, R.id.ll_peer_use);
        ProgressBar pbPeerUse = ViewHolderUtil.get(convertView, R.id.pb_peer_use);
        TextView tvPeerUse = ViewHolderUtil.get(convertView, R.id.tv_peer_use_percent);
        TextView tvOutPut = ViewHolderUtil.get(convertView, R.id.tv_out_put);
        View viewLine = ViewHolderUtil.get(convertView, R.id.view_line);
        TextView tvCategoryProductOne = ViewHolderUtil.get(convertView, R.id.tv_category_product_one);
        LinearLayout llNoData = ViewHolderUtil.get(convertView, R.id.ll_no_data);
        TextView tvInfo = ViewHolderUtil.get(convertView, R.id.tv_prompt_info);
        LinearLayout llHasData = ViewHolderUtil.get(convertView, R.id.ll_has_data);
        LinearLayout llIconContent = ViewHolderUtil.get(convertView, R.id.ll_icon_content);

        if (!CollectionUtils.isEmpty(products)) {
            final CategoryProductListResponse categoryProd = products.get(position);
            llHasData.setVisibility(View.VISIBLE);
            llIconContent.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // Only the last product row shows the release-need link, so it appears once at the
            // bottom of the list.
            if (position == products.size() - 1) {
                tvCategoryProductOne.setVisibility(View.VISIBLE);
            } else {
                tvCategoryProductOne.setVisibility(View.GONE);
            }
            String logoUrl = ApiUrls.IMAGE_BASE_URL + categoryProd.getProdPic();
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.category_product_icon_default)
                    .showImageOnFail(R.drawable.category_product_icon_default).build();
            ImageLoader.getInstance().displayImage(logoUrl, ivLogoProduct, options);
            tvProductTitle.setText(categoryProd.getName());
            tvProductDesc.setText(categoryProd.getProdDesc());

            // An empty label price falls back to the fixed negotiable-price text instead of
            // leaving the field blank.
            if (!StringUtils.isEmpty(categoryProd.getLabelPrice())) {
                tvReferencePrice.setText(categoryProd.getLabelPrice());
            } else {
                tvReferencePrice.setText("面议");
            }

            tvVolumeNum.setText(categoryProd.getTurnOver() + "笔");
            String peerUseRate = categoryProd.getPeerUseRate();

            // A missing rate or the string "0" hides the peer-use bar without any parsing.
            if (StringUtils.isEmpty(peerUseRate) || peerUseRate.equals("0")) {

                llPeerUse.setVisibility(View.GONE);
            } else {
             
                // Rounding to the nearest int means "20.4" gives 20 and stays hidden, while "20.5"
                // gives 21 and sets the bar to 21; text that is not a number makes parseFloat
                // throw NumberFormatException.
                int rateNum = Math.round(Float.parseFloat(peerUseRate));

                // 同行使用率超过20%才显示
                if (rateNum > 20) {

                    llPeerUse.setVisibility(View.VISIBLE);
                    pbPeerUse.setProgress(rateNum);
                    tvPeerUse.setText(rateNum + "%");
                } else {
                    llPeerUse.setVisibility(View.GONE);
                }
            }
            tvOutPut.setText(categoryProd.getRoi());

            llExpand.setOnClickListener(new ProductItemClickListener(this, position, categoryProd));
            tvCategoryProductOne.setOnClickListener(new ReleaseNeedClickListener(this));

        } else {
            // Placeholder row: a positive noDataState hides all three sections, leaving an empty
            // row.
            if (noDataState > 0) {

                llNoData.setVisibility(View.GONE);
                llHasData.setVisibility(View.GONE);
                llIconContent.setVisibility(View.GONE);

            } else {
                // Otherwise the product block is made invisible rather than gone, and the no-data
                // block is shown with the page background and the no-products prompt.
                llHasData.setVisibility(View.INVISIBLE);
                llIconContent.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                llNoData.setBackgroundColor(context.getResources().getColor(R.color.all_page_background));
                tvInfo.setText("暂无产品");
            }
        }

        return convertView;
    }

    /**
     * Replaces the whole list and the category. A non-empty list clears the no-data marker so
     * getCount returns the real size again; an empty list leaves any earlier marker and state in
     * place.
     */
    public void setCommonProductListData(List<CategoryProductListResponse> commonProductListData, Category category) {
        products.clear();
        this.category = category;
        products.addAll(commonProductListData);
        if (!products.isEmpty()) {
            noDataMessage = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page and updates the category without touching the no-data marker or
     * state.
     */
    public void addCommonProductListData(List<CategoryProductListResponse> commonProductListData, Category category) {
        this.category = category;
        products.addAll(commonProductListData);
        notifyDataSetChanged();
    }

    /**
     * Stores the empty-state message and mode for getCount and getView. Only the message
     * "noDataShow" makes a placeholder row appear, and the product list itself is not cleared.
     */
    public void showNoProdList(String message, int state) {
        noDataState = 0;
        noDataState = state;
        this.noDataMessage = message;
        notifyDataSetChanged();
    }

}
