/*
 * Logs a view-case action and opens the H5 page activity, resolved through FragmentFactory. The
 * current successCase object goes under the extra key proSuccessCaseRes.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.login.H5UrlActivity;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * Set on the success case block: opens the shown success case's page. Does nothing until a case
 * has loaded.
 */
class EvaluateClick implements View.OnClickListener {

    final CateProductDetailsBActivity activity;

    EvaluateClick(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // successCase stays null until a case has been set on the activity. A tap before then is
        // ignored and not logged.
        if (activity.successCase != null) {
            DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_view_case",
                    "userType:B,proId:" + activity.prodId);
            Intent intent = new Intent(activity, FragmentFactory.get(H5UrlActivity.class));
            // The case object itself goes into the intent, so its type has to be one that an
            // Intent extra accepts.
            intent.putExtra("proSuccessCaseRes", activity.successCase);
            activity.startActivity(intent);
        }
    }
}
