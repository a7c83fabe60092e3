/*
 * Binds service provider rows showing logo, name, score, certification icons, turnover, praise
 * rate, years and up to three industries. In selectable mode each row also shows a price and a
 * select button. The button uses the listener passed to setOnclickListener, with the row position
 * stored as its tag. When getProductInfo has stored a product, the price is computed through the
 * provider's getServiceProviderQuote; otherwise the provider's label price is used. Data comes
 * through setProviderListData and addProviderListData, and tapping a row's detail area fires a
 * ServiceProviderRowClickListener.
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
import com.lanvonia.appclient.ui.product.model.CertificationRes;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceProviderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CategoryServiceProviderRes> providers;
	Context context;
	/**
	 * ServiceProviderRowClickListener reads this to pick the log source tag.
	 */
	boolean selectable;
	/**
	 * One listener is shared by every select button; it can find the tapped row through the
	 * integer position tag set in getView.
	 */
	private View.OnClickListener itemClickListener;
	/**
	 * When non-null, each price comes from this product's popularize cost and service cycle
	 * instead of the provider's label price.
	 */
	private ProductInfoResponse productInfo;

	/**
	 * The selectable flag is fixed for the adapter's lifetime and decides whether price and select
	 * controls appear.
	 */
	public ServiceProviderAdapter(Context context, boolean selectable) {
		this.context = context;
		this.selectable = selectable;
		this.inflater = LayoutInflater.from(context);
		this.providers = new ArrayList<CategoryServiceProviderRes>();
	}

	/**
	 * 设置选择服务商的点击监听器
	 * 
	 * @param itemClickListener
	 */
	public void setOnclickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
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

		final CategoryServiceProviderRes provider = providers.get(position);

		// Rows are recycled, so each visibility and child list below is reset on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_category_provider_list, null);
		}
		final LinearLayout providerDetail = ViewHolderUtil.get(
				convertView, R.id.ll_provider_detail);
		CircleImageView providerIcon = ViewHolderUtil.get(
				convertView, R.id.iv_product_provider_icon);
		TextView providerName = ViewHolderUtil.get(convertView,
				R.id.tv_product_provider_name);

		RatingBar analystScore = ViewHolderUtil.get(convertView,
				R.id.rb_provider_analyst_score);
		TextView analystScoreText = ViewHolderUtil.get(convertView,
				R.id.tv_score);
		LinearLayout certificationAllLayout = (LinearLayout) ViewHolderUtil
				.get(convertView, R.id.ll_certification_all);
		LinearLayout certificationLayout = ViewHolderUtil.get(
				convertView, R.id.ll_certification_content);

		TextView volumnNum1 = ViewHolderUtil.get(convertView,
				R.id.tv_cate_volume_num);
		TextView goodEvaluateRate = ViewHolderUtil.get(convertView,
				R.id.tv_good_evaluate_rate);
		TextView workYear = ViewHolderUtil.get(convertView,
				R.id.tv_provider_work_time);
		TextView selectProvider = ViewHolderUtil.get(convertView,
				R.id.tv_select_provider);
		LinearLayout personIndutry = ViewHolderUtil.get(
				convertView, R.id.ll_industry);
		LinearLayout serviceLayout = ViewHolderUtil.get(
				convertView, R.id.ll_service_price);
		TextView providerPrice = ViewHolderUtil.get(convertView,
				R.id.tv_provider_price);

		if (!CollectionUtils.isEmpty(providers)) {

			if (selectable) {
				serviceLayout.setVisibility(View.VISIBLE);
				selectProvider.setVisibility(View.VISIBLE);
				// The tag is what lets the one shared listener tell rows apart.
				selectProvider.setTag(position);
				if (itemClickListener != null) {
					selectProvider.setOnClickListener(itemClickListener);
				}

				// 有产品信息时，金额由服务商对象根据推广费用和服务周期计算
				if (productInfo != null) {
					String servicePrice = provider.getServiceProviderQuote(productInfo
							.getPopularizeCost(), productInfo.getServiceCycle());
					// An empty quote, or exactly "0.00元", shows "面议"; any other quote gets "约" in
					// front, for example "1200.00元" becomes "约1200.00元".
					if(!StringUtils.isEmpty(servicePrice) && !servicePrice.equals("0.00元")){
						providerPrice.setText("约" + servicePrice);
					}else{
						providerPrice.setText("面议");
					}
				} else {
					// Without product info, a blank label price also falls back to "面议".
					if (!StringUtils.isBlank(provider.getLabelPrice())) {
						providerPrice.setText(provider.getLabelPrice());
					} else {
						providerPrice.setText("面议");
					}
				}

			} else {
				// Hiding both views here keeps recycled rows from showing price controls in
				// non-selectable mode.
				serviceLayout.setVisibility(View.GONE);
				selectProvider.setVisibility(View.GONE);
			}
			String url = ApiUrls.IMAGE_BASE_URL+provider.getSpLogoUrl();
			//设置图片显示选项
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.service_provider_icon_default)
					.showImageOnFail(R.drawable.service_provider_icon_default).build();
			//加载图片
			ImageLoader.getInstance().displayImage(url, providerIcon, options);
			providerName.setText(provider.getSpName());
			analystScore.setRating((float) (provider.getSpPoint()));
			DecimalFormat df = new DecimalFormat("0.0");
			// The score is shown with one decimal, for example 4.56 becomes "4.6分".
			analystScoreText.setText(df.format(provider.getSpPoint())+"分");

			List<CertificationRes> certlist = provider.getCertInfo();

			if (!CollectionUtils.isEmpty(certlist)) {
				certificationAllLayout.setVisibility(View.VISIBLE);
				// Clearing first stops a recycled row from piling up icons from earlier providers.
				certificationLayout.removeAllViews();
				for (int i = 0; i < certlist.size(); i++) {
					String pic = certlist.get(i).getCertPic();
					certificationLayout.addView(createCertImageView(ApiUrls.IMAGE_BASE_URL + pic, i));
				}
			} else {
				certificationAllLayout.setVisibility(View.GONE);
			}

			volumnNum1.setText(provider.getTurnOver() + "笔");
			DecimalFormat df1 = new DecimalFormat("0");
			// The praise rate is stored as a fraction: 0.956 times 100 gives 95.6, and the "0"
			// pattern formats it as "96%".
			goodEvaluateRate.setText(df1.format(provider.getPraiseRate() * 100) + "%");
			workYear.setText(provider.getDuraingYear() + "年");

			String adeptBusiness  = provider.getAdeptBusiness();
			// Cleared on every bind for the same reason as the certification icons.
			personIndutry.removeAllViews();
			if (!StringUtils.isEmpty(adeptBusiness)) {
				// String.split takes a regex, so the pipe is escaped; "A|B|C|D" yields four
				// entries.
				String[] industrys = adeptBusiness.split("\\|");
				for (int i = 0; i < industrys.length; i++) {
					personIndutry.addView(createIndustryTextView(industrys[i], i));
					// Stops after index 2, so at most three industries are shown; with "A|B|C|D",
					// only A, B and C are added.
					if(i == 2){
						break;
					}
				}
			} else {
				// An empty or missing value shows the single entry "全部行业".
				personIndutry.addView(createIndustryTextView("全部行业", 0));
			}

		}
		// Set outside the non-empty check, so every row's detail area opens the provider through a
		// fresh listener bound to this provider.
		providerDetail.setOnClickListener(new ServiceProviderRowClickListener(
				this, provider));

		return convertView;
	}

	/**
	 * 动态添加行业分布选项
	 */
	private TextView createIndustryTextView(String name, int index) {
		LinearLayout.LayoutParams paratext = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only the first entry sits flush left; each later one gets a 15dp left margin.
		if (index != 0) {
			paratext.setMargins((int) DensityUtils.dpToPx(context, 15), 0, 0, 0);
		}

		TextView tv = new TextView(context);
		tv.setText(name);
		tv.setLayoutParams(paratext);
		tv.setTextSize(12);
		tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_provider_industry_dot, 0, 0, 0);
		tv.setCompoundDrawablePadding(8);
		tv.setTextColor(context.getResources().getColor(R.color.account_info_title));
		return tv;
	}

	/**
	 * 动态添加认证选项
	 */
	private ImageView createCertImageView(String url, int index) {
		LinearLayout.LayoutParams paraSize = new LinearLayout.LayoutParams(
				(int) DensityUtils.dpToPx(context,15),
				(int) DensityUtils.dpToPx(context,15));
		// Each icon is a 15dp square; the first has no margin and later ones are spaced 5dp apart.
		if (index == 0) {
			paraSize.setMargins(0, 0, 0, 0);
		} else {
			paraSize.setMargins((int)DensityUtils.dpToPx(context, 5), 0, 0, 0);
		}
		ImageView certImg = new ImageView(context);
		certImg.setLayoutParams(paraSize);
		certImg.setScaleType( ImageView.ScaleType.CENTER_CROP);
		//设置图片显示选项
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.pf_authentication_default_icon)
				.showImageOnFail(R.drawable.pf_authentication_default_icon).build();
		//加载图片
		ImageLoader.getInstance().displayImage(url, certImg, options);
		return certImg;
	}

	/**
	 * 重置服务器商家列表数据
	 * 
	 * @param providerList
	 *            - 服务商家列表数据集
	 */
	public void setProviderListData(List<CategoryServiceProviderRes> providerList) {
		// Replaces the whole list, while addProviderListData appends.
		providers.clear();
		providers.addAll(providerList);
		notifyDataSetChanged();
	}

	/**
	 * 追加服务器商家列表数据
	 * 
	 * @param providerList
	 *            - 服务商家列表数据集
	 */
	public void addProviderListData(List<CategoryServiceProviderRes> providerList) {
		providers.addAll(providerList);
		notifyDataSetChanged();
	}

	/**
	 * 设置产品信息，用于计算服务商报价
	 * 
	 * @param productInfo
	 */
	public void getProductInfo(ProductInfoResponse productInfo) {
		// Only stores the value and does not call notifyDataSetChanged, so prices change on the
		// next bind; calling it before setting data makes the first rows use it.
		this.productInfo = productInfo;
	}

}
