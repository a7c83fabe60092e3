/*
 * Binds a plain list of products to rows of the same layout the category list uses, with no
 * empty-state row. Callers replace the whole list with setListData, which redraws it. Each row
 * shows logo, name, description, price, turnover count, peer-use rate and return figure. The row
 * body gets a listener built from this adapter and the row's product.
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
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** 
 * @Description 产品列表适配器
 */
public class ProductListAdapter extends BaseAdapter{

	private List<CategoryProductListResponse> products;
	private LayoutInflater inflater;
	Context context;
	
	public ProductListAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
		products = new ArrayList<CategoryProductListResponse>();
	}
	@Override
	public int getCount() {
		
		return products.size();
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
		// The product is fetched before the view is reused or inflated; position comes from the
		// list view and stays below getCount, the list size.
		CategoryProductListResponse categoryProd = products.get(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_wechat_expand, null);
		}
		LinearLayout llExpand = ViewHolderUtil.get(convertView, R.id.ll_expand_list);		
		CircleImageView ivLogoProduct     = ViewHolderUtil.get(convertView, R.id.iv_logo_product);
		TextView tvProductTitle   = ViewHolderUtil.get(convertView, R.id.tv_product_title);
		TextView tvProductDesc    = ViewHolderUtil.get(convertView, R.id.tv_product_desc);
		TextView tvReferencePrice = ViewHolderUtil.get(convertView, R.id.tv_reference_price);
		TextView tvVolumeNum      = ViewHolderUtil.get(convertView, R.id.tv_volume_num);
		LinearLayout llPeerUse = ViewHolderUtil.get(convertView, R.id.ll_peer_use);
		ProgressBar pbPeerUse     = ViewHolderUtil.get(convertView, R.id.pb_peer_use);
		TextView tvPeerUse        = ViewHolderUtil.get(convertView, R.id.tv_peer_use_percent);
		TextView tvOutPut         = ViewHolderUtil.get(convertView, R.id.tv_out_put);
		View viewLine             = ViewHolderUtil.get(convertView, R.id.view_line);
		// The divider is hidden only under the last row; both cases are set because a recycled
		// last-row view may reappear higher up.
		if(position == products.size()-1){
			viewLine.setVisibility(View.GONE);
		}else{
			viewLine.setVisibility(View.VISIBLE);
		}
		String logoUrl = ApiUrls.IMAGE_BASE_URL+categoryProd.getProdPic();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.category_product_icon_default)			
		.showImageOnFail(R.drawable.category_product_icon_default)				
		.build(); 
		// A failed load shows the default product icon instead.
		ImageLoader.getInstance().displayImage(logoUrl, ivLogoProduct, options);
		tvProductTitle.setText(categoryProd.getName());
		tvProductDesc.setText(categoryProd.getProdDesc());
		// Unlike the expandable adapter, the price here always gets a currency prefix and has no
		// fallback text.
		tvReferencePrice.setText("￥"+categoryProd.getLabelPrice());
		tvVolumeNum.setText(categoryProd.getTurnOver()+"笔");
		
		String peerUseRate=categoryProd.getPeerUseRate();
		
		// An empty rate or "0" hides the bar. Otherwise the rate is rounded and shown only above
		// 20, so "35.6" sets the bar and label to 36 while "18" hides the bar.
		if(StringUtils.isEmpty(peerUseRate)||peerUseRate.equals("0")){
		
			llPeerUse.setVisibility(View.GONE);
			
		}else{
			
			int rateNum=Math.round(Float.parseFloat(peerUseRate));
			if(rateNum>20){
					
				llPeerUse.setVisibility(View.VISIBLE);
				pbPeerUse.setProgress(rateNum);
				tvPeerUse.setText(rateNum+"%");
			}else{
				llPeerUse.setVisibility(View.GONE);
			}
		}		
		tvOutPut.setText(categoryProd.getRoi());
		llExpand.setOnClickListener(new ProductNavigationListener(this, categoryProd));
		
		return convertView;
	}
	
	/**
	 * Replaces all rows with the given items and redraws the list.
	 */
	public void setListData(List<CategoryProductListResponse> data){
		
		products.clear();
		products.addAll(data);
		notifyDataSetChanged();
		
	}

}
