/*
 * Horizontal page indicator: a small, centred CustomViewPager pages through views supplied by the
 * caller, and the view in focus is drawn 1.7 times larger. During a swipe it shrinks as the next
 * view grows. setIndicatorViews fills the list that the inner adapter pages over, onPageScrolled
 * rescales views from that list, and onPageSelected reports the chosen index to the listener.
 * Touches that land outside the pager's 80 dp box reach onTouchEvent and are forwarded to the
 * pager, so neighbouring views drawn outside it can still be tapped.
 */
package com.lanvonia.appclient.ui.tool.views;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class VpIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {
	private Context context;

	private CustomViewPager pager;
	private IndicatorPagerAdapter adapter;

	/**
	 * Shared with IndicatorPagerAdapter and null until the first setIndicatorViews call, a case
	 * that getCount and getItemPosition both allow for.
	 */
	private List<View> indicatorViews;//指示器视图集合
	private OnIndicatorSelectedListener listener;

	public VpIndicator(Context context) {
		super(context);
		this.context = context;
		initLayer();
		initPager();
	}

	public VpIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayer();
		initPager();
	}

	private void initLayer() {
		// 为了使View不受父控件大小限制
        if (Build.VERSION.SDK_INT >= 11 ) {

            // 使用软件绘制层
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);

            this.setClipChildren(false);
        }
	}

	private void initPager() {
		pager = new CustomViewPager(this.context);
		// CustomViewPager also adds this margin to the child width when it turns a tapped child's
		// left offset into a page index.
		pager.setPageMargin((int) DensityUtils.dpToPx(this.context, 10.0F));
		pager.setOverScrollMode(OVER_SCROLL_NEVER);
		// Left unclipped so that neighbouring pages stay visible beyond the pager's 80 dp box.
		pager.setClipChildren(false);
		pager.addOnPageChangeListener(this);

		// The pager is only 80 by 80 dp, so each page is one indicator-sized slot with its
		// neighbours drawn outside it.
		int w = (int) DensityUtils.dpToPx(this.context, 80.0F);
		int h = (int) DensityUtils.dpToPx(this.context, 80.0F);
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				w, h);
		params.gravity = Gravity.CENTER;
		pager.setLayoutParams(params);

		adapter = new IndicatorPagerAdapter();
		pager.setAdapter(adapter);

		this.addView(pager);
	}

	/**
	 * Refills the same list instead of replacing it, so the adapter keeps reading one instance;
	 * null input is ignored. An empty list reaches get(0) and throws IndexOutOfBoundsException, so
	 * at least one view is needed.
	 */
	public void setIndicatorViews(List<View> views) {
		if (views == null) {
			return;
		}

		if (indicatorViews == null) {
			indicatorViews = new ArrayList<View>();
		}
		indicatorViews.clear();
		indicatorViews.addAll(views);

		adapter.notifyDataSetChanged();
		// With every page kept alive, each view stays attached, and the scaling in onPageScrolled
		// reaches all of them.
		pager.setOffscreenPageLimit(views.size());
		pager.setCurrentItem(0);

		View firstView = indicatorViews.get(0);
		// 1.7 equals the scale that onPageScrolled gives the current view at offset 0, so the
		// first frame matches a settled page.
		ViewHelper.setScaleX(firstView, 1.7f);
		ViewHelper.setScaleY(firstView, 1.7f);
		// 通知第一个指示器被选中, 注意防止空值
		if (listener != null) {
			// The listener hears index 0 here even when setCurrentItem dispatched no page change.
			listener.onIndicatorSelected(0);
		}
	}

	public void setOnIndicatorSelectedListener(OnIndicatorSelectedListener l) {
		this.listener = l;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.invalidate();
		if (!CollectionUtils.isEmpty(indicatorViews)) {
            //对当前进行处理
			View currentView = indicatorViews.get(position);
			// Scale is interpolated across the swipe: with position 1 and offset 0.25, view 1 gets
			// 1 + 0.7 × 0.75 = 1.525 and view 2 gets 1 + 0.7 × 0.25 = 1.175.
			ViewHelper.setScaleX(currentView, 1f + 0.7f * (1 - positionOffset));
			ViewHelper.setScaleY(currentView, 1f + 0.7f * (1 - positionOffset));
            //如果不是最后一个，对后面的进行处理
			if (position != indicatorViews.size() - 1) {
				View nextView = indicatorViews.get(position + 1);
				ViewHelper.setScaleX(nextView, 1f + 0.7f * positionOffset);
				ViewHelper.setScaleY(nextView, 1f + 0.7f * positionOffset);
			}
            //对其它的View进行归位
			for (int i = 0; i < indicatorViews.size(); i++) {
				// Every view outside the interpolated pair is reset to 1, which clears scale left
				// over from earlier swipes.
				if (i != position && i != position + 1) {
					View view = indicatorViews.get(i);
					ViewHelper.setScaleX(view, 1f);
					ViewHelper.setScaleY(view, 1f);
				}
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		if (listener != null) {
			// This fires both for swipes and for taps that CustomViewPager turns into
			// setCurrentItem.
			listener.onIndicatorSelected(position);
		}
	}

	private class IndicatorPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// There are zero pages until views are supplied.
			return indicatorViews != null ? indicatorViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View indicatorView = indicatorViews.get(position);
			// The caller's own views are added directly, so each one must have no other parent at
			// the time or Android throws IllegalStateException.
			container.addView(indicatorView);
			return indicatorView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			int index = indicatorViews != null ? indicatorViews.indexOf(object) : -1;
			// A view still in the list keeps its index; anything else returns POSITION_NONE, so
			// notifyDataSetChanged removes it.
			return index >= 0 ? index : POSITION_NONE;
		}

	}

	public static interface OnIndicatorSelectedListener {
		void onIndicatorSelected(int position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The event arrives in this layout's coordinates, but CustomViewPager's hit test uses raw
		// screen coordinates and only differences of getX and getY, so the offset between the two
		// layouts does not matter.
		return pager.dispatchTouchEvent(event);
	}

}
