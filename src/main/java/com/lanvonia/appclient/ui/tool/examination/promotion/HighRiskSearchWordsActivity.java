/*
 * Shows a paged list of risky search-term rows for one check item and lets the user tick rows and
 * send them as add-keyword or negative-word requests. The query type comes from the start intent.
 * It is sent with the current page number and a fixed page size of 10 to an async detail request
 * whose callback object receives this activity. The listener and callback objects built with this
 * activity share its fields: details holds the loaded rows, checkedItems holds tick state by row
 * position, and bindItem draws both. The id string the two request methods take is built from
 * these same two fields.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.CampaignInfo;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.DrawLeftButton;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Function:高风险搜索词;
 * 
 */
@EActivity(R.layout.activity_high_risk_search_words)
public class HighRiskSearchWordsActivity extends BaseActivity {
	
	/**
	 * These package-private view fields are filled from the layout by id before viewDidLoad runs,
	 * so they are null until then.
	 */
	@ViewById(R.id.loading_pb)
	ProgressBar loadingBar;
	
	@ViewById(R.id.content_ll)
	LinearLayout contentLayout;
	
	@ViewById(R.id.bottom_info_tv)
	TextView bottomInfoText;
	
	/**
	 * The button is hidden in initBoot, and bindListeners gives it a click listener only when the
	 * stored serving-order flag equals 1.
	 */
	@ViewById(R.id.submit_task_to_analyst)
	FButton submitButton;
	@ViewById(R.id.add_keyword)
	FButton addKeywordButton;
	@ViewById(R.id.setting_negative_word)
	FButton settingNegativeButton;
	@ViewById(R.id.phone)
	DrawLeftButton phoneButton;
	@ViewById(R.id.free_ll)
	LinearLayout freeLayout;
	
	/** 分页的ListView */
	@ViewById(R.id.high_risk_search_words_lv)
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
	private int qitem;
	
	/**
	 * Both dialogs are built in initBoot with the same text; package visibility lets the helper
	 * classes in this package that are constructed with this activity reach them.
	 */
	Dialog progressDialog;
	Dialog addKeywordsDialog;
	
	/** 页数 */
	int pageNum = 1;
	
	/**
	 * Runs once the views are bound; the base version runs first and listeners are attached after
	 * it.
	 */
	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		bindListeners();
	}
	
	@Override
	public void initBoot() {
		
		progressDialog = createProgressBarDialog(this, "处理中...");
		addKeywordsDialog = createProgressBarDialog(this, "处理中...");
		
		setupToolbar(0, "高风险搜索词", null);
		freeLayout.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.GONE);
		
		// An adapter that is already set is kept, but the tick state, row list and footer below
		// are replaced on each call.
		if (null == adapter) {
			adapter = new HighRiskSearchAdapter(this, this, R.layout.adapter_high_risk_search_word);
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
	public void initData(Intent data) {
		// The value defaults to 0 when the extra is absent, and every request from this screen
		// sends it as qitem.
		qitem = data.getIntExtra("promotion_qitem", 0);
		requestList();
	}
	
	/** 绑定按钮点击事件监听器 */
	private void bindListeners() {
		listView.setOnScrollListener(new HighRiskScrollListener(this));
		listView.setOnItemClickListener(new HighRiskItemClickListener(this));
		phoneButton.setOnClickListener(new PhoneClickListener(this));
		
		// The flag is read with a default of 0, so a missing value leaves the submit button
		// without a listener.
		if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 1) {
			submitButton.setOnClickListener(new HighRiskEmptyClickListener(this));
		}
		
		settingNegativeButton.setOnClickListener(new HighRiskSubmitClickListener(this));
		addKeywordButton.setOnClickListener(new HighRiskAddKeywordsClickListener(this));
	}
	
	/** 绑定ListViewItem */
	final void bindItem(ViewHolder holder, PromotionDetail item) {
		// Rows alternate two background colours by position parity: positions 0 and 2 get the
		// first colour, 1 and 3 the second.
		if (holder.getPosition() % 2 == 0) {
			holder.getView().setBackgroundColor(Color.parseColor("#fdefe6"));
		} else {
			holder.getView().setBackgroundColor(Color.parseColor("#e6f6fd"));
		}
		
		// A position that was never ticked reads false from the sparse array and shows the
		// unchecked image.
		if (checkedItems.get(holder.getPosition())) {
			holder.getView(R.id.check_iv).setBackgroundResource(R.drawable.keyword_checked);
		} else {
			holder.getView(R.id.check_iv).setBackgroundResource(R.drawable.keyword_not_checked);
		}
		
		holder.setText(R.id.search_word_tv, item.getKey1());
		holder.setText(R.id.keyword_tv, item.getKey2());
		holder.setText(R.id.show_num_tv, item.getKey4());
		holder.setText(R.id.click_num_tv, item.getKey5());
		holder.setText(R.id.cost_tv, item.getKey6());
		// getKey3 must be non-null here; the cell joins campaign and ad group with a slash, for
		// example "C1/G2".
		CampaignInfo campainInfo = item.getKey3();
		holder.setText(R.id.plan_unit_tv, campainInfo.getCampaign() + "/" + campainInfo.getAdGroup());
		
	}
	
	/**
	 * Function: 请求展示高风险搜索词数据记录。
	 * 
	 */
	final void requestList() {
		Map<String, Object> params = new HashMap<String, Object>();
		// pageNum is sent as it stands; the request is asynchronous, so results reach this screen
		// only through the callback object, which is handed this activity.
		params.put("pagesize", 10);
		params.put("pagenum", pageNum);
		params.put("qitem", qitem);
		BaseHttpClient.httpGetAsync(ApiUrls.PROMOTION_DETAILS, AppSession.getInstance().getToken(), params, new HighRiskSearchWordsCallback(this));
		
	}
	
	/**
	 * Function:添加关键词
	 * 
	 * @param ids
	 *            关键词与单元Id
	 * 
	 */
	void requestAddKeywords(String ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// The id string is URL-encoded as UTF-8 before it goes into the parameters; the catch
			// only prints the trace, so the request would still go out without this parameter.
			params.put("keywordAndAdGroupIds", URLEncoder.encode(ids, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("qitem", qitem);
		BaseHttpClient.httpGetAsync(ApiUrls.ADD_KEYWORDS, AppSession.getInstance().getToken(), params, new HighRiskAddKeywordsCallback(this));
		
	}
	
	/**
	 * Function:设置否定词
	 * 
	 * @param ids
	 *            关键词与单元Id
	 * 
	 */
	final void requestSettingNegativeWords(String ids) {
		Map<String, Object> params = new HashMap<String, Object>();
		try {
			// The encoding is the same as in requestAddKeywords; only the endpoint and the
			// callback differ.
			params.put("keywordAndAdGroupIds", URLEncoder.encode(ids, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("qitem", qitem);
		
		BaseHttpClient.httpGetAsync(ApiUrls.SETTING_NEGATIVE_WORDS, AppSession.getInstance().getToken(), params, new HighRiskNegativeWordsCallback(this));
		
	}
	
	/**
	 * 生成选中项的处理请求信息
	 * 
	 * @return 信息，没有选中项时为 null
	 */
	private String buildAnalystMessage() {
		StringBuilder sb = new StringBuilder("我在高风险搜索词这个体检项目中发现");
		// Keys 0 through size()-1 are looked up in turn; each true entry appends a quoted search
		// word, keyword and campaign/ad group, followed by an enumeration comma.
		if (checkedItems != null && checkedItems.size() > 0) {
			int count = 0;
			for (int i = 0; i < checkedItems.size(); i++) {
				if (checkedItems.get(i)) {
					String searchWord = details.get(i).getKey1();
					String keyword = details.get(i).getKey2();
					CampaignInfo campainInfo = details.get(i).getKey3();
					
					sb.append("\"" + searchWord + "—" + keyword + "—" + campainInfo.getCampaign() + "/"
							+ campainInfo.getAdGroup() + "\"、");
					count++;
					
				}
			}
			
			// The trailing comma is cut and the count is appended: two ticked rows give two quoted
			// entries with one comma between them, then the count 2. With nothing ticked, null is
			// returned.
			if (count != 0) {
				String strMessage = sb.substring(0, sb.length() - 1) + "这" + count
						+ "个高风险搜索词，请帮我处理一下。";
				return strMessage;
			}
			
		}
		
		return null;
	}
	
	/**
	 * Function:返回选中的关键词字符串
	 * 
	 * @return 以“关键词,单元Id”为一项、以分号分隔的字符串，没有选中项时为 null
	 * 
	 */
	final String buildSelectedKeywords() {
		
		// Example: ticked rows with key1 "a" and ad group id 7, and key1 "b" and id 9, produce
		// "a,7;b,9" once the final semicolon is cut. Each ticked row needs a non-null getKey3 and
		// ad group id.
		if (checkedItems != null && checkedItems.size() > 0) {
			StringBuilder keywordsBuilder = new StringBuilder();
			int count = 0;
			for (int i = 0; i < checkedItems.size(); i++) {
				if (checkedItems.get(i)) {
					keywordsBuilder.append(details.get(i).getKey1() + "," + details.get(i).getKey3().getAdGroupId().longValue() + ";");
					count++;
				}
			}
			
			if (count != 0) {
				return keywordsBuilder.substring(0, keywordsBuilder.length() - 1);
			}
			
		}
		
		return null;
	}
	
	@Override
	public String getName() {
		// The same text is used as the toolbar title in initBoot.
		return "高风险搜索词";
	}
	
}
