/*
 * Frame that places a ViewPager banner with a row of indicator dots over its bottom-right corner.
 * setBannerResources copies the items into the adapter. With more than one item it builds the
 * dots, jumps to a page near 100 that maps to item 0, and posts autoScrollTask after
 * intervalMillis on the shared handler. onPageSelected reduces the pager position by modulo and
 * moves the enabled state from the previous dot to the new one. BannerPageTask receives this view,
 * and setBannerResItemClickListener forwards click handling to the adapter.
 */
package com.lanvonia.appclient.ui.market.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.ui.market.adapter.BannerAdapter;
import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * banner广告图
 * 
 */
public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {
	ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private BannerAdapter adapter;
	private int currentPosition;

	/** 广告数据集合 */
	private List<CarouselItem> cards;
	/** 间隔播放事件（单位：毫秒） */
	private final int intervalMillis = 5000;
	private Context context;

	public BannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		initViews();
	}

	public BannerView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {

		viewPager = new ViewPager(context);

		adapter = new BannerAdapter();// banner页适配器
		viewPager.setAdapter(adapter);
		viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
		viewPager.addOnPageChangeListener(this);
		int screenWidth = DisplayUtil.getScreenWidth(context);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				screenWidth, (int) (screenWidth * 0.4));// 广告位高度占屏幕宽度的40%
		viewPager.setLayoutParams(layoutParams);

		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams indicatorLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		indicatorLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		int margin = (int) DisplayUtils.dpToPx(context, 10.0F);
		indicatorLayoutParams.setMargins(margin, 0, margin, margin);
		indicatorLayout.setLayoutParams(indicatorLayoutParams);

		addView(viewPager);
		addView(indicatorLayout);
	}

	/**
	 * 设置显示的图片集合
	 * 
	 * @param showTypeCard
	 * @param cardResList
	 */
	public void setBannerResources(ShowTypeCard showTypeCard,
			List<CarouselItem> cardResList) {
		// A null or empty list returns at once, so the previous banner and any pending auto-scroll
		// stay as they were.
		if (CollectionUtil.isEmpty(cardResList)) {
			return;
		}

		if (cards == null) {
			cards = new ArrayList<CarouselItem>();
		}
		cards.clear();
		cards.addAll(cardResList);

		if (handler != null) {
			// Drops pending auto-scroll posts so that repeated calls do not stack several timers.
			handler.removeCallbacksAndMessages(null);
		}
		adapter.setShowTypeCard(showTypeCard);
		adapter.setCardRess(cardResList);

		int size = cardResList.size();
		if (size > 1) {// 当广告多余1个时，设置定时播放
			showIndicators(cardResList);// 添加指示器
			int nItem = 100;// 设置默认图片索引
			// Rounds down to a multiple of size so the page shows item 0. With 3 items, 100 - 1 =
			// 99; with 4 items it stays 100.
			nItem = nItem - (nItem % size);
			int currentItem = viewPager.getCurrentItem();

			// When the pager already sits on or next to that page, the target moves two full
			// cycles ahead and still maps to item 0. For example, with 3 items and the current
			// page at 99, the target becomes 105.
			if (currentItem != 0 && Math.abs(currentItem - nItem) < 2) {
				nItem += size * 2;

			}

			viewPager.setCurrentItem(nItem);

			if (handler == null) {
				handler = new Handler();
			}
			handler.postDelayed(autoScrollTask, intervalMillis);
		} else {// 当广告只有1个时，停止播放并清除指示器
			indicatorLayout.removeAllViews();
			// With one item, the dots are cleared and the pager returns to page 0 without
			// animation; no auto-scroll is posted because pending callbacks were removed above.
			viewPager.setCurrentItem(0, false);
		}
	}

	/**
	 * 添加banner上面的指示点
	 * 
	 * @param cardResList
	 */
	private void showIndicators(List<CarouselItem> cardResList) {
		if (CollectionUtil.isEmpty(cardResList)) {
			return;
		}
		indicatorLayout.removeAllViews();
		for (int i = 0; i < cardResList.size(); i++) {
			ImageView indicatorImg = new ImageView(context);
			indicatorImg.setImageResource(R.drawable.selector_indicator_dot);
			LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			indicatorLayoutParams.leftMargin = (int) DisplayUtils.dpToPx(
					context, 10.0F);
			indicatorImg.setLayoutParams(indicatorLayoutParams);
			// Only the first dot starts enabled, matching item 0 on the target page; the selector
			// drawable draws enabled and disabled dots differently.
			if (i == 0) {// 选中第一个点
				indicatorImg.setEnabled(true);
			} else {
				indicatorImg.setEnabled(false);
			}
			indicatorLayout.addView(indicatorImg);
		}
	}

	/**
	 * 设置Banner图中图片的onItemClickListener
	 * 
	 * @param listener
	 */
	public void setBannerResItemClickListener(CardClickListener listener) {
		adapter.setCardResItemClickListener(listener);
	}

	// 定时自动滚动播放
	Handler handler;
	private Runnable autoScrollTask = new BannerPageTask(this);

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (indicatorLayout == null || CollectionUtil.isEmpty(cards) || cards.size() <= 1)
			return;
		// Example: with 3 items, pager page 100 selects dot 1.
		position = position % cards.size();
		// currentPosition holds the last enabled dot. getChildAt returns null for an index past
		// the children, hence the null checks.
		View indicatorView = indicatorLayout.getChildAt(currentPosition);
		if (indicatorView != null) {
			indicatorView.setEnabled(false);
		}

		indicatorView = indicatorLayout.getChildAt(position);
		if (indicatorView != null) {
			indicatorView.setEnabled(true);
		}

		currentPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
