/*
 * Feeds a list with category rows first, then one title row, then product rows, each shown as a
 * hot banner or a normal card depending on its isHot flag. getCount, getItem and getItemViewType
 * share one position layout, so getView can inflate and bind the matching layout. Category rows
 * build their subcategory views as either a one-column stack or a two-column grid. The setters
 * copy non-empty lists into internal lists and call notifyDataSetChanged.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.market.model.CategoryNodeResponse;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MarketAdapter extends BaseAdapter {
	/**
	 * getView switches on these values, and they must stay within 0..3 to match getViewTypeCount.
	 */
	public static final int TYPE_CATEGORY = 0;
	public static final int TYPE_PRODUCT_TITLE = 1;
	public static final int TYPE_HOT_PRODUCT = 2;
	public static final int TYPE_NORMAL_PRODUCT = 3;
	/**
	 * Both lists stay null until a setter receives a non-empty list.
	 */
	private List<CategoryNodeResponse> categories;
	private List<CategoryProductListResponse> products;

	/**
	 * Used to inflate rows and build dividers, and read by HotImageLoadListener and
	 * HotProductClickListener for screen width and for starting activities.
	 */
	Context context = LanvoniaApplication.getAppliactionContext();
	private OnClickListener categoryClickListener;

	@Override
	public int getCount() {
		// The title row counts only when there are products: 3 categories and 5 products give 3 +
		// 5 + 1 = 9 rows, while 3 categories and no products give 3.
		int count = 0;
		if (!CollectionUtils.isEmpty(categories)) {
			count += categories.size();
		}

		if (!CollectionUtils.isEmpty(products)) {
			count += (products.size() + 1);
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		// The title row returns null. With no categories, products start at position 1.
		if (!CollectionUtils.isEmpty(categories) || !CollectionUtils.isEmpty(products)) {
			if (position < categoryCount()) {
				return categories.get(position);
			} else {
				if (!CollectionUtils.isEmpty(products)
						&& position > categoryCount()) {
					// For example, with 3 categories position 3 is the title and position 4 maps
					// to products.get(0).
					return products.get(position - categoryCount() - 1);
				}
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private int categoryCount() {
		return CollectionUtils.isEmpty(categories) ? 0 : categories.size();
	}

	@Override
	public int getItemViewType(int position) {
		// -1 is returned only when there are no categories and no products.
		int type = -1;
		if (!CollectionUtils.isEmpty(categories) || !CollectionUtils.isEmpty(products)) {
			if (position < categoryCount()) {
				return TYPE_CATEGORY;
			} else {
				if (!CollectionUtils.isEmpty(products)
						&& position > categoryCount()) {
					CategoryProductListResponse response = products
							.get(position - categoryCount() - 1);
					// An isHot of 1 picks the banner layout; any other value picks the normal
					// card.
					if (response.getIsHot() == 1) {
						return TYPE_HOT_PRODUCT;
					} else {
						return TYPE_NORMAL_PRODUCT;
					}
				} else {
					// Only position categoryCount() reaches this: the title row.
					return TYPE_PRODUCT_TITLE;
				}
			}
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Four matches the TYPE_ constants; the -1 from an empty adapter never reaches getView
		// because getCount is 0 then.
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		int type = getItemViewType(position);
		// The list hands back recycled views only of the same type, so a reused convertView
		// already has the right layout.
		if (view == null) {
			switch (type) {
			case TYPE_CATEGORY:
				view = View.inflate(context,
						R.layout.adapter_market_category, null);
				break;
			case TYPE_PRODUCT_TITLE:
				view = View.inflate(context,
						R.layout.adapter_market_product_title, null);
				break;
			case TYPE_HOT_PRODUCT:
				view = View.inflate(context,
						R.layout.adapter_market_hot_product, null);
				break;
			case TYPE_NORMAL_PRODUCT:
				view = View.inflate(context,
						R.layout.adapter_market_normal_product, null);
				break;
			}
		}

		// Binding runs on every call, so each bind method must set every field it shows or a
		// recycled row keeps old values.
		switch (type) {
		case TYPE_CATEGORY:
			CategoryNodeResponse response = (CategoryNodeResponse) getItem(position);
			bindCategory(view, response, position);
			break;
		case TYPE_PRODUCT_TITLE:
			bindTitle(view);
			break;
		case TYPE_HOT_PRODUCT:
			CategoryProductListResponse hotResponse = (CategoryProductListResponse) getItem(position);
			bindHotProduct(view, hotResponse, position);
			break;
		case TYPE_NORMAL_PRODUCT:
			CategoryProductListResponse normalResponse = (CategoryProductListResponse) getItem(position);
			bindNormalProduct(view, normalResponse);
			break;
		}
		return view;
	}

	public void setCategoryItemClickListener(OnClickListener listener) {
		this.categoryClickListener = listener;
	}

	public void setCategories(List<CategoryNodeResponse> categories) {
		// A null or empty list is ignored, so this cannot clear the categories; a non-empty one
		// replaces them with a copy.
		if (!CollectionUtils.isEmpty(categories)) {
			if (this.categories == null) {
				this.categories = new ArrayList<CategoryNodeResponse>();
			}
			this.categories.clear();
			this.categories.addAll(categories);
			notifyDataSetChanged();
		}
	}

	public void setProducts(List<CategoryProductListResponse> products) {
		// Same rule as setCategories: empty input leaves the current products, and clearProducts
		// is the way to empty them.
		if (!CollectionUtils.isEmpty(products)) {
			if (this.products == null) {
				this.products = new ArrayList<CategoryProductListResponse>();
			}
			this.products.clear();
			this.products.addAll(products);
			notifyDataSetChanged();
		}
	}

	public void clearProducts()
	{
		if(products != null)
		{
			// With products now empty, getCount also drops the title row.
			products.clear();
			notifyDataSetChanged();
		}
	}
	/**
	 * Appends to the current products instead of replacing them; empty input is ignored.
	 */
	public void addProducts(List<CategoryProductListResponse> products) {
		if (!CollectionUtils.isEmpty(products)) {
			if (this.products == null) {
				this.products = new ArrayList<CategoryProductListResponse>();
			}
			this.products.addAll(products);
			notifyDataSetChanged();
		}
	}
	
	private void bindCategory(View view, CategoryNodeResponse response,
			int position) {
		// 父目录
		Category category = response.getCatInfo();
		// 子目录
		List<Category> subCategories = response.getSubCatList();

		String logoUrl = ApiUrls.IMAGE_BASE_URL + category.getLogoUrl();
		ImageView logo = ViewHolderUtil.get(view, R.id.iv_first_category_logo);
		ImageLoader.getInstance().displayImage(logoUrl, logo);

		TextView categoryName = ViewHolderUtil.get(view,
				R.id.tv_first_category_name);
		categoryName.setText(category.getName());

		LinearLayout categoryContainer = ViewHolderUtil.get(view,
				R.id.ll_second_category);
		// A recycled row still holds the previous category's children, so the container is emptied
		// before it is rebuilt.
		categoryContainer.removeAllViews();
		LinearLayout rowLayout = null;

		// A viewType of 1 stacks one full-width 70dp item per line with dividers between them; any
		// other value places two items per row.
		int viewType = category.getViewType();
		int size = subCategories.size();
		for (int i = 0; i < size; i++) {
			Category child = subCategories.get(i);

			View childView = null;
			if (viewType == 1) {
				childView = View.inflate(context,
						R.layout.layout_big_category_item, null);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
						(int) DensityUtils.dpToPx(context, 70));
				childView.setLayoutParams(params);
				categoryContainer.addView(childView);

				// 添加分割线
				if (size - 1 != i) {
					View dividerView = createHorizontalDivider();
					categoryContainer.addView(dividerView);
				}
			} else {
				childView = View.inflate(context,
						R.layout.layout_small_category_item, null);

				LayoutParams params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						(int) DensityUtils.dpToPx(context, 70));
				params.weight = 1;
				childView.setLayoutParams(params);
				// Even indices start a new row, followed by a horizontal divider unless i equals
				// size - 2. For example, with 4 items the rows start at 0 and 2, and only the
				// first row gets a divider.
				if (i % 2 == 0) {
					rowLayout = createRow();
					categoryContainer.addView(rowLayout);
					// 添加分割线
					if (size - 2 != i) {
						View dividerView = createHorizontalDivider();
						categoryContainer.addView(dividerView);
					}
				}

				// rowLayout is created at i = 0, so it is set for every later index in this
				// branch.
				if (rowLayout != null) {
					rowLayout.addView(childView);
					// The vertical divider follows the left item of each pair, and weight 1 on
					// both items splits the rest of the row width.
					if (i % 2 == 0) {
						View divider = createVerticalDivider();
						rowLayout.addView(divider);
					}
					// An odd count leaves the last row with one item; an empty view with the same
					// weight-1 params fills the right half. For example, with 3 items the second
					// row holds item 2, a divider and the filler.
					if (i == size - 1 && i % 2 == 0) {
						View lastView = new View(context);
						lastView.setLayoutParams(params);
						rowLayout.addView(lastView);
					}
				}
			}

			// Both item layouts must contain these three ids; plain findViewById is used because
			// the child views are new on each bind.
			ImageView subLogoImg = (ImageView) childView
					.findViewById(R.id.iv_category_logo);
			TextView subCatName = (TextView) childView
					.findViewById(R.id.tv_category_name);
			TextView subCatDesp = (TextView) childView
					.findViewById(R.id.tv_category_desp);

			String subLogoUrl = ApiUrls.IMAGE_BASE_URL + child.getLogoUrl();
			ImageLoader.getInstance().displayImage(subLogoUrl, subLogoImg);
			subCatName.setText(child.getName());
			subCatDesp.setText(child.getDesp());

			// The tag is "<row position>-<child index>", for example "2-3" for the fourth child of
			// the third category row, so the one shared listener can tell the children apart.
			childView.setTag(position + "-" + i);
			childView.setOnClickListener(categoryClickListener);
		}
	}

	private LinearLayout createRow() {
		LinearLayout rowLayout = new LinearLayout(context);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) DensityUtils.dpToPx(context, 70));
		rowLayout.setLayoutParams(params);
		return rowLayout;
	}

	private View createHorizontalDivider() {
		View dividerView = new View(context);
		dividerView.setBackgroundResource(R.color.common_line_color_gray);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) DensityUtils.dpToPx(context, 0.7f));
		dividerView.setLayoutParams(params);
		return dividerView;
	}

	private View createVerticalDivider() {
		View dividerView = new View(context);
		dividerView.setBackgroundResource(R.color.common_line_color_gray);

		LayoutParams params = new LayoutParams(
				(int) DensityUtils.dpToPx(context, 0.7f),
				LayoutParams.MATCH_PARENT);
		// The 10dp top and bottom margins keep the vertical divider shorter than the 70dp row.
		params.setMargins(0, (int)DensityUtils.dpToPx(context, 10f), 0, (int)DensityUtils.dpToPx(context, 10f));
		dividerView.setLayoutParams(params);
		return dividerView;
	}

	private void bindTitle(View view) {
		ImageView unNeededLogo = ViewHolderUtil.get(view, R.id.iv_logo);
		unNeededLogo.setImageResource(R.drawable.first_category_icon);

		TextView productName = ViewHolderUtil.get(view, R.id.tv_name);
		productName.setText(context.getResources().getString(R.string.hot_service));
	}

	private void bindHotProduct(View view, CategoryProductListResponse response, int position) {
		ImageView imageView = ViewHolderUtil.get(view, R.id.iv_hot_product);
		String imageUrl = ApiUrls.IMAGE_BASE_URL + response.getHotPic();
		// The listener resets the banner to screen width by two fifths at each load stage.
		ImageLoader.getInstance().displayImage(imageUrl, imageView, 
				new HotImageLoadListener(this, imageView));

		TextView desc1 = ViewHolderUtil.get(view, R.id.tv_hot_desc_1);
		TextView desc2 = ViewHolderUtil.get(view, R.id.tv_hot_desc_2);

		String shotSlogan = response.getHotSlogan();
		if (!TextUtils.isEmpty(shotSlogan)) {
			// Pieces are split on '|', escaped because split takes a regex. A single piece is
			// shown uncut, and with two or more only the first two are shown, each cut to 8
			// characters. For example, "Fast|Cheap and easy" shows "Fast" and "Cheap an". A slogan
			// of separators only splits to an empty array, so neither branch runs.
			String[] shotSlogans = shotSlogan.split("\\|");
			int size = shotSlogans.length;
			if (size == 1) {
				desc1.setVisibility(View.VISIBLE);
				desc1.setText(shotSlogans[0]);
				desc2.setVisibility(View.GONE);
			} else if (size >= 2) {
				desc1.setVisibility(View.VISIBLE);
				desc2.setVisibility(View.VISIBLE);
				if (shotSlogans[0].length() > 8) {
					desc1.setText(shotSlogans[0].substring(0, 8));
				} else {
					desc1.setText(shotSlogans[0]);
				}
				if (shotSlogans[1].length() > 8) {
					desc2.setText(shotSlogans[1].substring(0, 8));
				} else {
					desc2.setText(shotSlogans[1]);
				}
			}

		} else {
			desc1.setVisibility(View.GONE);
			desc2.setVisibility(View.GONE);
		}

		FButton fbtn = ViewHolderUtil.get(view, R.id.fbtn_hot);
		fbtn.setText(response.getHotBtnName());
		
		// The position tag lets HotProductClickListener look the product up again through getItem.
		fbtn.setTag(position);
		fbtn.setOnClickListener(new HotProductClickListener(this));
	}

	private void bindNormalProduct(View view, CategoryProductListResponse response) {
		CircleImageView circleImageView = ViewHolderUtil.get(view,
				R.id.iv_logo_product);
		String imageUrl = ApiUrls.IMAGE_BASE_URL + response.getProdPic();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.category_product_icon_default)
				.showImageOnFail(R.drawable.category_product_icon_default)
				.build();
		// If the load fails, the default product icon is shown.
		ImageLoader.getInstance().displayImage(imageUrl, circleImageView, options);

		TextView productName = ViewHolderUtil.get(view,
				R.id.tv_product_title);
		productName.setText(response.getName());

		TextView productDesp = ViewHolderUtil.get(view, R.id.tv_product_desc);
		productDesp.setText(response.getProdDesc());

		TextView referencePrice = ViewHolderUtil.get(view, R.id.tv_reference_price);
		if (!StringUtils.isEmpty(response.getLabelPrice())) {
			referencePrice.setText(response.getLabelPrice());

		} else {
			referencePrice.setText("面议");
		}

		TextView volumeNum = ViewHolderUtil.get(view, R.id.tv_volume_num);
		volumeNum.setText(response.getTurnOver() + "笔");

		LinearLayout peerLayout = ViewHolderUtil.get(view, R.id.ll_peer_use);
		ProgressBar progressBar = ViewHolderUtil.get(view, R.id.pb_peer_use);
		TextView peerPercent = ViewHolderUtil.get(view, R.id.tv_peer_use_percent);
		String peerUseRate = response.getPeerUseRate();
		// The rate is parsed as a float and rounded, and the row shows only when the result is
		// above 20. For example, "35.6" shows 36%, "20.4" rounds to 20 and is hidden, and "0" or
		// an empty value is hidden without parsing.
		if (!StringUtils.isEmpty(peerUseRate) && !peerUseRate.equals("0")) {
			int rate = Math.round(Float.parseFloat(peerUseRate));
			if (rate > 20) {
				peerLayout.setVisibility(View.VISIBLE);
				progressBar.setProgress(rate);
				peerPercent.setText(rate + "%");
			} else {
				peerLayout.setVisibility(View.GONE);
			}
		} else {
			peerLayout.setVisibility(View.GONE);
		}

		TextView outPut = ViewHolderUtil.get(view, R.id.tv_out_put);
		outPut.setText(response.getRoi());
	}
}
