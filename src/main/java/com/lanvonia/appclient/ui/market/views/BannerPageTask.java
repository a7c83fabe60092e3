/*
 * A Runnable for the banner's auto-play. It runs on the view's handler, reads the view's
 * ViewPager, and posts itself again after each page turn.
 */
package com.lanvonia.appclient.ui.market.views;

/**
 * Moves the banner one page on and schedules itself again 5000 ms later. The loop ends when the
 * view drops its handler callbacks.
 */
class BannerPageTask implements Runnable {
	final BannerView view;

	BannerPageTask(BannerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.viewPager.setCurrentItem(view.viewPager.getCurrentItem() + 1);
		// It is rescheduled only while the view still holds a handler, so a null handler also ends
		// the loop.
		if (view.handler != null) {
			view.handler.postDelayed(this, 5000L);
		}
	}
}
