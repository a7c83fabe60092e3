/*
 * Merges one page of the provider tab into the activity's cached providerItems and into the
 * adapter while that tab, type 2, is shown. Both outcomes close the progress dialog and end the
 * pull-to-refresh before anything else.
 */
package com.lanvonia.appclient.ui.scene;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderResponse;

import java.util.List;

/**
 * 服务商标签的数据。A refresh replaces the tab's cached list, a later page is added to it.
 * The list on screen changes only while its tab is still the current one.
 */
class ProviderListCallback extends JsonResponseCallback<CategoryServiceProviderResponse> {
    final SceneAreaActivity activity;
    final boolean refresh;

    ProviderListCallback(SceneAreaActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CategoryServiceProviderResponse response) {
        activity.dismissProgressDialog();
        activity.refreshLayout.onRefreshComplete();
        List<CategoryServiceProviderRes> data = response != null ? response.getData() : null;
        if (refresh) {
            // A refresh clears the cache even when the response is null or has no data.
            activity.providerItems.clear();
        }
        if (data != null) {
            activity.providerItems.addAll(data);
        }
        if (activity.contentType == 2) {
            // A refresh hands over the whole cache to be copied as a replacement. A later page
            // hands over only its own rows to be appended: for example, 20 cached and 10 new gives
            // 30 rows, with none duplicated.
            if (refresh) {
                activity.sceneAdapter.setOtherData(activity.providerItems, false);
            } else {
                activity.sceneAdapter.setOtherData(data, true);
            }
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        activity.dismissProgressDialog();
        activity.refreshLayout.onRefreshComplete();
        activity.showMessage(errorInfo);
    }
}
