/*
 * Builds the marketing screen: a pull-to-refresh list whose header holds a banner pager with dot
 * indicators, filled by two asynchronous GET requests started during view setup. initAll runs
 * initBoot, initData and bindListeners in that order, because each step uses views or adapters the
 * step before created. Listeners, HTTP callbacks and the auto-scroll handler are separate classes
 * built with this fragment, so its package-visible fields and methods are reachable from them. The
 * status checks share one dialog field, which dismissDialog clears.
 */
package com.lanvonia.appclient.ui.market;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.market.adapter.MarketAdapter;
import com.lanvonia.appclient.ui.market.adapter.PromotionAdapter;
import com.lanvonia.appclient.ui.market.model.BannerItem;
import com.lanvonia.appclient.ui.market.model.CategoryNodeResponse;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseFailedActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationFailedActivity;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DisplayUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirror.android.common.util.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 营销界面
 * 
 */
@EFragment(R.layout.fragment_market)
public class MarketFragment extends BaseFragment {
	@ViewById(R.id.ptrlv_category)
	PullToRefreshListView pullRefreshList;
	List<CategoryNodeResponse> categories;
	MarketAdapter categoryAdapter;

	ViewPager promotionPager;
	PromotionAdapter promotionAdapter;
	LinearLayout dotContainer;
	/** 推广活动列表 */
	List<BannerItem> promotions;

	int pageIndex;
	/** 加载对话框 */
	LoadingDialog loadingDialog;

	String startDate;
	/** 体检失败原因 */
	String examinationError;
	/** 分析失败错误信息 */
	String analyseError;

	private Dialog dialog;

	/**
	 * Range sent as begin and end by loadStatistics; they are read when the request is built, so
	 * set them before calling it.
	 */
	int begin;
	int end;

	private ListView listView;

	/** 轮播间隔时间，毫秒 */
	private final int intervalMillis = 5 * 1000;
	/**
	 * Index of the dot drawn enabled when refreshIndicatorDots rebuilds the indicators; 0 marks
	 * the first banner.
	 */
	private final int startIndex = 0;

	@AfterViews
	void initAll() {
		// Order matters: initData needs listView, promotionPager and loadingDialog from initBoot,
		// and bindListeners needs both adapters from initData; reordering these calls throws
		// NullPointerException.
		initBoot();
		initData();
		bindListeners();
	}

	@Override
	public void initBoot() {
		loadingDialog = new LoadingDialog(getActivity(), "加载中...");
		// Set to 2, the number of requests initData starts while this dialog is shown.
		loadingDialog.setCount(2);
		// 初始化上拉加载控件
		setupPullLabels();
		listView = pullRefreshList.getRefreshableView();
		View headView = View
				.inflate(getActivity(), R.layout.layout_market_promotion_view,
						null);
		promotionPager = (ViewPager) headView.findViewById(R.id.vp_promotion);
		// 获取屏幕宽度
		int width = DisplayUtil.getScreenWidth(LanvoniaApplication
				.getAppliactionContext());
		// Banner height is 40% of screen width, e.g. 1080 px wide gives 432 px high, so the aspect
		// ratio is the same on any screen.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,
				(int) (width * 0.4));
		promotionPager.setLayoutParams(layoutParams);
		dotContainer = (LinearLayout) headView
				.findViewById(R.id.ll_dot_container);
		// The header is added here, before initData calls setAdapter; older Android versions
		// reject addHeaderView once an adapter is set.
		listView.addHeaderView(headView);
	}

	/**
	 * 初始化上拉刷新和下拉加载提示语
	 */
	private void setupPullLabels() {
		Drawable pullDownArrow = getResources().getDrawable(
				R.drawable.ptr_down_arrow);
		pullRefreshList.getLoadingLayoutProxy().setPullLabel(
				getString(R.string.pull_label));
		pullRefreshList.getLoadingLayoutProxy().setPullLabel(
				getString(R.string.pull_label));
		pullRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
				getString(R.string.pull_refreshing_label));
		pullRefreshList.getLoadingLayoutProxy().setReleaseLabel(
				getString(R.string.pull_release_label));
		pullRefreshList.getLoadingLayoutProxy().setLoadingDrawable(
				pullDownArrow);
	}

	@Override
	public void initData() {
		promotionAdapter = new PromotionAdapter();
		promotionPager.setAdapter(promotionAdapter);
		categoryAdapter = new MarketAdapter();
		listView.setAdapter(categoryAdapter);
		loadingDialog.show();
		// Both requests are asynchronous, so this returns before either response arrives, with the
		// adapters already attached.
		loadBanners();
		loadPromotionsByTrade();

	}

	/** 推广分类点击事件 */
	private View.OnClickListener categoryClickListener = new MarketCategoryClickListener(
			this);

	private void bindListeners() {
		pullRefreshList.setOnItemClickListener(new ProductItemClickListener(
				this));
		categoryAdapter.setCategoryItemClickListener(categoryClickListener);
		promotionAdapter.setOnItemClickLister(new PromotionClickListener(this));
		promotionPager.addOnPageChangeListener(new BannerPageChangeListener(
				this));
		pullRefreshList.setOnRefreshListener(new MarketRefreshListener(this));
	}

	final void loadBanners() {
		BaseHttpClient.httpGetAsync(ApiUrls.BANNER_LIST,
				new PromotionCallback(this));
	}

	/**
	 * 获取品牌推广列表
	 */
	final void loadPromotionsByTrade() {
		Map<String, Object> map = new HashMap<String, Object>();
		// tradeId comes from the stored business_code preference and is sent as an empty string
		// when none was stored.
		map.put("tradeId",
				PrefsManager.getInstance().getString("business_code", ""));
		BaseHttpClient.httpGetAsync(ApiUrls.TRADE_PROMOTIONS, map,
				new CategoryCallback(this));
	}

	/**
	 * 获取统计数据
	 */
	void loadStatistics(boolean refreshPullDownLoad) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("begin", begin);
		map.put("end", end);
		map.put("tradeId",
				PrefsManager.getInstance().getString("business_code", ""));
		// refreshPullDownLoad is only passed through to ProductListCallback; this method just
		// builds the query from begin, end and tradeId.
		BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_LIST, map,
				new ProductListCallback(this, refreshPullDownLoad));
	}

	/**
	 * 设置圆圈指示器
	 */
	final void refreshIndicatorDots() {
		// Clearing first keeps exactly one dot per banner when this runs again; promotions must be
		// non-null, and an empty list leaves no dots.
		dotContainer.removeAllViews();
		for (int i = 0; i < promotions.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setImageResource(R.drawable.selector_indicator_dot);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 设置小圆点左右之间的间隔
			layoutParams.leftMargin = (int) DensityUtils.dpToPx(getActivity(),
					10.0F);
			// Each dot gets a 10 dp left margin, e.g. 20 px at density 2.0.
			imageView.setLayoutParams(layoutParams);
			// Only the dot at startIndex starts enabled, so the first banner is marked as current.
			if (i == startIndex) {
				imageView.setEnabled(true);
			} else {
				imageView.setEnabled(false);
			}
			dotContainer.addView(imageView);
		}
	}

	@Override
	public void onDestroy() { // 关闭轮播
		super.onDestroy();
		// Drops queued what=0 messages from the banner handler so no scroll step runs after
		// destruction; messages with other what values stay queued.
		autoScrollHandler.removeMessages(0); // 移除what为0的消息
	}

	@Override
	public String getName() {
		return "营销";
	}

	/**
	 * 轮播Handler
	 */
	Handler autoScrollHandler = new BannerHandler(this);

	/**
	 * 判断体检状态
	 */
	final void checkExaminationStatus() {
		dialog = createProgressBarDialog(getActivity(), "获取体检状态中...");
		// The progress dialog is stored in the shared field but not shown here; the request sends
		// only the session token.
		BaseHttpClient.httpGetAsync(ApiUrls.EXAMINATION_STATUS, AppSession.getInstance()
				.getToken(), new ExaminationStatusCallback(this));
	}

	void checkAnalyseStatus() {
		// Overwrites the shared dialog field, so a later dismissDialog closes this dialog rather
		// than an earlier one.
		dialog = createProgressBarDialog(getActivity(), "获取同好会分析状态中...");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("region", null);
		map.put("website", null);
		map.put("isTrigger", false);
		BaseHttpClient.httpGetAsync(ApiUrls.ANALYSE_STATUS, AppSession.getInstance()
				.getToken(), map, new AnalyseStatusCallback(this));
	}

	final void openExaminationFailed() {
		Intent intent = new Intent(getActivity(),
				FragmentFactory.get(ExaminationFailedActivity.class));
		// examinationError is read at call time; if it was never set, the activity receives a null
		// error extra.
		intent.putExtra("error", examinationError);
		startActivity(intent);
	}

	final void openAnalyseFailed() {
		Intent intent = new Intent(getActivity(),
				FragmentFactory.get(AnalyseFailedActivity.class));
		intent.putExtra("error", analyseError);
		startActivity(intent);
	}

	private void showSubmitDialog() {
		dialog = createProgressBarDialog(getActivity(), "提交中...");
		dialog.show();
	}

	/**
	 * Nulling the field after dismissing makes a second call a no-op.
	 */
	final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
