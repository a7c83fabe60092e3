/*
 * Binds ServiceProviderResponse rows to the select_provider_list layout for a plain list view.
 * getView reuses a recycled row when one is given and finds its child views through
 * ViewHolderUtil.get, then fills name, rating, quoted price, area, counts and up to three business
 * labels. The quoted price comes from each provider's getServiceProviderQuote, using the product
 * given to the constructor. Tapping the row opens details through ProviderItemClickListener, while
 * the select button uses one shared listener set from outside. setSelectProivderList replaces the
 * rows and addSelectProvider appends them, and both refresh the list.
 */
package com.lanvonia.appclient.ui.sprovider.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 服务商列表适配器
 * 
 */
public class ProviderListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	/**
	 * Owned by the adapter. The setters copy the given lists' elements into it, so later changes
	 * to the caller's list do not reach it.
	 */
	private List<ServiceProviderResponse> mDatas;
	/**
	 * Supplies the cost and service cycle for every row's quote, so it must be non-null before any
	 * row is drawn.
	 */
	private ProductInfoResponse product;
	/**
	 * A single listener shared by every row's select button. Rows bound before it is set do not
	 * get it until they are bound again.
	 */
	private android.view.View.OnClickListener onlistener;
	/**
	 * Package-visible so ProviderItemClickListener can build and start its Intent from it.
	 */
	Context context;

	public ProviderListAdapter(Context context, ProductInfoResponse product) {
		mLayoutInflater = LayoutInflater.from(context);
		this.product = product;
		mDatas = new ArrayList<ServiceProviderResponse>();
		this.context = context;
	}

	public void setOnclickListener(android.view.View.OnClickListener listener) {
		onlistener = listener;
	}

	@Override
	public int getCount() {
		return mDatas.size();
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

		ServiceProviderResponse provider = mDatas.get(position);
		// Inflates only when no recycled row is offered. Otherwise the old row is rebound, so
		// every view below must be reset on each call.
		if (convertView == null){
			convertView = mLayoutInflater.inflate(
					R.layout.select_provider_list, null);
		}
		// 服务商名称
		TextView tv_provider_name = ViewHolderUtil.get(convertView,
				R.id.tv_name_provider);
		
		// 评分
		RatingBar rb_score = ViewHolderUtil.get(convertView,
				R.id.rb_score_provider);

		// 普推价格
		TextView tv_price = ViewHolderUtil
				.get(convertView, R.id.tv_price_provider);

		// 所在地区
		TextView tv_zone = ViewHolderUtil.get(convertView,
				R.id.tv_zone_provider);

		// 成交数量
		TextView tv_trading_num = ViewHolderUtil.get(convertView,
				R.id.tv_trading_num_provider);

		// 评价数量
		TextView tv_evaluate_count = ViewHolderUtil.get(convertView,
				R.id.tv_evaluate_count_provider);

		// 擅长行业
		TextView tv_business1 = ViewHolderUtil
				.get(convertView, R.id.tv_adept_business_1);
		TextView tv_business2 = ViewHolderUtil
				.get(convertView, R.id.tv_adept_business_2);
		TextView tv_business3 = ViewHolderUtil
				.get(convertView, R.id.tv_adept_business_3);

		LinearLayout item = ViewHolderUtil.get(convertView,
				R.id.ll_select_provider);

		FButton btn_select = ViewHolderUtil
				.get(convertView, R.id.btn_select);
		// The tag is rewritten on every bind, so a recycled button reports its current position to
		// the shared listener rather than the position it was first drawn for.
		btn_select.setTag(position);
		if (onlistener != null)
			btn_select.setOnClickListener(onlistener);
		tv_provider_name.setText(provider.getSpName());

		rb_score.setRating(provider.getSpPoint());

		// If spVar is 0 and both product values are nonzero, the quote formats to "0.00元" and 面议
		// is shown. With spVar 3000, cost 5 and cycle 12, the quote is "1500.00元" and the row
		// shows 约1500.00元.
		String price = provider.getServiceProviderQuote(
				product.getPopularizeCost(), product.getServiceCycle());
		if (StringUtils.isEmpty(price) || price.equals("0.00元")) {
			tv_price.setText("面议");
		} else
			tv_price.setText("约" + price);

		// An empty or null area is shown as 全国.
		if (TextUtils.isEmpty(provider.getSpArea())) {
			tv_zone.setText("全国");
		} else
			tv_zone.setText(provider.getSpArea());

		tv_trading_num.setText(provider.getSpTradingNum() + "笔");
		tv_evaluate_count.setText(provider.getEvaluateCount() + "条");

		// split takes a regex, so the pipe is escaped. "a|b|c|d" gives four parts and only three
		// are shown. "" gives [""] and "|" gives an empty array, and both fall into the first
		// branch. adeptBusiness must be non-null.
		String[] businesses = provider.getAdeptBusiness().split("\\|");
		if (businesses.length == 0
				|| (businesses.length == 1 && businesses[0].isEmpty())) {
			// Every branch sets all three visibilities because the row may be recycled. INVISIBLE
			// keeps the labels' space so the layout does not shift.
			tv_business1.setVisibility(View.VISIBLE);
			tv_business2.setVisibility(View.INVISIBLE);
			tv_business3.setVisibility(View.INVISIBLE);
			tv_business1.setText("全部行业");
		} else if (businesses.length == 1) {
			tv_business1.setVisibility(View.VISIBLE);
			tv_business2.setVisibility(View.INVISIBLE);
			tv_business3.setVisibility(View.INVISIBLE);
			tv_business1.setText(businesses[0]);
		} else if (businesses.length == 2) {
			tv_business1.setVisibility(View.VISIBLE);
			tv_business2.setVisibility(View.VISIBLE);
			tv_business3.setVisibility(View.INVISIBLE);
			tv_business1.setText(businesses[0]);
			tv_business2.setText(businesses[1]);
		} else {
			tv_business1.setVisibility(View.VISIBLE);
			tv_business2.setVisibility(View.VISIBLE);
			tv_business3.setVisibility(View.VISIBLE);
			tv_business1.setText(businesses[0]);
			tv_business2.setText(businesses[1]);
			tv_business3.setText(businesses[2]);
		}
		// A new listener on each bind ties the row to the provider now at this position.
		item.setOnClickListener(new ProviderItemClickListener(this, provider));
		return convertView;
	}

	/**
	 * Clears the list before copying, so passing an empty list empties it.
	 */
	public void setSelectProivderList(List<ServiceProviderResponse> providers) {
		mDatas.clear();
		mDatas.addAll(providers);
		this.notifyDataSetChanged();
	}

	/**
	 * Appends with no duplicate check, so passing the same providers twice shows them twice.
	 */
	public void addSelectProvider(List<ServiceProviderResponse> providers) {
		mDatas.addAll(providers);
		this.notifyDataSetChanged();
	}
}
