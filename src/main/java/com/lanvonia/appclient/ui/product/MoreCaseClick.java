/*
 * Logs a more-case action and starts the success case list through FragmentFactory. The product id
 * goes in a Bundle.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.learn.SuccessCaseListActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * "更多案例" opens the success case list of this product. The id goes as a string under
 * "prodId", as the list reads it.
 */
class MoreCaseClick implements View.OnClickListener {

    final CateProductDetailsBActivity activity;

    MoreCaseClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_more_case",
                "userType:B,proId:" + activity.prodId);
        Bundle bundle = new Bundle();
        // Concatenating with an empty string turns the int id into text, so the id 42 is sent as
        // "42".
        bundle.putString("prodId", activity.prodId + "");
        activity.startActivity(FragmentFactory.get(SuccessCaseListActivity.class), bundle);
    }
}
