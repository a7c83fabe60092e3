/*
 * On each frame, sets the layout's vertical scroll to the animator's current value. The Integer
 * cast requires an int-valued animator.
 */
package com.wj.refresh;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the layout along with the header animation.
 */
class HeaderUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final PullRefreshLayout layout;

	HeaderUpdateListener(PullRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		layout.scrollTo(0, (Integer) animation.getAnimatedValue());
	}
}
