/*
 * Watches the scene list in two ways. onScroll stores the first visible position in the current
 * tab's field, and onScrollStateChanged starts paging when scrolling stops at the end.
 * loadNextPage is static so the pull-up refresh can use the same paging and the same guard.
 */
package com.lanvonia.appclient.ui.scene;

import android.widget.AbsListView;

/**
 * Keeps each tab's scroll position for the exit log, and loads the next page of the articles,
 * providers or cases once the list rests at its last row. The services come in one list.
 */
class SceneScrollListener implements AbsListView.OnScrollListener {
    final SceneAreaActivity activity;

    SceneScrollListener(SceneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging starts only when the list is idle with its last row visible; while it is moving,
        // or resting above the end, the method returns early.
        if (scrollState != SCROLL_STATE_IDLE
                || view.getLastVisiblePosition() < view.getCount() - 1) {
            return;
        }
        loadNextPage(activity);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Only the current tab's field is written, so the other tabs keep the position they had
        // last.
        switch (activity.contentType) {
            case 0:
                activity.prodScrollPos = firstVisibleItem;
                break;
            case 1:
                activity.articleScrollPos = firstVisibleItem;
                break;
            case 2:
                activity.providerScrollPos = firstVisibleItem;
                break;
            case 3:
                activity.caseScrollPos = firstVisibleItem;
                break;
            default:
                break;
        }
    }

    /**
     * Requests the page after the rows the current tab already has, ten rows, end inclusive. The
     * services tab has no pages. A page that was already asked for from the same row is not asked
     * for again, so an empty last page stops the loading.
     */
    static void loadNextPage(SceneAreaActivity activity) {
        int loaded;
        switch (activity.contentType) {
            case 1:
                loaded = activity.articleItems.size();
                break;
            case 2:
                loaded = activity.providerItems.size();
                break;
            case 3:
                loaded = activity.caseItems.size();
                break;
            default:
                // The services tab and any unknown type send no request and only end the refresh.
                activity.refreshLayout.onRefreshComplete();
                return;
        }
        // Example: with 10 articles and beginIndex 0, beginIndex becomes 10 and endIndex 19. If
        // that page comes back empty, loaded stays 10 and equals beginIndex, so no further request
        // goes out. An empty tab never pages.
        if (loaded == 0 || activity.beginIndex == loaded) {
            activity.refreshLayout.onRefreshComplete();
            return;
        }
        activity.beginIndex = loaded;
        activity.endIndex = activity.beginIndex + 10 - 1;
        activity.getDataContent(false);
    }
}
