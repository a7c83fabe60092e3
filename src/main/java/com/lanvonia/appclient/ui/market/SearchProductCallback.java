/*
 * Handles the reply to the product check that opens a search. If products were found, the result
 * tabs are built with the product tab selected. If not, the activity's provider check runs next,
 * and SearchProviderCallback reuses showResultTabs to select the provider tab. Every outcome of
 * the chain ends by making the title bar's search button clickable again.
 */
package com.lanvonia.appclient.ui.market;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.model.CategoryProductsResponse;

/**
 * Answers the first check of a search: are there products for the keyword? If so the result tabs
 * open on the product tab. If not, the providers are checked next.
 */
class SearchProductCallback extends JsonResponseCallback<CategoryProductsResponse> {
    final SearchActivity activity;

    SearchProductCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryProductsResponse response) {
        // The dialog is dismissed before branching, so the provider check starts with no dialog
        // from this step still showing.
        activity.dismissProgressDialog();
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            showResultTabs(activity, 0);
        } else {
            activity.getSearchProviderList();
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        activity.dismissProgressDialog();
        activity.showMessage(errorInfo);
        // Nothing follows a failure, so the search button is released here to allow another try.
        activity.rightNameView.setClickable(true);
    }

    /**
     * Shows the two result tabs, 服务 and 服务商, and selects the given one. Adding the first tab
     * selects it, which shows the product list.
     */
    static void showResultTabs(SearchActivity activity, int selected) {
        activity.hasDataLayout.setVisibility(View.VISIBLE);
        activity.noDataLayout.setVisibility(View.GONE);
        TabLayout tabLayout = activity.resultTabLayout;
        // Old tabs are removed first, so a repeated search builds one pair of tabs and not two.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("服务"));
        tabLayout.addTab(tabLayout.newTab().setText("服务商"));
        // Index 1 is selected only after both tabs exist, since getTabAt can only reach a tab that
        // has been added.
        if (selected != 0) {
            tabLayout.getTabAt(selected).select();
        }
        // The search button is released only once the tabs are in place.
        activity.rightNameView.setClickable(true);
    }
}
