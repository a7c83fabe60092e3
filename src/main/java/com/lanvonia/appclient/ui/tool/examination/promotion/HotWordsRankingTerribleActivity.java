/*
 * Shows a paged list of keywords with poor ranking, with plan/unit, average position and current
 * bid per row, for the query type passed in the start intent. Rows arrive through an async request
 * whose callback receives this activity. The scroll and click helpers built with this activity
 * share its details and checkedItems fields. Each row's bid-adjust image carries its position as a
 * tag and has its own click listener. The screen registers with the default EventBus in initBoot
 * and unregisters in onDestroy; a matching UserInfo event in between clears the list and reloads
 * from page 1.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.UserInfo;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.CampaignInfo;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.DrawLeftButton;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hot_words_ranking_terrible)
public class HotWordsRankingTerribleActivity extends BaseActivity {
	
	@ViewById(R.id.loading_pb)
	ProgressBar loadingBar;
	
	@ViewById(R.id.content_ll)
	LinearLayout contentLayout;
	
	@ViewById(R.id.bottom_info_tv)
	TextView bottomInfoText;
	
	/**
	 * The button is hidden in initBoot and is given no listener in this class.
	 */
	@ViewById(R.id.submit_task_to_analyst)
	FButton submitButton;
	@ViewById(R.id.phone)
	DrawLeftButton phoneButton;
	@ViewById(R.id.free_ll)
	LinearLayout freeLayout;
	
	/** 分页的ListView */
	@ViewById(R.id.hot_words_lv)
	ListView listView;
	
	/** ListView 的adapter */
	HolderAdapter<PromotionDetail> adapter;
	
	/** 分页ListView 的View */
	ListViewFooterMore footerMore;
	
	/** 存放的是指定页的数据 */
	List<PromotionDetail> details;
	/** 存放的是每一项的选中状态 */
	SparseBooleanArray checkedItems;
	/** 接收上个页面传递过来的查询类型 **/
	int qitem;
	
	/** 页数 */
	int pageNum = 1;
	
	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		bindListeners();
	}
	
	@Override
	public void initBoot() {
		
		// Registration here pairs with the unregister in onDestroy; while registered,
		// onEventMainThread receives UserInfo events on the main thread.
		EventBus.getDefault().register(this);
		
		setupToolbar(0, "热门词排名差", null);
		freeLayout.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.GONE);
		
		// An adapter that is already set is kept, while the tick state and row list are replaced
		// with empty ones on each call.
		if (null == adapter) {
			adapter = new HotWordsRankingAdapter(this, this, R.layout.adapter_hot_word_ranking_terrible);
		}
		
		checkedItems = new SparseBooleanArray();
		details = new ArrayList<PromotionDetail>();
		footerMore = new ListViewFooterMore(context);
		
		// The footer starts hidden and is added before setAdapter, because on older platform
		// versions ListView accepts footers only before an adapter is set.
		listView.addFooterView(footerMore);
		footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		listView.setAdapter(adapter);
		
	}
	
	@Override
	public void initData(Intent startIntent) {
		// The value defaults to 0 when the extra is absent and is sent as qitem with each list
		// request.
		qitem = startIntent.getIntExtra("promotion_qitem", 0);
		requestList();
	}
	
	/** 绑定按钮点击事件监听器 */
	private void bindListeners() {
		listView.setOnScrollListener(new HotWordsRankingScrollListener(this));
		listView.setOnItemClickListener(new HotWordsRankingItemClickListener(this));
		phoneButton.setOnClickListener(new PhoneClickListener(this));
	}
	
	/** 绑定ListViewItem */
	final void bindItem(ViewHolder holder, PromotionDetail item) {
		// Backgrounds alternate by position parity, with the same two colours as the high-risk
		// list.
		if (holder.getPosition() % 2 == 0) {
			holder.getView().setBackgroundColor(Color.parseColor("#fdefe6"));
		} else {
			holder.getView().setBackgroundColor(Color.parseColor("#e6f6fd"));
		}
		
		// The tick image is hidden on every row, so tick state is never drawn on this screen.
		holder.setVisible(R.id.check_iv, false);
		LinearLayout planUnitLayout = (LinearLayout) holder.getView(R.id.plan_unit_ll);
		RelativeLayout avgPositionLayout = (RelativeLayout) holder.getView(R.id.avg_position_rl);
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) planUnitLayout.getLayoutParams();
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) avgPositionLayout.getLayoutParams();
		// Both left margins are set to 10 dp converted to pixels for the screen density, for
		// example 20 px at density 2; the margins are set again on every bind.
		params1.setMargins((int) DensityUtils.dpToPx(this, 10.0F), 0, 0, 0);
		params2.setMargins((int) DensityUtils.dpToPx(this, 10.0F), 0, 0, 0);
		planUnitLayout.setLayoutParams(params1);
		avgPositionLayout.setLayoutParams(params2);
		
		holder.setText(R.id.keyword_tv, item.getKey2());
		holder.setText(R.id.avg_position_tv, item.getKey4());
		holder.setText(R.id.current_bid_tv, item.getKey5());
		// getKey3 must be non-null; the cell shows the campaign and the ad group joined by a
		// slash.
		CampaignInfo campainInfo = item.getKey3();
		holder.setText(R.id.plan_unit_tv, campainInfo.getCampaign() + "/" + campainInfo.getAdGroup());
		ImageView adjustBidIV = (ImageView) holder.getView(R.id.adjust_bid);
		// The tag stores the row position on the image, the only row reference the image carries
		// to its click listener.
		adjustBidIV.setTag(holder.getPosition());
		// A new listener object is created and attached each time a row is bound.
		bindBidAdjust(adjustBidIV);
		
	}
	
	private void bindBidAdjust(View view) {
		view.setOnClickListener(new HotWordsRankingDetailClickListener(this));
	}
	
	/**
	 * Function: 请求展示热门词排名差数据记录。
	 * 
	 */
	final void requestList() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The page size is fixed at 10, and pageNum starts at 1 and is reset to 1 by the event
		// handler.
		params.put("pagesize", 10);
		params.put("pagenum", pageNum);
		params.put("qitem", qitem);
		BaseHttpClient.httpGetAsync(ApiUrls.PROMOTION_DETAILS, AppSession.getInstance().getToken(), params, new HotWordsRankingCallback(this));
		
	}
	
	/**
	 * 生成选中项的处理请求信息
	 * 
	 * @return 信息，没有选中项时为 null
	 */
	private String buildAnalystMessage() {
		StringBuilder sb = new StringBuilder("我在热门词排名差这个体检项目中发现我投放的");
		// For each ticked key, only key2 is quoted and followed by a comma; two ticked rows give
		// two quoted keywords, the trailing comma is cut, and the count 2 is added. With nothing
		// ticked, null is returned.
		if (checkedItems != null && checkedItems.size() > 0) {
			int count = 0;
			for (int i = 0; i < checkedItems.size(); i++) {
				if (checkedItems.get(i)) {
					String searchWord = details.get(i).getKey2();
					sb.append("\"" + searchWord + "\"、");
					count++;
				}
			}
			
			if (count != 0) {
				String strMessage = sb.substring(0, sb.length() - 1) + "这" + count
						+ "个关键词排名比我的同行差了很多，我想增加一些投放费用提高这些关键词的投放，请帮我处理一下。";
				return strMessage;
			}
			
		}
		
		return null;
	}
	
	public void onEventMainThread(UserInfo userInfo) {
		// Events whose name differs from getName() are ignored; on a match the rows, tick state
		// and adapter are emptied and page 1 is requested again, so positions restart at 0.
		if (getName().equals(userInfo.getName())) {
			details.clear();
			checkedItems.clear();
			adapter.clear();
			pageNum = 1;
			requestList();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering stops further events from reaching this destroyed screen.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public String getName() {
		// This name is compared with the UserInfo name in onEventMainThread, so it must match the
		// name the event carries.
		return "热门词排名差";
	}
	
}
