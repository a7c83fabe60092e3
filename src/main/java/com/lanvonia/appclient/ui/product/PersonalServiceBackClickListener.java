/*
 * Records a back action for the product detail page, tagged with the current product id, and then
 * finishes the activity.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class PersonalServiceBackClickListener implements View.OnClickListener {
    private final PersonalServiceActivity activity;


    PersonalServiceBackClickListener(final PersonalServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The log entry is written before finish is called.
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_back", "proId:" + activity.prodId);
        activity.finish();
    }
}
