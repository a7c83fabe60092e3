/*
 * Peer analysis report screen: it shows a keyword contact-ratio bar chart, a short list of repeat
 * keywords shared with rivals, hot keyword recommendations, and a prompt to log in or bind a Baidu
 * account. initBoot caches the stored Baidu username and sets the prompt. initData sets the
 * toolbar, fires three asynchronous GET requests that carry the session token along with callback
 * objects holding this activity, and wires the prompt buttons. showRepeatKeywords and
 * showHotKeywords rebuild their lists from a result. Detail-link clicks are ignored until a Baidu
 * username is stored, and show/back/home actions are logged only for a bound account.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.entity.analyse.KeywordContactratio;
import com.lanvonia.appclient.http.entity.analyse.RepeatWordGroup;
import com.lanvonia.appclient.http.entity.analyse.RivalSearchSummary;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.analyse.views.AnalyseRepeatKeywordItem;
import com.lanvonia.appclient.ui.tool.analyse.views.HotKeywordRecomendItem;
import com.lanvonia.appclient.ui.views.HorizontalBarChart;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.mirror.android.common.util.DensityUtils;
import com.mirror.android.common.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * @description  同行分析报告
 *
 */
@EActivity(R.layout.activity_analyse_report)
public class AnalyseReportActivity extends BaseActivity {

	@ViewById(R.id.sv_analyse_report)
	ScrollView scrollView;

	@ViewById(R.id.hbc_analyse_bar)
	HorizontalBarChart barChart;

	@ViewById(R.id.iv_horizontal_bar_go)
	ImageView horizontalBarGoIcon;

	@ViewById(R.id.tv_keyword_nodata_tips)
	TextView keywordNoDataTips;

	@ViewById(R.id.ll_analyse_repeat_keyword_group)
	LinearLayout repeatKeywordGroup;

	@ViewById(R.id.ll_analyse_hot_keyword_group)
	LinearLayout hotKeywordGroup;

	@ViewById(R.id.tv_analyse_chonghecijingzhengli_all)
	TextView repeatKeywordMore;

	@ViewById(R.id.tv_analyse_baocituijian_all)
	TextView hotKeywordMore;

	@ViewById(R.id.ll_bind_baidu_account_prompt)
	LinearLayout bindPromptLayout;

	@ViewById(R.id.btn_bind_baidu_account)
	Button bindAccountButton;

	@ViewById(R.id.iv_close_bind_prompt)
	ImageView closeBindPromptButton;

	private static final int pageSize = 5; // 重合词列表和推荐词列表单次请求项数目默认值
	private PreferenceHelper preferences;
	/**
	 * Read once in initBoot. onResume, backKeyPressed and homeKeyPressed log only while it is
	 * non-empty, so a binding made later is not seen by them.
	 */
	String baiduUsername;
	/**
	 * Starts empty; this is what the bar-chart arrow sends to HorizontalBarActivity under the key
	 * "data".
	 */
	ArrayList<KeywordContactratio> keywordContactRatios = new ArrayList<KeywordContactratio>();

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		// Needs barChart to be bound, which holds because this runs after the views are looked up.
		barChart.setHorizontalBarChartOnClickListener(new ReportChartClickListener(this));
	}

	@Override
	public void initBoot() {
		preferences = PreferenceHelper.getInstance();
		// Null when no account is bound; updateBindPrompt reads the preference again on its own.
		baiduUsername = preferences.getString("baidu_username", null);
		updateBindPrompt();
	}

	@Override
	public void initData(Intent intent) {
		setupToolbar(0, "同行分析报告", new ReportBackClickListener(this));
		loadContactRatio();// 加载曝光率数据
		loadRepeatKeywords();// 加载重合词数据
		loadHotKeywords();// 加载热门词数据
		bindButtonListeners();
	}

	@Click({ R.id.iv_horizontal_bar_go, R.id.tv_analyse_baocituijian_all, R.id.tv_analyse_chonghecijingzhengli_all,
			R.id.tv_ranking, R.id.iv_repeat_keyword_help })
	void onClick(View view) {
		// Read fresh on each click instead of using the cached field, so a binding done while this
		// screen is open unlocks the links at once.
		String username = PreferenceHelper.getInstance()
				.getString("baidu_username", null);
		// Covers all five clickable ids, including the help alert.
		if (TextUtils.isEmpty(username))
			return;// 未绑定百度账户不允许进入
		switch (view.getId()) {
		case R.id.tv_analyse_baocituijian_all:
			MobclickAgent.onEvent(this, "view_more_hot_word");
			startActivity(FragmentFactory.get(HotKeywordsRecomActivity.class));
			break;
		case R.id.tv_analyse_chonghecijingzhengli_all:
			MobclickAgent.onEvent(this, "view_more_repeat_word");
			startActivity(FragmentFactory.get(AllRepeatWordsActivity.class));// 打开重合词更多
			break;
		case R.id.tv_ranking:
		// The ranking label and the help icon share one explanatory alert.
		case R.id.iv_repeat_keyword_help:
			MobclickAgent.onEvent(this, "question_for_rank");
			AlertViewHelper.showAlertView(this, "排名对比", "排名对比是指您的投放的关键词的展示位置与竞争对手投放的同样的关键词的展示位置对比。\n"
					+ "数据显示形式为：我的排名|对手排名", 3, "知道了", null, null);
			break;
		case R.id.iv_horizontal_bar_go:
			Bundle bundle = new Bundle();
			// The key must match the one HorizontalBarActivity.initData reads.
			bundle.putParcelableArrayList("data", keywordContactRatios);
			startActivity(FragmentFactory.get(HorizontalBarActivity.class), bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * 加载搜索曝光率分析数据
	 */
	private void loadContactRatio() {
		// Only the token is sent here, with no paging, unlike the two keyword requests.
		BaseHttpClient.httpGetAsync(
				ApiUrls.ANALYSE_CONTACT_RATIO,
				AppSession.getInstance().getToken(), new ReportContactRatioCallback(this));
	}

	/**
	 * 加载重合词分析数据
	 */
	private void loadRepeatKeywords() {
		Map<String, Object> param = new HashMap<String, Object>();
		// Asks for page 1 only, with five rows; the full list is in AllRepeatWordsActivity.
		param.put("currentPage", 1);// 当前页数
		param.put("pageSize", pageSize);// 搜索项数目
		BaseHttpClient.httpGetAsync(
				ApiUrls.ANALYSE_REPEAT_WORDS,
				AppSession.getInstance().getToken(), param, new ReportKeywordDataCallback(this));
	}

	/**
	 * 加载热门词及推荐数据
	 */
	private void loadHotKeywords() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("currentPage", 1);// 当前页数
		param.put("pageSize", pageSize);// 推荐词列表单次请求项数目默认值
		BaseHttpClient.httpGetAsync(
				ApiUrls.ANALYSE_HOT_WORDS, AppSession.getInstance().getToken(),
				param, new ReportTrendDataCallback(this));
	}

	/**
	 * 显示重合词项
	 */
	void showRepeatKeywords(List<RepeatWordGroup> datas) {
		// Null and empty are handled alike: the view-all link is hidden and a tip is added.
		if (datas != null && datas.size() > 0) {
			// Old rows are cleared only on this branch; the empty branch appends its tip to
			// whatever the group already holds.
			repeatKeywordGroup.removeAllViews();
			repeatKeywordMore.setVisibility(View.VISIBLE);// 设置查看全部可见
			for (int i = 0; i < datas.size(); i++) {
				RepeatWordGroup repeatKeyword = datas.get(i);
				AnalyseRepeatKeywordItem itemView = new AnalyseRepeatKeywordItem(this);
				itemView.setRepeatWord(repeatKeyword);
				// Rows alternate colours by index: 0 is white, 1 uses the row colour, 2 is white
				// again, and so on.
				if (i % 2 == 0) {
					itemView.setBackgroundColor(getResources().getColor(R.color.white));
				} else {
					itemView.setBackgroundColor(getResources().getColor(R.color.keyword_rowone_color));
				}
				repeatKeywordGroup.addView(itemView);

			}
			// A full-width divider, 1dp high and in the row colour, closes the list after the last
			// row.
			View horizontal = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DisplayUtil.dip2px(this, 1.0F));
			horizontal.setLayoutParams(params);
			horizontal.setBackgroundColor(getResources().getColor(R.color.keyword_rowone_color));
			repeatKeywordGroup.addView(horizontal);
		} else {
			repeatKeywordMore.setVisibility(View.GONE);
			repeatKeywordGroup.addView(createTipView("由于您与竞争对手无重合词，暂时无法分析该项目。"));
		}
	}

	/**
	 * 显示热门词和推荐词
	 */
	final void showHotKeywords(List<RivalSearchSummary> datas) {
		if (datas != null && datas.size() > 0) {
			hotKeywordGroup.removeAllViews();
			hotKeywordMore.setVisibility(View.VISIBLE); // 设置查看全部可见
			for (int i = 0; i < datas.size(); i++) {
				RivalSearchSummary rival = datas.get(i);
				HotKeywordRecomendItem itemView = new HotKeywordRecomendItem(this);
				// The index goes to the item along with the data, unlike the repeat-word rows.
				itemView.setHotKeyword(rival, i);
				if (i % 2 == 0) {
					itemView.setBackgroundColor(getResources().getColor(R.color.white));
				} else {
					itemView.setBackgroundColor(getResources().getColor(R.color.keyword_rowone_color));
				}
				hotKeywordGroup.addView(itemView);

			}
			View horizontal = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DisplayUtil.dip2px(this, 1.0F));
			horizontal.setLayoutParams(params);
			horizontal.setBackgroundColor(getResources().getColor(R.color.keyword_rowone_color));
			hotKeywordGroup.addView(horizontal);
		} else {
			hotKeywordMore.setVisibility(View.GONE);
			hotKeywordGroup.addView(createTipView("暂时未能为您找到适合您的热门的关键词，您可适当增加关键词投放后再试。"));
		}
	}

	private TextView createTipView(String message) {
		LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(this);
		// 15dp is converted to pixels and used for left, top and right padding; bottom padding is
		// 0.
		int dp15 = DensityUtils.dpToPxInt(this, 15.0F);
		textView.setPadding(dp15, dp15, dp15, 0);
		textView.setGravity(Gravity.LEFT);
		textView.setText(message);
		textView.setTextColor(getResources().getColor(R.color.text_color));
		textView.setLayoutParams(pp);
		return textView;
	}

	private void bindButtonListeners() {
		// Both listeners receive this activity. This is called from initData, so the buttons do
		// nothing before initData runs.
		bindAccountButton.setOnClickListener(new ReportLoginClickListener(this));
		closeBindPromptButton.setOnClickListener(new AnalyseReportHideListener(this));
	}

	private void updateBindPrompt() {
		boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
		// This local copy shadows the field and is read fresh, so the prompt follows the current
		// preference even when the cached field is stale.
		String baiduUsername = PreferenceHelper.getInstance().getString("baidu_username", null);
		// There are three outcomes. Logged in and bound hides the prompt as INVISIBLE, which keeps
		// its space. Logged in but unbound shows it with a bind label. Logged out shows it with a
		// login-and-bind label.
		if (isLogin) {// 已登录
			if (!TextUtils.isEmpty(baiduUsername)) {// 已绑定
				bindPromptLayout.setVisibility(View.INVISIBLE);
			} else {
				bindPromptLayout.setVisibility(View.VISIBLE);
				bindAccountButton.setText("立即绑定");
			}
		} else {// 未登录
			bindPromptLayout.setVisibility(View.VISIBLE);
			bindAccountButton.setText("登录并绑定");
		}
	}

	@Override
	public String getName() {
		return "分析师详细";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a bound account, as cached in initBoot, records the show action.
		if (!StringUtils.isEmpty(baiduUsername))
			DBLogDao.getInstance().saveActionInfo("analyse_report", 1, "action_for_show", null);
	}

	@Override
	public void backKeyPressed() {
		// Same bound-account condition as onResume, here logging the back action.
		if (!StringUtils.isEmpty(baiduUsername))
			DBLogDao.getInstance().saveActionInfo("analyse_report", 1, "action_for_back", null);
	}

	@Override
	public void homeKeyPressed() {
		if (!StringUtils.isEmpty(baiduUsername))
			DBLogDao.getInstance().saveActionInfo("analyse_report", 1, "action_for_home", null);
	}
}
