/*
 * Holds the target status chosen when the animation was built and applies it once the animation
 * ends, comparing it with the header's status just before. Only a change into REFRESHING calls
 * onPullDownRefresh, so animations that end there again do not fire it twice. Only a change out of
 * REFRESHING calls onRefreshComplete.
 */
package com.wj.refresh;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.wj.refresh.RefreshHeaderView.PullDownRefreshStatus;

/**
 * When the header animation ends the header takes its target status. Reaching REFRESHING starts
 * the refresh through the listener; returning from REFRESHING reports the refresh complete.
 */
class HeaderAnimEndListener extends AnimatorListenerAdapter {

	final PullRefreshLayout layout;
	final PullDownRefreshStatus status;

	HeaderAnimEndListener(PullRefreshLayout layout, PullDownRefreshStatus status) {
		this.layout = layout;
		this.status = status;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Read before setRefreshStatus, because afterwards the earlier status is gone.
		PullDownRefreshStatus previous = layout.refreshHeader.getRefreshStatus();
		layout.refreshHeader.setRefreshStatus(status);
		if (status == PullDownRefreshStatus.REFRESHING) {
			if (previous != PullDownRefreshStatus.REFRESHING && layout.refreshListener != null) {
				layout.refreshListener.onPullDownRefresh();
			}
		} else if (previous == PullDownRefreshStatus.REFRESHING && layout.refreshCompleteListener != null) {
			layout.refreshCompleteListener.onRefreshComplete();
		}
	}
}
