/*
 * Ask-page adapter that extends ShowTypeCardAdapter with two row kinds of its own. Positions run
 * cards first, handled by the superclass, then talent rows, then one loading row while loading is
 * true; getCount, getItem, getItemViewType and getView all split positions at getCardCount. Talent
 * rows reuse TalentAdapter.bindTalent and log a show action once per index until clearItemIndex is
 * called. Card resource clicks go through the CardResOpenListener installed in the constructor,
 * which reads this adapter's context and listener fields.
 */
package com.lanvonia.appclient.ui.ask.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.ask.TalentAdapter;
import com.lanvonia.appclient.ui.ask.model.TalentInfo;
import com.lanvonia.appclient.ui.showtype.adapter.ShowTypeCardAdapter;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 问页面的列表适配器：先是页面的展示卡片，再是热门大咖，加载时末尾多一行“加载中...”。
 * A tapped card resource opens its link and is then reported to the listener; a tapped talent
 * row goes to the list's item listener and then opens the talent's details.
 */
public class CardAdapter extends ShowTypeCardAdapter {

	/**
	 * Both types come after the superclass's card types so they never collide, and
	 * getViewTypeCount counts them all.
	 */
	static final int VIEW_TALENT = CARD_VIEW_TYPE_COUNT;
	static final int VIEW_LOADING = CARD_VIEW_TYPE_COUNT + 1;

	/**
	 * 卡片资源点击侦听器
	 */
	public interface CardResItemClickListener {
		void onItemClicked(int cardId, int resId);
	}

	/** 页面名称，记录大咖行的展示日志 */
	final String pageName;
	/**
	 * Talent rows, shown after all the cards.
	 */
	final List<TalentInfo> talents = new ArrayList<TalentInfo>();
	/** 已经展示过的大咖行的位置，每个位置只记一次展示日志 */
	final Set<Integer> displayedIndexes = new HashSet<Integer>();
	/**
	 * Whether the loading row is appended; changed only through setLoading.
	 */
	boolean loading;
	/**
	 * Outer listener, reported to after a resource opens; it is kept apart from the superclass's
	 * own listener slot.
	 */
	CardResItemClickListener resItemClickListener;
	/** The list's context, kept from getView to open card links. */
	Context context;

	public CardAdapter(String pageName) {
		super();
		this.pageName = pageName;
		// Fills the superclass's listener slot with the opening listener; the public
		// setCardResItemClickListener below is an overload that stores the outer listener and
		// leaves this one in place.
		super.setCardResItemClickListener(new CardResOpenListener(this));
	}

	/**
	 * isClear true replaces the cards, false appends them. A null list changes nothing.
	 */
	public void setShowTypeCards(List<ShowTypeCard> showTypeCards, boolean isClear) {
		if (showTypeCards == null) {
			return;
		}
		// The list is rebuilt because the superclass takes a full list; for example, 2 existing
		// cards plus 3 new ones give 5.
		List<ShowTypeCard> newCards = new ArrayList<ShowTypeCard>();
		if (!isClear) {
			for (int i = 0; i < getCardCount(); i++) {
				// super.getItem reads the superclass's cards directly; for card positions this
				// matches this class's getItem.
				newCards.add((ShowTypeCard) super.getItem(i));
			}
		}
		newCards.addAll(showTypeCards);
		// The cards go to the superclass, which decides on any refresh of the list.
		super.setShowTypeCards(newCards);
	}

	/**
	 * isClear true replaces the talents, false appends them. A null list changes nothing.
	 */
	public void setOtherData(List<TalentInfo> data, boolean isClear) {
		if (data == null) {
			return;
		}
		// Replacing empties the list first; duplicates are not filtered either way.
		if (isClear) {
			talents.clear();
		}
		talents.addAll(data);
		// Notifies once, after the whole batch is added.
		notifyDataSetChanged();
	}

	public void setCardResItemClickListener(CardResItemClickListener listener) {
		this.resItemClickListener = listener;
	}

	/**
	 * True when the list position is not a talent row (a card or the loading row).
	 */
	public boolean checkIsInvalidDetailIndex(int position) {
		// Example with 2 cards and 3 talents: position 1 gives -1 and position 5 gives 3, both
		// invalid, while positions 2 to 4 are talent rows.
		int index = position - getCardCount();
		return index < 0 || index >= talents.size();
	}

	/**
	 * 显示或隐藏末尾的“加载中...”
	 */
	public void setLoading(boolean loading) {
		// Notifies only on a real change, avoiding needless redraws of the list.
		if (this.loading != loading) {
			this.loading = loading;
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空已展示行的记录，之后再展示的大咖行重新记日志
	 */
	public void clearItemIndex() {
		// Row indexes are reused after a refresh, so the list must be cleared for new rows to log
		// again.
		displayedIndexes.clear();
	}

	int getCardCount() {
		// The superclass counts only cards, so its count marks where talent rows begin.
		return super.getCount();
	}

	@Override
	public int getCount() {
		// For example, 2 cards, 3 talents and loading give 6 rows.
		return getCardCount() + talents.size() + (loading ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		int cardCount = getCardCount();
		if (position < cardCount) {
			return super.getItem(position);
		}
		if (position - cardCount < talents.size()) {
			return talents.get(position - cardCount);
		}
		// The loading row has no item behind it.
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return CARD_VIEW_TYPE_COUNT + 2;
	}

	@Override
	public int getItemViewType(int position) {
		int cardCount = getCardCount();
		if (position < cardCount) {
			return super.getItemViewType(position);
		}
		// Any position past the talents is the single loading row.
		return position - cardCount < talents.size() ? VIEW_TALENT : VIEW_LOADING;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Kept on every call so CardResOpenListener can start activities; until a row has been
		// drawn it stays null and links do not open.
		context = parent.getContext();
		int cardCount = getCardCount();
		if (position < cardCount) {
			return super.getView(position, convertView, parent);
		}
		int index = position - cardCount;
		if (index >= talents.size()) {
			return getLoadingView(convertView, parent);
		}
		View view = convertView;
		// ListView reuses only views of the same type, so a non-null convertView here is a talent
		// row.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_talent, parent, false);
		}
		TalentInfo talent = talents.get(index);
		ViewHolder holder = ViewHolder.create(context, view, parent, talents, index);
		TalentAdapter.bindTalent(holder, talent);
		// A new listener on each bind so it carries this row's position and talent.
		view.setOnClickListener(new TalentRowClickListener(parent, position, talent));
		// add returns false for an index already logged, so each talent row logs once; a null page
		// name skips logging but still records the index. The logged position is the list
		// position, cards included.
		if (displayedIndexes.add(index) && pageName != null) {
			DBLogDao.getInstance().saveActionInfo(pageName + "_list_item", 0, "action_for_show",
					"position:" + position);
		}
		return view;
	}

	private View getLoadingView(View convertView, ViewGroup parent) {
		// A reused loading row is a TextView and already has its text and padding.
		if (convertView instanceof TextView) {
			return convertView;
		}
		TextView textView = new TextView(parent.getContext());
		// 12dp converted to pixels for the screen density; for example, a density of 2.0 gives
		// 24px.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				parent.getContext().getResources().getDisplayMetrics());
		textView.setPadding(padding, padding, padding, padding);
		textView.setGravity(Gravity.CENTER);
		// AbsListView layout params are required for a view returned to a list.
		textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		textView.setText("加载中...");
		return textView;
	}
}
