/*
 * Joins two row sources in one sticky-header list: the inherited cards take positions 0 to
 * cards.size()-1 and the tools follow, so getItem, getItemViewType, getView and getHeaderId all
 * split a position at cards.size(). Header id 0 gives the card rows an empty header and id 1 gives
 * the tool rows the sort bar, built from filterName and filterOpened. Each setter stores its value
 * and calls notifyDataSetChanged, so rows and header are rebuilt.
 */
package com.lanvonia.appclient.ui.tool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.showtype.adapter.ShowTypeCardAdapter;
import com.lanvonia.appclient.ui.tool.model.ToolInfo;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 微信工具页的列表适配器：先是页面配置的展示型卡片，再是工具列表。
 * 工具列表上方有吸顶的排序栏，显示当前的排序名称；卡片部分的头部为空。
 */
public class ToolCardAdapter extends ShowTypeCardAdapter implements StickyListHeadersAdapter {

	/** 卡片部分的头部id */
	private static final long CARD_HEADER_ID = 0;
	/** 工具列表（排序栏）的头部id */
	private static final long TOOL_HEADER_ID = 1;
	/** 工具行的视图类型，排在卡片的视图类型之后 */
	private static final int VIEW_TOOL = CARD_VIEW_TYPE_COUNT;

	/**
	 * Filled only through setTools and addTools, which copy the given elements, so later changes
	 * to the caller's list do not reach the adapter.
	 */
	private final List<ToolInfo> tools = new ArrayList<ToolInfo>();
	/** 排序栏显示的排序名称 */
	private String filterName;
	/** 排序弹窗是否打开，打开时箭头向上 */
	private boolean filterOpened;

	public ToolCardAdapter() {
		super();
	}

	/**
	 * Shows only the given tools after the cards. Null shows no tools.
	 */
	public void setTools(List<ToolInfo> list) {
		// Clearing first makes a refresh replace the rows, where addTools would put the new page
		// after the old one.
		tools.clear();
		if (list != null) {
			tools.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends tools, as the next page. Null adds nothing.
	 */
	public void addTools(List<ToolInfo> list) {
		if (list != null) {
			tools.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
		notifyDataSetChanged();
	}

	public void setFilterOpened(boolean opened) {
		this.filterOpened = opened;
		notifyDataSetChanged();
	}

	/**
	 * The header id of the tool rows, whose header is the sort bar.
	 */
	public long getToolHeaderId() {
		return TOOL_HEADER_ID;
	}

	@Override
	public int getCount() {
		// With 3 cards and 5 tools there are 8 rows; positions 3 to 7 are tools 0 to 4.
		return cards.size() + tools.size();
	}

	/**
	 * A ShowTypeCard for the card rows, a ToolInfo for the tool rows.
	 */
	@Override
	public Object getItem(int position) {
		if (position < cards.size()) {
			return cards.get(position);
		}
		return tools.get(position - cards.size());
	}

	@Override
	public int getViewTypeCount() {
		// VIEW_TOOL equals CARD_VIEW_TYPE_COUNT, so this count is the tool type plus one, keeping
		// the tool type inside the 0 to count-1 range ListView expects.
		return CARD_VIEW_TYPE_COUNT + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position < cards.size()) {
			return cardViewType(cards.get(position));
		}
		return VIEW_TOOL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < cards.size()) {
			return getCardView(cards.get(position), convertView, parent);
		}
		return getToolView(tools.get(position - cards.size()), convertView, parent);
	}

	/**
	 * 工具行：图标、名称、简介、月销量、原价（删除线）和售价
	 */
	private View getToolView(ToolInfo tool, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching, since the list attaches the returned row
			// itself; a non-null convertView here is a recycled row of type VIEW_TOOL.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wx_tool_item, parent, false);
		}
		ImageView logo = ViewHolderUtil.get(convertView, R.id.iv_logo);
		ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_URL_PREFIX + tool.getImgUrl(), logo);
		((TextView) ViewHolderUtil.get(convertView, R.id.tv_title)).setText(tool.getName());
		((TextView) ViewHolderUtil.get(convertView, R.id.tv_desc)).setText(tool.getDesc());
		((TextView) ViewHolderUtil.get(convertView, R.id.tv_sales)).setText("月销量：" + tool.getTurnOver() + "笔");
		TextView priceView = ViewHolderUtil.get(convertView, R.id.tv_price);
		priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		priceView.setText(tool.getOriginalPrice());
		((TextView) ViewHolderUtil.get(convertView, R.id.tv_realprice)).setText(tool.getSalePrice1());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// With 3 cards, positions 0 to 2 get header 0 and position 3 onward gets 1, so the sort
		// bar shows only above the tools.
		return position < cards.size() ? CARD_HEADER_ID : TOOL_HEADER_ID;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		if (getHeaderId(position) == CARD_HEADER_ID) {
			// 卡片部分没有头部内容
			View empty = convertView == null || convertView instanceof TextView ? new View(context) : convertView;
			empty.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
			return empty;
		}
		// Only a TextView is reused; an empty View left by the card header is replaced.
		TextView filterView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = dp(context, 12);
		// Layout and style are set on every call, so a new TextView and a reused one look alike.
		filterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		filterView.setPadding(padding, padding, padding, padding);
		filterView.setGravity(Gravity.CENTER_VERTICAL);
		filterView.setBackgroundColor(Color.WHITE);
		filterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		filterView.setTextColor(Color.parseColor("#333333"));
		filterView.setCompoundDrawablePadding(dp(context, 4));
		filterView.setText(filterName);
		// The arrow points up while filterOpened is true; setFilterOpened redraws so the bar
		// follows the sort popup.
		filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, filterOpened
				? R.drawable.overview_titel_arrow_grey_up : R.drawable.overview_titel_arrow_grey_down, 0);
		return filterView;
	}
}
