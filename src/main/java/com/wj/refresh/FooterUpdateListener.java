/*
 * On each animation frame, scrolls the whole layout vertically to the animated value. The cast
 * requires an animator built with int values.
 */
package com.wj.refresh;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the layout along with the footer animation.
 */
class FooterUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final PullRefreshLayout layout;

	FooterUpdateListener(PullRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		layout.scrollTo(0, (Integer) animation.getAnimatedValue());
	}
}
