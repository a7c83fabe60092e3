/*
 * ViewPager that also selects a page when it is tapped. dispatchTouchEvent records where a touch
 * went down, and a release within 2 px of that point counts as a tap. findChildAt then finds the
 * child under the finger by screen coordinates, and that child's left offset becomes the page
 * index.
 */
package com.lanvonia.appclient.ui.tool.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float downX;
	private float downY;

	// 除了重写onInterceptTouchEvent，还可以重写dispatchTouchEvent
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {// 按下
			downX = ev.getX();
			downY = ev.getY();
		}

		if (action == MotionEvent.ACTION_UP) {
			float upX = ev.getX();
			float upY = ev.getY();
			// 如果按下与抬起的坐标差距非常小，我们就认为这是一个点击事件
			if (Math.abs(upX - downX) < 2 && Math.abs(upY - downY) < 2) {
				// 寻找点击到的位置
				// 点击哪儿，就设置哪儿为当前项
				View v = this.findChildAt(ev);
				// When no child contains the point, the tap leaves the current page unchanged.
				if (v != null) {
					// The page position is derived from the child's laid-out offset.
					int indexOfChild = Math.round((v.getLeft() - getPaddingLeft())
							/ (float) (v.getWidth() + getPageMargin()));
					// Example: a child at left 180 px, with no padding, width 80 and margin 10,
					// gives 180 / 90 = 2, so page 2 becomes current.
					setCurrentItem(indexOfChild);
				}
			}
		}

		// Every event still goes on to ViewPager, so drags and flings keep paging as usual.
		return super.dispatchTouchEvent(ev);
	}

	private View findChildAt(MotionEvent ev) {
		View v = null;
		// 将事件的坐标和每个子View包含的区域进行一个对比，如果在区域中，我们就选择这个View
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			v = getChildAt(i);
			// 获取左上顶点在屏幕上的坐标
			int left = 0;// 左
			int top = 0;// 上
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			left = location[0];
			top = location[1];
			int right = left + v.getWidth();// 右
			int bottom = top + v.getHeight();// 底
			// 获取当前手指在屏幕上的坐标: VpIndicator hands on touches in its own coordinates
			float touchX = ev.getRawX();
			float touchY = ev.getRawY();

			// Strict comparisons leave out the edge pixels, and the first child in child order
			// that contains the point is returned.
			if (touchX > left && touchX < right && touchY > top
					&& touchY < bottom) {
				return v;
			}
		}
		return null;
	}

}
