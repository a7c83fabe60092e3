/*
 * One callback class serves two screens, and the constructor that ran decides which: exactly one
 * of fragment and activity is non-null, and both onSuccess and onFailure branch on it. The raw
 * JSONObject is converted with fastjson into the response type that screen expects. Each path then
 * stops the refresh indicator and shows either the data or the no-data prompt. For the paged list,
 * isRefresh chooses between replacing and appending, and an empty or failed next page sets
 * endIndex back to startIndex - 1.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCardResponse;
import com.mirror.android.common.util.CollectionUtil;

/**
 * Answer of a provider list request, for either list. The featured list gets the page's cards
 * (ShowTypeCardResponse); the recommended list gets a page of providers
 * (CategoryServiceProviderResponse), which replaces the list on a refresh and is appended
 * otherwise.
 */
class SpListCallback extends JsonResponseCallback<JSONObject> {

	final ServiceProviderHotListFragment fragment;
	final ShowTypeSPListActivity activity;
	final boolean isRefresh;

	SpListCallback(ServiceProviderHotListFragment fragment) {
		this.fragment = fragment;
		this.activity = null;
		// The fragment path never reads isRefresh, so it is fixed at true here.
		this.isRefresh = true;
	}

	SpListCallback(ShowTypeSPListActivity activity, boolean isRefresh) {
		this.fragment = null;
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (fragment != null) {
			// A null body is passed on as null, and showCards treats it the same as an empty card
			// list.
			showCards(result == null ? null : JSON.toJavaObject(result, ShowTypeCardResponse.class));
		} else {
			showProviders(result == null ? null
					: JSON.toJavaObject(result, CategoryServiceProviderResponse.class));
		}
	}

	private void showCards(ShowTypeCardResponse response) {
		fragment.refreshLayout.onRefreshComplete();
		if (response != null && !CollectionUtil.isEmpty(response.getDatas())) {
			fragment.spList = response.getDatas();
			fragment.adapter.setShowTypeCards(fragment.spList);
			fragment.noDataLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.GONE);
			fragment.noDataLayout.setVisibility(View.VISIBLE);
			fragment.promptView.setText("暂时没有服务商");
		}
	}

	private void showProviders(CategoryServiceProviderResponse response) {
		// The progress dialog and the refresh indicator are stopped before any branch, so they end
		// on every outcome.
		activity.dismissProgressDialog();
		activity.refreshLayout.onRefreshComplete();
		if (response != null && !CollectionUtil.isEmpty(response.getData())) {
			activity.noDataLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			if (isRefresh) {
				activity.adapter.replaceAll(response.getData());
			} else {
				activity.adapter.addAll(response.getData());
			}
		} else if (isRefresh) {
			// An empty first page clears the old rows and shows the prompt. An empty later page
			// falls to the next branch and keeps the rows already shown.
			activity.adapter.clear();
			activity.listView.setVisibility(View.GONE);
			activity.noDataLayout.setVisibility(View.VISIBLE);
			activity.promptText.setText("暂时没有服务商");
		} else {
			// An empty next page steps the range back, so the next pull asks for it again.
			activity.endIndex = activity.startIndex - 1;
		}
	}

	@Override
	public void onFailure(String errorInfo) {
		if (fragment != null) {
			fragment.refreshLayout.onRefreshComplete();
			fragment.showMessage(errorInfo);
		} else {
			activity.dismissProgressDialog();
			activity.refreshLayout.onRefreshComplete();
			// A failed refresh keeps the current rows. Only a failed next page moves the range
			// back, the same as for an empty page.
			if (!isRefresh) {
				activity.endIndex = activity.startIndex - 1;
			}
			activity.showMessage(errorInfo);
		}
	}
}
