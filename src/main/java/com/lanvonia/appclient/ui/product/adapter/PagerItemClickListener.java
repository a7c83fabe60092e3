/*
 * Forwards a pager page tap to the adapter's onItemClickListener.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.view.View;

/**
 * Reports the picture index fixed at creation. Taps are dropped while the adapter has no
 * onItemClickListener.
 */
class PagerItemClickListener implements View.OnClickListener {
	final ProSucCaseViewPagerAdapter adapter;
	final int position;

	PagerItemClickListener(ProSucCaseViewPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at tap time, so one set after the pages were built still receives
		// taps.
		if (adapter.onItemClickListener != null) {
			adapter.onItemClickListener.onItemClick(position);
		}
	}

}
