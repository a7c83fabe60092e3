/*
 * Shows one service provider's profile: a header with name, rating, score, trading volume, praise
 * rate, years and certification icons, above a sticky-header list. initBoot registers for EventBus
 * and opens a loading dialog. initData reads spId and then either requests cooperation data with
 * the user's token or, when logged out, attaches the adapter and fires three requests.
 * bindResponse fills the header from a ServiceProviderResponse. Tab events reload success cases or
 * evaluations using the shared beginIndex and endIndex window, and screen actions are logged
 * through DBLogDao.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ContentInfo;
import com.lanvonia.appclient.event.HolderModel;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.product.model.CertificationRes;
import com.lanvonia.appclient.ui.sprovider.adapter.ServiceProviderDetailsAdapter;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.ui.sprovider.model.SuccessCaseData;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import de.greenrobot.event.EventBus;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EActivity(R.layout.activity_service_details_new)
public class ServiceProviderDetailsActivity extends BaseActivity {
	public static final String SERVICE_PROVIDER_TYPE = "service_provider";

	@ViewById(R.id.fbtn_my_need_scheme)
	FButton needSchemeButton;

	@ViewById(R.id.lv_service_details)
	StickyListHeadersListView listView;

	ServiceProviderDetailsAdapter adapter;

	private PreferenceHelper userPrefs;

	LoadingDialog loadingDialog;

	int loadCount;
	String spId;
	ListViewFooterMore footerView;

	/**
	 * Current tab: 1 reloads success cases and 2 reloads evaluations in onEventMainThread.
	 * initData sets 1 for logged-out users.
	 */
	int tabType;

	List<SuccessCaseData> successCases;

	// 头部header
	private CircleImageView iconView;
	private TextView nameView;
	private RatingBar ratingBar;
	private TextView scoreView;
	private LinearLayout certificationLayout;
	private TextView volumeView;
	private TextView feedbackRateView;
	private TextView workTimeView;

	/**
	 * Request window sent as begin and end. It is reset to 0 and 9, a span of ten, in initBoot and
	 * when switching to the evaluations tab.
	 */
	int beginIndex;
	int endIndex;
	/**
	 * Keeps only the URL of the last certification bound, because bindResponse overwrites it on
	 * every loop pass.
	 */
	String certUrl;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		// Pairs with the unregister in onDestroy. The onEventMainThread handlers only receive
		// events while this registration holds.
		EventBus.getDefault().register(this);
		setupToolbar(0, "服务商详情", headerClickListener);
		userPrefs = PreferenceHelper.getInstance();
		successCases = new ArrayList<SuccessCaseData>();
		beginIndex = 0;
		// With beginIndex 0, endIndex is 0 + 10 - 1 = 9.
		endIndex = beginIndex + 10 - 1;
		loadingDialog = new LoadingDialog(ServiceProviderDetailsActivity.this, "加载中...");
		// The count is 4 when logged in, otherwise 3. The 3 matches the three requests initData
		// issues for a logged-out user.
		if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
			loadingDialog.setCount(4);
		} else {
			loadingDialog.setCount(3);

		}
		loadingDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DBLogDao.getInstance().saveActionInfo("provider_detail", 1, "action_for_show", null);
	}

	@Override
	public void initData(Intent intent) {
		spId = intent.getStringExtra("spId");
		// The footer is added before any adapter is set and starts hidden.
		footerView = new ListViewFooterMore(context);
		listView.addFooterView(footerView);
		footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
			getAnalystCoopetate();
		} else {
			// Logged-out users start on tab 1. The adapter is attached, and the profile,
			// evaluations and cases are requested together with isAddMode false, all sharing the 0
			// to 9 window.
			tabType = 1;
			DBLogDao.getInstance().saveActionInfo("provider_detail", 2, "action_for_sp_tab", "tab:公司概览");
			adapter = new ServiceProviderDetailsAdapter(ServiceProviderDetailsActivity.this, spId);
			listView.setAdapter(adapter);
			getCompanyProviderInfo();
			getServiceEvaluate(false);
			getSuccessCaseData(false);
		}
		// 加载头试图
		View headerView = View.inflate(ServiceProviderDetailsActivity.this, R.layout.service_details_header, null);
		// The header views are looked up after the requests are sent. bindResponse writes into
		// these fields, so it must not run before they are assigned here.
		iconView = (CircleImageView) headerView.findViewById(R.id.iv_service_provider_icon);
		nameView = (TextView) headerView.findViewById(R.id.tv_service_provider_name);
		ratingBar = (RatingBar) headerView.findViewById(R.id.rb_analyst_score);
		scoreView = (TextView) headerView.findViewById(R.id.tv_analyst_score);
		certificationLayout = (LinearLayout) headerView.findViewById(R.id.ll_service_details_certification);
		volumeView = (TextView) headerView.findViewById(R.id.tv_volume_num);
		feedbackRateView = (TextView) headerView.findViewById(R.id.tv_feedback_rate);
		workTimeView = (TextView) headerView.findViewById(R.id.tv_work_time);
		// 添加头试图
		listView.addHeaderView(headerView);
	}

	void bindResponse(ServiceProviderResponse data) {
		nameView.setText(data.getSpName());
		ratingBar.setRating(data.getSpPoint());

		DecimalFormat df1 = new DecimalFormat("0.0");
		// One decimal place, e.g. a point of 4.36 is shown as 4.4分.
		scoreView.setText(df1.format(data.getSpPoint()) + "分");

		volumeView.setText(data.getSpTradingNum() + "笔");
		DecimalFormat df = new DecimalFormat("0");
		// The praise rate is a fraction: 0.956 × 100 = 95.6, which is formatted with no decimals
		// as 96%.
		feedbackRateView.setText(df.format(data.getPraiseRate() * 100.0) + "%");
		workTimeView.setText(data.getDuraingYear() + "年");
		// 认证图片试图
		List<CertificationRes> certInfos = data.getCertInfo();
		// When the list has no entries, the whole certification row is hidden.
		if (!CollectionUtils.isEmpty(certInfos)) {
			certificationLayout.setVisibility(View.VISIBLE);
			// Clear earlier icons so that binding again does not add duplicates.
			certificationLayout.removeAllViews();
			for (int i = 0; i < certInfos.size(); i++) {
				CertificationRes cre = certInfos.get(i);
				String certPic = cre.getCertPic();
				certUrl = cre.getCertUrl();
				// The index only controls the left margin: the first icon gets none.
				ImageView imageView = createCertImage(ApiUrls.IMAGE_BASE_URL + certPic, i);
				certificationLayout.addView(imageView);
			}
		} else {
			certificationLayout.setVisibility(View.GONE);
		}
		// 服务商图标
		String novsType = ApiUrls.IMAGE_BASE_URL + data.getLogoUrl();
		// The default provider icon is shown when the logo URI is empty or loading fails.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.service_provider_icon_default).showImageOnFail(R.drawable.service_provider_icon_default).build();
		ImageLoader.getInstance().displayImage(novsType, iconView, options);
	}

	public void initEvent() {
		// certificationLayout is assigned in initData, so initData must have run before this line.
		needSchemeButton.setOnClickListener(new ServiceProviderDartClickListener(this));
		listView.setOnScrollListener(new ServiceProviderListScrollListener(this));
		certificationLayout.setOnClickListener(new CertificationClickListener(this));
	}

	/**
	 * Instance field initializer, so the listener exists before initBoot passes it to
	 * setupToolbar.
	 */
	private View.OnClickListener headerClickListener = new ServiceProviderBackClickListener(this);

	/**
	 * 点击了切换页
	 * 
	 * @param info
	 */
	public void onEventMainThread(ContentInfo info) {
		tabType = info.getContentType();
		if (tabType == 1) {// 成功案例
			// Cases reload with the current window, which is not reset here, unlike the
			// evaluations branch. Any other content type is ignored.
			getSuccessCaseData(false);
		} else if (tabType == 2) {// 客户评价
			beginIndex = 0;
			endIndex = beginIndex + 10 - 1;
			getServiceEvaluate(false);
		}
	}

	public void onEventMainThread(HolderModel model) {
		getAnalystOrder();
	}

	public void getAnalystCoopetate() {
		Map<String, Object> analystCoopetateParams = new HashMap<String, Object>();
		// Token comes from preferences, and it is null when none is stored.
		analystCoopetateParams.put("token", userPrefs.getString("token", null));
		analystCoopetateParams.put("spId", spId);
		BaseHttpClient.httpGetAsync(ApiUrls.ANALYST_COOPERATE_URL, analystCoopetateParams, new ServiceProviderDetailsCallback(this));
	}

	public void getCompanyProviderInfo() {
		Map<String, Object> companyProviderParams = new HashMap<String, Object>();
		companyProviderParams.put("spId", spId);
		BaseHttpClient.httpGetAsync(ApiUrls.COMPANY_PROVIDER_INFO_URL, companyProviderParams, new ServiceProviderResponseCallback(this));
	}

	public void getAnalystOrder() {
		Map<String, Object> companyProviderParams = new HashMap<String, Object>();
		companyProviderParams.put("spId", spId);
		companyProviderParams.put("token", userPrefs.getString("token", null));
		BaseHttpClient.httpGetAsync(ApiUrls.ANALYST_ORDER_URL, companyProviderParams, new AnalystOrderCallback(this));
	}

	public void getSuccessCaseData(boolean isAddMode) {
		Map<String, Object> companyProviderParams = new HashMap<String, Object>();
		companyProviderParams.put("spId", spId);
		// The same shared window is used for cases and evaluations, e.g. begin 0 and end 9 after a
		// reset.
		companyProviderParams.put("begin", beginIndex);
		companyProviderParams.put("end", endIndex);
		BaseHttpClient.httpGetAsync(ApiUrls.SUCCESS_CASE_URL, companyProviderParams, new SuccessCaseCallback(this, isAddMode));
	}

	public void getServiceEvaluate(boolean isAddMode) {
		Map<String, Object> companyProviderParams = new HashMap<String, Object>();
		companyProviderParams.put("spId", spId);
		companyProviderParams.put("begin", beginIndex);
		companyProviderParams.put("end", endIndex);
		BaseHttpClient.httpGetAsync(ApiUrls.SERVICE_EVALUATE_URL, companyProviderParams, new ServiceEvaluateCallback(this, isAddMode));
	}

	private ImageView createCertImage(String iconUrl, int poss) {
		// Each certification icon is a 15dp square. Icons after the first get a 5dp left margin to
		// space them in the row.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams((int) DensityUtils.dpToPx(context, 15), (int) DensityUtils.dpToPx(context, 15));
		if (poss == 0) {
			params.setMargins(0, 0, 0, 0);
		} else {
			params.setMargins((int) DensityUtils.dpToPx(context, 5), 0, 0, 0);
		}
		ImageView imageIcon = new ImageView(context);
		imageIcon.setLayoutParams(params);
		imageIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.pf_authentication_default_icon).showImageOnFail(R.drawable.pf_authentication_default_icon).build();
		ImageLoader.getInstance().displayImage(iconUrl, imageIcon, options);
		return imageIcon;
	}

	/**
	 * 按下HOME键
	 */
	@Override
	public void homeKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("provider_detail", 1, "action_for_home", null);
	}

	/**
	 * 按下返回键
	 */
	@Override
	public void backKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("provider_detail", 1, "action_for_back", null);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stop receiving tab and holder events once the activity is gone.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public String getName() {
		return "服务商详情";
	}
}
