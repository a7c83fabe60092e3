/*
 * Returns the tapped provider to the screen that opened this one, with result code 2, after
 * logging the provider's id.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;

class ProviderSelectClickListener implements View.OnClickListener {

    final CategoryChangeProviderActivity activity;

    ProviderSelectClickListener(CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // The view's tag must be an Integer index into serviceProviders. A missing tag makes the
        // unboxing throw.
        int pos = (Integer) v.getTag();
        CategoryServiceProviderRes provider = activity.serviceProviders.get(pos);
        DBLogDao.getInstance()
                .saveActionInfo("provider_list", 1,
                        "action_for_select_sp", "spId:" + provider.getSpId());
        Intent sprovider = new Intent();
        sprovider.putExtra("serviceProvider", provider);
        // hand the selected provider back to the calling activity
        activity.setResult(2, sprovider);
        activity.defaultFinish();
    }

}
