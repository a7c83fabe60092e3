/*
 * Shows a pageable, pull-to-refresh list of service providers loaded from the server. initData
 * installs the adapter, sets the first ten-entry window, shows a progress dialog and requests
 * data. refreshDataList resets to that window and loadNextPage moves it forward by ten; all three
 * go through getSpListData, which sends startIndex and endIndex as begin and end and passes the
 * reply to SpListCallback together with a refresh flag. setSpListContent fills one row from a
 * provider record, and screen show, back and home are logged under recommend_sp_list.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.CertificationRes;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.DisplayUtils;
import com.mirror.android.common.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wj.refresh.PullRefreshLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 适合您的服务商列表
 */
@EActivity(R.layout.activity_sp_list_show_type)
public class ShowTypeSPListActivity extends BaseActivity {

	@ViewById(R.id.prl_refresh)
	PullRefreshLayout refreshLayout;
	
	@ViewById(R.id.lv_sp_show_type)
	ListView listView;
	
	@ViewById(R.id.ll_no_data)
	LinearLayout noDataLayout;
	
	@ViewById(R.id.tv_prompt_info)
	TextView promptText;
	
	/**
	 * Start of the requested window; with endIndex it spans ten entries, endIndex = startIndex +
	 * 9, so the first page is 0..9.
	 */
	int startIndex;
	
	int endIndex;
	
	/**
	 * Built lazily by showProgressDialog and set back to null on dismiss, so the next show builds
	 * a fresh dialog.
	 */
	private Dialog progressDialog;


	BaseListAdapter<CategoryServiceProviderRes> adapter;

	@Override
	public void initBoot() {
		setToolbarName("适合您的服务商", "recommend_sp_list", null);
	}

	@Override
	public void initData(Intent intent) {
		// The adapter is built once and reused if initData runs again, so it is only rebound to
		// the list.
		if (adapter == null) {
			adapter = new SpListAdapter(this,
					this, R.layout.adapter_sp_list_st);
		}
		listView.setAdapter(adapter);
		startIndex = 0;
		// 0 + 10 - 1 gives 9, which is the same first window that refreshDataList sets with a
		// literal.
		endIndex = startIndex + 10 - 1;
		// Only this first load shows the dialog; pull-to-refresh and next-page requests run
		// without it.
		showProgressDialog();
		getSpListData( true);
	}

	@Override
	public String getName() {
		return "服务商列表";
	}
	
	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}


	public void initEvent() {
		refreshLayout.setOnRefreshListener(new SpRefreshListener(this));
		listView.setOnItemClickListener(new SpItemClickListener(this));
	}

	public void refreshDataList() {
		startIndex = 0;
		// 9 matches startIndex + 10 - 1 when startIndex is 0.
		endIndex = 9;
		getSpListData( true);
	}

	/**
	 * 加载更多
	 */
	final void loadNextPage() {
		// From window 0..9 the next is 10..19; both bounds move before the request is sent.
		startIndex = endIndex + 1;
		endIndex = startIndex + 10 - 1;
		getSpListData( false);
	}

	/**
	 * Fills one row: logo, name, rating, score, up to three tags, certificate icons, volume,
	 * praise rate and years.
	 */
	public void setSpListContent(ViewHolder holder,
			CategoryServiceProviderRes spInfo) {
		ImageView userLogoIv = (ImageView) holder.getView(R.id.iv_provider_icon);
		// The logo path is relative and gets the image base URL; the default icon shows for an
		// empty URI or a failed load.
		String headUrl = ApiUrls.IMAGE_BASE_URL + spInfo.getSpLogoUrl();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.service_provider_icon_default)
				.showImageOnFail(R.drawable.service_provider_icon_default)
				.build();
		ImageLoader.getInstance().displayImage(headUrl, userLogoIv, options);
		holder.setText(R.id.tv_provider_name, spInfo.getSpName());
		RatingBar ratingBar = (RatingBar) holder
				.getView(R.id.rb_provider_analyst_score);
		ratingBar.setRating((float) spInfo.getSpPoint());
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		// One decimal place, so a point of 4.56 shows as "4.6分"; the rating bar gets the raw
		// value.
		holder.setText(R.id.tv_score, decimalFormat.format(spInfo.getSpPoint()) + "分");

		LinearLayout industryLl = (LinearLayout) holder
				.getView(R.id.ll_interest);
		String tradeText = spInfo.getAdeptBusiness();
		// Cleared even when the text is empty, so a reused row drops an earlier provider's tags.
		industryLl.removeAllViews();
		if (!StringUtil.isEmpty(tradeText)) {
			// The pipe is escaped because split takes a regex; "a|b|c|d" gives four entries, but
			// the loop stops after index 2, so three tags show.
			String[] tradeList = tradeText.split("\\|");
			for (int i = 0; i < tradeList.length; i++) {
				TextView tradeTv = createIndustryTag(tradeList[i], i);
				industryLl.addView(tradeTv);
				if (i == 2) {
					break;
				}
			}
		}

		LinearLayout certLl = (LinearLayout) holder.getView(R.id.ll_certification_content);
		List<CertificationRes> certList = spInfo.getCertInfo();
		certLl.removeAllViews();

		if (!CollectionUtil.isEmpty(certList)) {
			// Each certificate adds one 23dp icon, with no cap on the count.
			for (int i = 0; i < certList.size(); i++) {
				String certUrl = certList.get(i).getCertPic();
				ImageView certIV = createCertImageView(
						ApiUrls.IMAGE_BASE_URL + certUrl, i);
				certLl.addView(certIV);
			}
		}

		holder.setText(R.id.tv_volume_num, spInfo.getTurnOver() + "笔");
		TextView praiseTv = (TextView) holder.getView(R.id.tv_praise);
		DecimalFormat percentFormat = new DecimalFormat("0");
		// praiseRate is a fraction: 0.956 becomes 95.6 and is formatted with no decimals as "96%".
		praiseTv.setText(percentFormat.format(spInfo.getPraiseRate() * 100.0)
				+ "%");
		holder.setText(R.id.tv_work_time, spInfo.getDuraingYear() + "年");
	}

	/**
	 * 获取服务商列表
	 */
	public void getSpListData(final boolean isRefresh) {
		// begin and end carry the current window, and deviceToken carries the device id.
		Map<String, Object> queryParam = new HashMap<String, Object>();
		queryParam.put("begin", startIndex);
		queryParam.put("end", endIndex);
		queryParam.put("deviceToken",
				DeviceInfo.getDeviceId());
		BaseHttpClient.httpGetAsync(ApiUrls.SP_LIST_URL, queryParam,
				new SpListCallback(this, isRefresh));
	}

	/**
	 * 弹出进度框
	 */
	private void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = createProgressBarDialog(this,
					"加载中...");
		}
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Nulled so a later showProgressDialog builds a new dialog instead of reusing this
			// dismissed one.
			progressDialog = null;
		}
	}

	/**
	 * 创建服务商行业标签
	 */
	private TextView createIndustryTag(String content, int position) {
		TextView tv = null;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The first tag sits flush; each later one gets a 15dp left gap.
		if (position != 0) {
			lp.setMargins((int) DisplayUtils.dpToPx(context, 15), 0, 0, 0);
		}
		tv = new TextView(context);
		tv.setText(content);
		tv.setLayoutParams(lp);
		tv.setTextSize(12);
		tv.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.category_provider_industry_dot, 0, 0, 0);
		// This padding is in pixels, unlike the dp margins.
		tv.setCompoundDrawablePadding(8);
		tv.setTextColor(context.getResources().getColor(
				R.color.account_info_title));
		return tv;
	}

	/**
	 * 创建证书图片
	 */
	private ImageView createCertImageView(String url, int i) {
		ImageView certIV;
		LinearLayout.LayoutParams lp;

		lp = new LinearLayout.LayoutParams(
				(int) DisplayUtils.dpToPx(context, 23),
				(int) DisplayUtils.dpToPx(context, 23));
		// The first certificate icon sits flush; each later one gets a 9dp left gap.
		if (i == 0) {
			lp.setMargins(0, 0, 0, 0);
		} else {
			lp.setMargins((int) DisplayUtils.dpToPx(context, 9), 0, 0, 0);
		}
		certIV = new ImageView(context);
		certIV.setLayoutParams(lp);
		certIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.pf_authentication_default_icon)
				.showImageOnFail(R.drawable.pf_authentication_default_icon)
				.build();
		ImageLoader.getInstance().displayImage(url, certIV, options);
		return certIV;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		DBLogDao.getInstance().saveActionInfo("recommend_sp_list", 1, "action_for_show", null);
	}
	
	@Override
	public void backKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("recommend_sp_list", 1, "action_for_back", null);
	}

	@Override
	public void homeKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("recommend_sp_list", 1, "action_for_home", null);
	}
	
}
