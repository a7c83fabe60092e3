/*
 * Opens the service provider details for the trusteeship screen's current serviceProvider, after
 * logging the view with the product and provider IDs. The provider is read at tap time, so a later
 * pick is used.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class TrusteeshipViewProviderListener implements View.OnClickListener {

    final TrusteeshipServiceActivity activity;

    TrusteeshipViewProviderListener(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs serviceProvider to be set already, as ProviderLoadCallback does. Otherwise getSpId
     * throws.
     */
    @Override public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_detail",
                1, "action_for_view_sp",
                "proId:" + activity.prodId + "spId:" + activity.serviceProvider.getSpId());
        // The provider ID goes into a Bundle that is passed, with the class from
        // FragmentFactory.get, to the activity's startActivity.
        Bundle args = new Bundle();
        // The id is sent as a string, built by concatenation.
        args.putString("spId", activity.serviceProvider.getSpId() + "");
        activity.startActivity(FragmentFactory.get(ServiceProviderDetailsActivity.class), args);

    }
}
