/*
 * Chooses where MeFragment goes after a service provider list loads: no providers, from an empty
 * or null list, shows the no-provider alert, exactly one opens that provider's details, and two or
 * more open the provider list. Every outcome first dismisses the loading dialog, and a failure
 * also shows the no-provider alert.
 */
package com.lanvonia.appclient.ui.me;

import android.os.Bundle;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.MyServiceProviderActivity;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.ui.sprovider.model.ProviderListResponse;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.FragmentFactory;

import java.util.List;

class MeServiceProviderCallback extends JsonResponseCallback<ProviderListResponse> {
    final MeFragment fragment;
    
    MeServiceProviderCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ProviderListResponse response) {
        fragment.dismissLoadingDialog();
        // A null response only dismisses the dialog and shows nothing else.
        if (response != null) {
            List<ServiceProviderResponse> providers = response.getData();
            if (providers != null) {
                int count = providers.size();
                if (count == 0) {
                    fragment.showNoProviderAlert();
                } else if (count == 1) {
                    // Only the single-provider case passes spId, so the details screen receives
                    // that one provider while the list screen gets no arguments.
                    Bundle args = new Bundle();
                    args.putString("spId", providers.get(0)
                            .getSpId());
                    //进入服务商详情.
                    fragment.navigateTo(FragmentFactory
                            .get(ServiceProviderDetailsActivity.class), args);
                } else {
                    // 进入服务商列表.
                    fragment.navigateTo(FragmentFactory
                            .get(MyServiceProviderActivity.class));

                }
            } else {
                fragment.showNoProviderAlert();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        fragment.dismissLoadingDialog();
        fragment.showNoProviderAlert();
    }

}
