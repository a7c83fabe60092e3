/*
 * Clears PullRefreshLayout's isLoading flag and returns the footer to PULL_UP_LOAD when an
 * animation ends, writing directly into the layout's package-visible fields.
 */
package com.wj.refresh;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.wj.refresh.LoadingFooterView.PullUpLoadStatus;

/**
 * Once the footer is hidden again, loading is over and the footer shows its pull-up hint.
 */
class FooterAnimEndListener extends AnimatorListenerAdapter {

	final PullRefreshLayout layout;

	FooterAnimEndListener(PullRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		layout.isLoading = false;
		layout.loadingFooter.setLoadStatus(PullUpLoadStatus.PULL_UP_LOAD);
	}
}
