/*
 * Shows yesterday's keyword report as a table with a fixed header row and a fixed keyword column.
 * initBoot reads the stored Baidu username and builds the adapter, the loading dialog and the bind
 * prompt. initData styles the title and calls loadRanking, whose RankingResponseCallback fills
 * rankingList and rowCount. RankingTableAdapter reads rankingList, sortColumn and sortDescending
 * to draw cells and header arrows, while SortHeaderCallback re-sorts rankingList in place on
 * header clicks and updates the same fields. Resume, back and home actions are logged only when a
 * Baidu username is present.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.dao.imp.PageDao;
import com.lanvonia.appclient.event.ResultInfo;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.ModelListResult;
import com.lanvonia.appclient.http.model.KeywordReport;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.keyword.table.TableCellAdapter;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.keyword_ranking)
public class KeywordRankingActivity extends BaseActivity {

	@ViewById(R.id.tv_keyWordTitle)
	TextView titleText;

	@ViewById(R.id.table)
	TableFixHeaders table;

	@ViewById(R.id.ll_no_data)
	LinearLayout noDataLayout;

	@ViewById(R.id.tv_prompt_info)
	TextView promptInfo;

	@ViewById(R.id.iv_prompt_icon)
	ImageView promptIcon;

	@ViewById(R.id.ll_bind_baidu_account_prompt)
	LinearLayout bindPromptLayout;

	@ViewById(R.id.btn_bind_baidu_account)
	Button bindButton;

	/**
	 * Records page visits; it is created in initBoot and used on each resume.
	 */
	private PageDao pageDao;

	RankingTableAdapter tableAdapter;

	/**
	 * Data column whose header carries the sort arrow: 0 is consume. The keyword column -1 is
	 * never assigned here, because it is never sorted.
	 */
	int sortColumn;

	/**
	 * Selects between descTitles and ascTitles for the header of sortColumn.
	 */
	boolean sortDescending;

	LoadingDialog loadingView;

	/**
	 * Set by RankingResponseCallback and sorted in place by SortHeaderCallback; it stays null
	 * until the first non-empty response.
	 */
	ModelListResult rankingList;

	private PreferenceHelper prefs;

	/**
	 * Read once in initBoot. A non-empty value enables the action logging in onResume,
	 * backKeyPressed, homeKeyPressed and BackClickListener.
	 */
	String baiduUsername;

	/**
	 * View types returned by getItemViewType. The switch in getLayoutResource matches the literals
	 * 0, 1 and 2, so these values must not change without it.
	 */
	private final int rowTypeHeader = 0;

	private final int rowTypeEven = 1;

	private final int rowTypeOdd = 2;

	/**
	 * Stays zero until a non-empty response sets it, so before then the table shows only its
	 * headers.
	 */
	int rowCount = 0;

	/**
	 * Indexed by column + 1, so entry 0 belongs to the keyword column; SortHeaderCallback sets the
	 * entry for the clicked column as the title.
	 */
	final String[] sortTitles = { "昨日关键词排行(点击标题排序)", "昨日消费排行(点击标题排序)",
			"平均排名排行(点击标题排序)", "昨日展现排行(点击标题排序)", "昨日点击排行(点击标题排序)",
			"昨日平均点击价格排行(点击标题排序)", "昨日点击率排行(点击标题排序)", "昨日转化排行(点击标题排序)",
			"昨日质量度排行(点击标题排序)" };

	/**
	 * Header labels indexed by column + 1: column -1 reads entry 0 (关键词) and data column 7 reads
	 * entry 8 (质量度).
	 */
	private final String[] columnTitles = new String[] { "关键词", "消费", "平均排名",
			"展现", "点击", "平均点击价格", "点击率", "转化", "质量度" };

	/**
	 * Used for the header of the sorted column. The last two entries carry no arrow, because
	 * SortHeaderCallback ignores clicks on those columns.
	 */
	private final String[] descTitles = new String[] { "关键词", "消费 ↓", "平均排名 ↓",
			"展现 ↓", "点击 ↓", "平均点击价格 ↓", "点击率 ↓", "转化", "质量度" };

	private final String[] ascTitles = new String[] { "关键词", "消费 ↑", "平均排名 ↑",
			"展现 ↑", "点击 ↑", "平均点击价格 ↑", "点击率 ↑", "转化", "质量度" };

	/**
	 * Runs from onViewChanged once the views are bound. initEvent dereferences bindButton and
	 * tableAdapter, so the adapter from initBoot must exist by then.
	 */
	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}
	
	
	/**
	 * Must run before initEvent and initData, which both use tableAdapter; refreshBindPrompt here
	 * also needs the prompt views to be bound already.
	 */
	@Override
	public void initBoot() {
		prefs = PreferenceHelper.getInstance();
		baiduUsername = prefs.getString("baidu_username", null);
		pageDao = new PageDao(this);
		tableAdapter = new RankingTableAdapter(this);
		setupToolbar(0, "关键词", navigationListener);
		loadingView = new LoadingDialog(this);
		loadingView.setSingleCount();
		refreshBindPrompt();
	}


	@Override
	public void initData(Intent intent) {
		// The 6-character heading gets full size and the title colour over 0..6; the appended
		// 8-character hint gets 0.8 size and the common text colour over 6..14.
		SpannableStringBuilder title = new SpannableStringBuilder("昨日消费排行");
		title.setSpan(
				new RelativeSizeSpan(1.0f),
				0,
				"昨日消费排行".length(),
				Spannable.SPAN_COMPOSING);
		title.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.color_title_text)),
				0,
				"昨日消费排行".length(),
				Spannable.SPAN_COMPOSING);
		title.append("(点击标题排序)");
		title.setSpan(
				new RelativeSizeSpan(0.8f),
				"昨日消费排行".length(),
				title.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		title.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.common_text_color)), "昨日消费排行".length(),
				title.length(), Spannable.SPAN_COMPOSING);
		titleText.setText(title);
		// Matches the consume-descending order that RankingResponseCallback applies, so the header
		// shows 消费 ↓ before any click.
		sortColumn = 0;
		sortDescending = true;
		// The adapter is attached before loading, so rows appear as soon as the callback calls
		// notifyDataSetChanged.
		table.setAdapter(tableAdapter);
		loadRanking();
	}
	
	@Override
	public String getName() {
		return "昨日关键词排行";
	}

	/**
	 * 加载排名
	 */
	private void loadRanking() {
		// Asks for the fixed range begin 0, end 200 in a single request with no paging; the
		// session token is sent both in the map and as a separate argument.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", AppSession.getInstance().getToken());
		params.put("begin", 0);
		params.put("end", 200);
		if (loadingView != null) {
			loadingView.show();
		}
		// Returns at once; RankingResponseCallback later fills the table and finishes the dialog
		// shown above.
		BaseHttpClient.httpGetAsync(ApiUrls.KEYWORD_RANKING, AppSession.getInstance().getToken(), params,new RankingResponseCallback(this));
	}


	public void initEvent() {
		bindButton.setOnClickListener(new BindAccountClickListener(this));
		// Header taps reach SortHeaderCallback, which re-sorts rankingList and redraws the table.
		tableAdapter.setCallBack(new SortHeaderCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Show is logged on every resume, including returns from other screens, but only when a
		// Baidu username is present; the page visit below is saved regardless.
		if (!StringUtils.isEmpty(baiduUsername)) {
			DBLogDao.getInstance().saveActionInfo("keyword",
					1, "action_for_show", null);
		}
		pageDao.savePage("关键词列表");
	}

	/**
	 * Only reveals the prompt; rankingList and rowCount keep their values, so rows loaded earlier
	 * stay in the adapter.
	 */
	final void showNoData() {
		noDataLayout.setVisibility(View.VISIBLE);
		promptInfo.setText("您账户内的关键词昨日没有消费");
		promptIcon.setImageResource(R.drawable.no_data_default);
	}

	public void onEvent(ResultInfo event) {
		// Event code 0 reloads the ranking; every other code is ignored.
		switch (event.code) {
		case 0:
			loadRanking();
			break;

		default:
			break;
		}
	}

	/**
	 * Non-static, so it reads rowCount, rankingList, sortColumn, sortDescending and the title
	 * arrays straight from the enclosing activity.
	 */
	public class RankingTableAdapter extends TableCellAdapter {

		private final int rowHeight;

		private final int columnWidth;

		@Override
		public int getRowCount() {
			return rowCount;
		}

		@Override
		public int getColumnCount() {
			// Eight data columns, 0 to 7, beside the fixed keyword column -1.
			return 8;
		}

		public RankingTableAdapter(Context context) {
			super(context);

			final Resources resources = context.getResources();

			// Each column gets a fifth of the screen width; 1080 px gives 216 px, so about five
			// columns fit at once.
			columnWidth = DisplayUtil.getScreenWidth(getContext()) / 5;
			rowHeight = resources
					.getDimensionPixelSize(R.dimen.keywork_row_height);
		}

		@Override
		public int getWidth(int column) {
			return columnWidth;
		}

		@Override
		public int getHeight(int row) {
			return rowHeight;
		}

		@Override
		public String getCellString(int row, int column) {
			String result = null;
			// Row -1 is the fixed header row, and the title arrays are shifted by one so column -1
			// reads index 0. With sortColumn 0 descending, column 0 reads descTitles[1], 消费 ↓,
			// while column 3 reads columnTitles[4], 点击.
			if (row == -1) { // header
				if (column == sortColumn) {
					if (sortDescending) {
						if (descTitles.length > column + 1) {
							result = descTitles[column + 1];
						}
					} else {
						if (ascTitles.length > column + 1) {
							result = ascTitles[column + 1];
						}
					}
				} else {
					if (columnTitles.length > column + 1) {
						result = columnTitles[column + 1];
					}
				}
			} else {
				result = "";
				// A null or empty list, a row past its end or a null entry each give an empty cell
				// instead of an exception.
				if (rankingList != null && !CollectionUtils.isEmpty(rankingList.getDatas()) &&
						rankingList.getDatas().size() > row && rankingList.getDatas().get(row) != null) {
					switch (column) {
					// Column -1 is the keyword column; columns 0 to 7 follow the order of
					// columnTitles after 关键词.
					case -1:// 关键词
						result = ((KeywordReport) rankingList.getDatas().get(row)).getKeyword();
						break;
					case 0:
						result = NumberFormatter.formateDouble(((KeywordReport) rankingList
								.getDatas().get(row)).getConsume());
						break;
					case 1:
						result = ((KeywordReport) rankingList.getDatas().get(row)).getRank() + "";
						break;
					case 2:
						result = ((KeywordReport) rankingList.getDatas().get(row)).getShow() + "";
						break;
					case 3:
						result = ((KeywordReport) rankingList.getDatas().get(row)).getClickNum()
								+ "";
						break;
					case 4:
						result = NumberFormatter.formateDouble(((KeywordReport) rankingList
								.getDatas().get(row)).getAvgPrice());
						break;
					case 5:
						result = NumberFormatter.formatDoublePercent(((KeywordReport) rankingList
								.getDatas().get(row)).getCtr());
						break;
					case 6:
						result = ((KeywordReport) rankingList.getDatas().get(row)).getTf() + "";
						break;
					case 7:
						result = ((KeywordReport) rankingList.getDatas().get(row)).getQc() + "";
						break;
					}
				}
			
			}
			return result;
		}

		@Override
		public int getLayoutResource(int row, int column) {
			final int layoutResId;
			// Type 0 is the header layout, 1 even data rows and 2 odd rows; getItemViewType
			// returns nothing else, so the default branch is not reached.
			switch (getItemViewType(row, column)) {
			case 0:
				layoutResId = R.layout.activity_keywork_fragment_rowone;
				break;
			case 1:
				layoutResId = R.layout.activity_keywork_fragment_rowtwo;
				break;
			case 2:
				layoutResId = R.layout.activity_keywork_fragment_three;
				break;
			default:
				throw new RuntimeException("wtf?");
			}
			return layoutResId;
		}

		@Override
		public int getItemViewType(int row, int column) {
			// Row -1 gives the header type; row 0 gives type 1 and row 1 gives type 2, alternating
			// from there.
			return row < 0 ? rowTypeHeader
					: row % 2 == 0 ? rowTypeEven : rowTypeOdd;
		}

		@Override
		public int getViewTypeCount() {
			// Must equal the number of distinct values getItemViewType returns.
			return 3;
		}

	}

	@Override
	public void backKeyPressed() {
		// Only logs; closing the screen is not decided here.
		if (!StringUtils.isEmpty(baiduUsername)) {
			DBLogDao.getInstance().saveActionInfo("keyword",
					1, "action_for_back", null);
		}
	}

	@Override
	public void homeKeyPressed() {
		if (!StringUtils.isEmpty(baiduUsername)) {
			DBLogDao.getInstance().saveActionInfo("keyword",
					1, "action_for_home", null);
		}
	}

	/**
	 * Covers three states: logged in and bound hides the prompt, logged in and unbound shows 立即绑定,
	 * and logged out shows 登录并绑定. It is called only from initBoot, so a login or binding made
	 * while the screen stays open does not update it.
	 */
	private void refreshBindPrompt() {
		boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin",
				false);
		// Read again from preferences instead of the baiduUsername field, though both come from
		// the same key.
		String baiduAccount = PreferenceHelper.getInstance().getString(
				"baidu_username", null);

		if (isLogin) {
			// 如果已经登录
			if (!TextUtils.isEmpty(baiduAccount)) {
				// 如果百度账户已经绑定
				bindPromptLayout.setVisibility(View.INVISIBLE);
			} else {
				// 没有绑定百度账户
				bindPromptLayout.setVisibility(View.VISIBLE);
				bindButton.setText("立即绑定");
			}
		} else {
			// 未登录
			bindPromptLayout.setVisibility(View.VISIBLE);
			bindButton.setText("登录并绑定");
		}
	}

	/**
	 * Being a field initializer, it already exists when initBoot passes it to setupToolbar.
	 */
	private android.view.View.OnClickListener navigationListener = new BackClickListener(this);
}
