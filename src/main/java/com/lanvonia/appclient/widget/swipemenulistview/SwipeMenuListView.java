/*
 * A ListView whose header is driven by touch through idle, pulling, release and refreshing states,
 * and whose footer shows loading when scrolling stops on the last row. onTouchEvent tracks a drag
 * that starts with the list at its top, and showState sets the header text and padding. Releasing
 * in the release state calls onPullDownRefresh, and onScrollStateChanged calls onPullUpRefresh.
 * Both directions stay locked until the caller calls onRefreshComplete. setAdapter wraps every row
 * in SwipeMenuLayout.
 */
package com.lanvonia.appclient.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

/**
 * 带下拉刷新、上拉加载更多的列表。位置0是下拉提示头，末尾是加载更多的ListViewFooterMore，
 * 每一行包在SwipeMenuLayout里。
 */
public class SwipeMenuListView extends ListView implements AbsListView.OnScrollListener {

	private static final int STATE_IDLE = 0;
	private static final int STATE_PULLING = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private TextView headerView;
	private ListViewFooterMore footerView;
	private PullRefreshListener refreshListener;
	/**
	 * While REFRESHING, touch moves leave the header alone and no load-more starts.
	 */
	private int state = STATE_IDLE;
	/**
	 * Set when onPullUpRefresh is sent and cleared only by onRefreshComplete, so stopping at the
	 * bottom again does not ask twice.
	 */
	private boolean loadingMore;
	/**
	 * Y where the pull is measured from, or -1 while no pull is tracked because the header is not
	 * in view.
	 */
	private float downY = -1;
	/**
	 * 16dp in pixels. It is the header's padding while shown and a quarter of the drag needed to
	 * reach the release state.
	 */
	private int headerPadding;

	public SwipeMenuListView(Context context) {
		super(context);
		init(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		headerPadding = (int) (16 * context.getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The header is added first, so it takes position 0. The false flag makes it not
		// selectable.
		addHeaderView(headerView, null, false);
		footerView = new ListViewFooterMore(context);
		footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
		showState(STATE_IDLE);
	}

	/**
	 * 设置下拉刷新、上拉加载监听
	 */
	public void setOnRefreshListener(PullRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * 刷新或加载完成后调用，收起提示头和加载更多
	 */
	public void onRefreshComplete() {
		loadingMore = false;
		footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		showState(STATE_IDLE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// ListView adds the header and footer around this wrapper, so getAdapter later returns a
		// list-level adapter whose count includes both.
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
	}

	private void showState(int newState) {
		state = newState;
		switch (newState) {
		case STATE_PULLING:
			headerView.setText("下拉刷新");
			break;
		case STATE_RELEASE:
			headerView.setText("松开立即刷新");
			break;
		case STATE_REFRESHING:
			headerView.setText("正在刷新...");
			break;
		default:
			headerView.setText("");
			break;
		}
		// Idle collapses the header to zero padding and empty text, so it takes almost no height.
		int padding = newState == STATE_IDLE ? 0 : headerPadding;
		headerView.setPadding(0, padding, 0, padding);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is tracked only when the first visible position is the header, otherwise -1.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that began mid-list starts tracking once it scrolls the header into view,
			// measured from that point.
			if (downY < 0 && getFirstVisiblePosition() == 0) {
				downY = ev.getY();
			}
			if (downY >= 0 && state != STATE_REFRESHING) {
				float distance = ev.getY() - downY;
				// Example at density 2: headerPadding is 32px. A drag of more than 128px down
				// shows release, 1 to 128px shows pulling, and moving back to or above the start
				// shows idle.
				if (distance > headerPadding * 4) {
					showState(STATE_RELEASE);
				} else if (distance > 0) {
					showState(STATE_PULLING);
				} else {
					showState(STATE_IDLE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			// Releasing past the threshold starts the refresh and releasing short of it collapses
			// the header. While REFRESHING neither branch runs.
			if (state == STATE_RELEASE) {
				showState(STATE_REFRESHING);
				if (refreshListener != null) {
					refreshListener.onPullDownRefresh();
				}
			} else if (state == STATE_PULLING) {
				showState(STATE_IDLE);
			}
			break;
		}
		// The event is always passed on, so the list still scrolls normally during a pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when scrolling stops with the footer as the last visible position and at
		// least one data row exists. For example, one header, one footer and 10 rows give a count
		// of 12, so the last visible position must be 11.
		if (scrollState == SCROLL_STATE_IDLE && !loadingMore && state != STATE_REFRESHING
				&& refreshListener != null && getAdapter() != null
				&& getLastVisiblePosition() == getAdapter().getCount() - 1
				&& getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			loadingMore = true;
			footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
			refreshListener.onPullUpRefresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 把适配器的每一行包进SwipeMenuLayout，其余全部转给原适配器
	 */
	private static class SwipeMenuAdapter implements ListAdapter {
		private final ListAdapter adapter;

		SwipeMenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views handed back for reuse were made by this wrapper, so the cast holds. The
			// content inside is offered to the wrapped adapter to reuse.
			SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
			View content = adapter.getView(position, layout == null ? null : layout.getContentView(), parent);
			if (layout == null) {
				return new SwipeMenuLayout(content);
			}
			layout.setContentView(content);
			return layout;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers go straight to the wrapped adapter, so its data-change notifications reach
			// the list.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
