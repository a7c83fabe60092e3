/*
 * Feeds a sticky-header list with one product row per CategoryProductListResponse and a single
 * header holding up to four category tabs built from ProductCategory names. Data arrives through
 * setTabSizeData, setCommonProductListData and addCommonProductListData, and each of them calls
 * notifyDataSetChanged. Each getView binds the product's logo, name, description, price, turnover,
 * peer-use bar and output, and attaches a CategoryProductClickListener that holds this adapter and
 * the row's product. getHeaderView builds the tab strip and points the tab fields at it.
 * TabClickListener then changes selectedTab, posts the new index on EventBus and redraws the list
 * so that updateTabColors highlights the chosen tab.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.ContentInfo;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.ProductCategory;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类产品列表适配器，头部带可切换的 Tab
 */
public class CategoryProductAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	private LayoutInflater inflater;
	/** 头部类型数据列表 */
	private List<ProductCategory> tabSizes;
	/** 产品数据列表 */
	private List<CategoryProductListResponse> products;
	/** 当前选中的 tab */
	private int selectedTab;
	/** 控制 tab 切换 */
	private ContentInfo tabEvent;
	/**
	 * Package-private so CategoryProductClickListener can read it to build and start intents.
	 */
	Context context;

	/**
	 * Tab containers, underlines and labels of the most recently built header; getHeaderView
	 * reassigns all twelve, and updateTabColors and the tab-count branches write through them.
	 */
	private LinearLayout tabLayout1;
	private LinearLayout tabLayout2;
	private LinearLayout tabLayout3;
	private LinearLayout tabLayout4;

	private View tabLine1;
	private View tabLine2;
	private View tabLine3;
	private View tabLine4;

	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private TextView tabText4;

	/**
	 * Replaced on every set or add call, so it holds the category passed most recently, not one
	 * per product.
	 */
	Category category;

	/**
	 * Starts with empty lists and the first tab (index 0) selected; the context also serves the
	 * inflater.
	 */
	public CategoryProductAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.tabSizes = new ArrayList<ProductCategory>();
		this.products = new ArrayList<CategoryProductListResponse>();
		this.selectedTab = 0;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Only product rows are counted; the tab strip comes separately through getHeaderView.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final CategoryProductListResponse product = products.get(position);
		// A new row is inflated only when no recycled view is passed in, so every widget below
		// must be set on each call, or a recycled row keeps the previous product's text and
		// visibility.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.adapter_wechat_expand, null);
		}
		LinearLayout list = ViewHolderUtil.get(convertView,
				R.id.ll_expand_list);
		CircleImageView logo = ViewHolderUtil.get(
				convertView, R.id.iv_logo_product);
		TextView name = ViewHolderUtil.get(convertView,
				R.id.tv_product_title);
		TextView desc = ViewHolderUtil.get(convertView,
				R.id.tv_product_desc);
		TextView price = ViewHolderUtil.get(convertView,
				R.id.tv_reference_price);
		TextView volumn = ViewHolderUtil.get(convertView,
				R.id.tv_volume_num);
		LinearLayout ll_peer_use = ViewHolderUtil.get(
				convertView, R.id.ll_peer_use);
		ProgressBar pb_peer_use = ViewHolderUtil.get(convertView,
				R.id.pb_peer_use);
		TextView peerRate = ViewHolderUtil.get(convertView,
				R.id.tv_peer_use_percent);
		TextView output = ViewHolderUtil.get(convertView,
				R.id.tv_out_put);
		ViewHolderUtil.get(convertView, R.id.view_line);
		
		//加载logo
		String url = ApiUrls.IMAGE_BASE_URL+product.getProdPic();
		//设置图片显示选项
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.category_product_icon_default)
				.showImageOnFail(R.drawable.category_product_icon_default).build();
		//加载图片
		ImageLoader.getInstance().displayImage(url, logo, options);
		//产品名
		name.setText(product.getName());
		//产品描述
		desc.setText(product.getProdDesc());
		//价格
		if (!StringUtils.isEmpty(product.getLabelPrice())) {
			// An empty label price shows the fixed text "面议" rather than leaving the recycled
			// row's old price.
			price.setText(product.getLabelPrice());
		} else{
			price.setText("面议");
		}
		
		//成交量
		volumn.setText(product.getTurnOver() + "笔");
		//同行使用率
		String peerUseRateString = product.getPeerUseRate();
		// The bar is shown only when the rounded rate is above 20: for example, "45.4" rounds to
		// 45 and shows progress 45 with "45%", while "12.6" rounds to 13 and "0" is skipped, so
		// both hide it.
		if(!StringUtils.isEmpty(peerUseRateString) && !peerUseRateString.equals("0")){
			// A string that is not numeric makes Float.parseFloat throw NumberFormatException
			// here.
			int peerUseRate = Math.round(Float.parseFloat(peerUseRateString));
			if(peerUseRate > 20){
				ll_peer_use.setVisibility(View.VISIBLE);
				pb_peer_use.setProgress(peerUseRate);
				peerRate.setText(peerUseRate+"%");
			}else{
				// Both else branches set GONE explicitly, because a recycled row may still show
				// the bar from an earlier product.
				ll_peer_use.setVisibility(View.GONE);
			}
		}else{
			ll_peer_use.setVisibility(View.GONE);
		}
		//产出
		output.setText(product.getRoi());
		// A new listener is made on each bind, so the click carries this row's product and not the
		// one the recycled view last showed.
		list.setOnClickListener(new CategoryProductClickListener(this, product));
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// The passed convertView is ignored and a fresh header is inflated on each call, so the
		// tab fields always point at the latest header.
		convertView = inflater.inflate(R.layout.category_product_list_tablayout,
				null);
		LinearLayout allLayout = ViewHolderUtil.get(
				convertView, R.id.ll_tab_all);
		tabLayout1 = ViewHolderUtil.get(convertView,
				R.id.ll_tab_1);
		tabLine1 = ViewHolderUtil.get(convertView, R.id.view_line_1);
		tabLine2 = ViewHolderUtil.get(convertView, R.id.view_line_2);
		tabLine3 = ViewHolderUtil.get(convertView, R.id.view_line_3);
		tabLine4 = ViewHolderUtil.get(convertView, R.id.view_line_4);
		tabText1 = ViewHolderUtil.get(convertView, R.id.tv_tab_1);
		tabLayout2 = ViewHolderUtil.get(convertView,
				R.id.ll_tab_2);
		tabText2 = ViewHolderUtil.get(convertView, R.id.tv_tab_2);
		tabLayout3 = ViewHolderUtil.get(convertView,
				R.id.ll_tab_3);
		tabText3 = ViewHolderUtil.get(convertView, R.id.tv_tab_3);

		tabLayout4 = ViewHolderUtil.get(convertView,
				R.id.ll_tab_4);
		tabText4 = ViewHolderUtil.get(convertView, R.id.tv_tab_4);
		// A new event object is made with each header, and TabClickListener reuses it for every
		// post until the next rebuild.
		tabEvent = new ContentInfo();

		// 更新 Tab 头部
		updateTabColors();
		// With zero or one category the whole strip is hidden. Two to four categories show that
		// many tabs, named in list order, and give each label a TabClickListener. With five or
		// more the strip becomes visible, but no branch runs, so no texts or listeners are set.
		if (tabSizes.size() > 1) {
			allLayout.setVisibility(View.VISIBLE);
			if (tabSizes.size() == 2) {
				tabLayout1.setVisibility(View.VISIBLE);
				tabLayout2.setVisibility(View.VISIBLE);

				tabText1.setText(tabSizes.get(0).getName());
				tabText2.setText(tabSizes.get(1).getName());

				tabText1.setOnClickListener(new TabClickListener());
				tabText2.setOnClickListener(new TabClickListener());

				// Unused tab slots are hidden so the visible tabs share the row.
				tabLayout3.setVisibility(View.GONE);
				tabLayout4.setVisibility(View.GONE);
			} else if (tabSizes.size() == 3) {
				tabLayout1.setVisibility(View.VISIBLE);
				tabLayout2.setVisibility(View.VISIBLE);
				tabLayout3.setVisibility(View.VISIBLE);

				tabText1.setOnClickListener(new TabClickListener());
				tabText2.setOnClickListener(new TabClickListener());
				tabText3.setOnClickListener(new TabClickListener());

				tabText1.setText(tabSizes.get(0).getName());
				tabText2.setText(tabSizes.get(1).getName());
				tabText3.setText(tabSizes.get(2).getName());

				tabLayout4.setVisibility(View.GONE);
			} else if (tabSizes.size() == 4) {
				tabLayout1.setVisibility(View.VISIBLE);
				tabLayout2.setVisibility(View.VISIBLE);
				tabLayout3.setVisibility(View.VISIBLE);
				tabLayout4.setVisibility(View.VISIBLE);

				tabText1.setOnClickListener(new TabClickListener());
				tabText2.setOnClickListener(new TabClickListener());
				tabText3.setOnClickListener(new TabClickListener());
				tabText4.setOnClickListener(new TabClickListener());

				tabText1.setText(tabSizes.get(0).getName());
				tabText2.setText(tabSizes.get(1).getName());
				tabText3.setText(tabSizes.get(2).getName());
				tabText4.setText(tabSizes.get(3).getName());
			}
		} else {
			allLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 更新 Tab 控制按钮的颜色
	 */

	private void updateTabColors() {
		// All four labels are first reset to the normal text color, then only the selected label
		// and its underline are highlighted. A selectedTab outside 0–3 resets the labels and
		// leaves the underlines unchanged.
		tabText1.setTextColor(Color.parseColor("#777676"));
		tabText2.setTextColor(Color.parseColor("#777676"));
		tabText3.setTextColor(Color.parseColor("#777676"));
		tabText4.setTextColor(Color.parseColor("#777676"));

		if (selectedTab == 0) {
			tabLine1.setBackgroundColor(Color.parseColor("#f44336"));
			tabLine2.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine3.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine4.setBackgroundColor(Color.parseColor("#ffffff"));
			tabText1.setTextColor(Color.parseColor("#333944"));
		} else if (selectedTab == 1) {
			tabText2.setTextColor(Color.parseColor("#333944"));

			tabLine4.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine3.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine1.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine2.setBackgroundColor(Color.parseColor("#f44336"));
		} else if (selectedTab == 2) {
			tabText3.setTextColor(Color.parseColor("#333944"));
			tabLine4.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine2.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine1.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine3.setBackgroundColor(Color.parseColor("#f44336"));
		} else if (selectedTab == 3) {
			tabText4.setTextColor(Color.parseColor("#333944"));

			tabLine3.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine2.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine1.setBackgroundColor(Color.parseColor("#ffffff"));
			tabLine4.setBackgroundColor(Color.parseColor("#f44336"));
		}
	}

	@Override
	public long getHeaderId(int position) {
		// Every position returns the same id, so the tab strip is one header that stays stuck over
		// the whole list.
		return 0;
	}

	/**
	 * 设置头部 Tab 名称
	 * 
	 * @param tabSizeList
	 *            - Tab 数据列表
	 */
	public void setTabSizeData(List<ProductCategory> tabSizeList) {
		// Copies the elements into the adapter's own list, so later changes to the caller's list
		// do not reach it; selectedTab is left as it was.
		this.tabSizes.clear();
		this.tabSizes.addAll(tabSizeList);
		this.notifyDataSetChanged();
	}

	/**
	 * 重置产品列表数据
	 * 
	 * @param commonProductListData
	 *            - 产品列表数据列表
	 * @param cat
	 *            - 产品所属品类
	 */
	public void setCommonProductListData(
			List<CategoryProductListResponse> commonProductListData, Category cat) {
		// Replaces all rows, while addCommonProductListData appends after the existing ones.
		this.products.clear();
		this.products.addAll(commonProductListData);
		this.category = cat;
		this.notifyDataSetChanged();
	}

	/**
	 * 追加产品列表数据
	 * 
	 * @param commonProductListData
	 *            - 产品列表数据列表
	 * @param cat
	 *            - 产品所属品类
	 */
	public void addCommonProductListData(
			List<CategoryProductListResponse> commonProductListData, Category cat) {
		// Appends after the current rows and, as with a reset, replaces the stored category.
		this.products.addAll(commonProductListData);
		this.category = cat;
		this.notifyDataSetChanged();
	}

	/**
	 * header 点击监听器
	 */
	public class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Tapping the tab that is already selected does nothing, so no duplicate event is
			// posted and no redraw happens.
			switch (v.getId()) {
			case R.id.tv_tab_1:
				if (selectedTab != 0) {
					selectedTab = 0;
					tabEvent.setContentType(selectedTab);
					// Subscribers always receive the same tabEvent instance with its contentType
					// updated to the new index; notifyDataSetChanged then redraws, and the rebuilt
					// header recolors the tabs.
					EventBus.getDefault().post(tabEvent);
					notifyDataSetChanged();
				}
				break;
			case R.id.tv_tab_2:
				if (selectedTab != 1) {
					selectedTab = 1;
					tabEvent.setContentType(selectedTab);
					EventBus.getDefault().post(tabEvent);
					notifyDataSetChanged();
				}
				break;
			case R.id.tv_tab_3:
				if (selectedTab != 2) {
					selectedTab = 2;
					tabEvent.setContentType(selectedTab);
					EventBus.getDefault().post(tabEvent);
					notifyDataSetChanged();
				}
				break;
			case R.id.tv_tab_4:
				if (selectedTab != 3) {
					selectedTab = 3;
					tabEvent.setContentType(selectedTab);
					EventBus.getDefault().post(tabEvent);
					notifyDataSetChanged();
				}
				break;
			}
		}
	}

}
