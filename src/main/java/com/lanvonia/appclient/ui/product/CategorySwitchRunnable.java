/*
 * Scrolls the fragment's sticky list back to its first row. It reads stickyListView when it runs,
 * not when it is created.
 */
package com.lanvonia.appclient.ui.product;

/**
 * Run shortly after a tab switch: brings the tab bar back to the top of the list.
 */
class CategorySwitchRunnable implements Runnable {

	final CatProductListFragment fragment;

	CategorySwitchRunnable(CatProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.stickyListView.setSelection(0);
	}
}
