/*
 * Moves the tab strip and indicator of CheatsFragment's tab layout to the given index with zero
 * offset, and also updates the selected-text state.
 */
package com.lanvonia.appclient.ui.learn;

/**
 * 把Tab指示器滚动到指定栏目，不触发Tab选中事件
 */
class ScrollToTabRunnable implements Runnable {

    final CheatsFragment fragment;
    final int index;

    ScrollToTabRunnable(CheatsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        fragment.tabLayout.setScrollPosition(index, 0f, true);
    }
}
