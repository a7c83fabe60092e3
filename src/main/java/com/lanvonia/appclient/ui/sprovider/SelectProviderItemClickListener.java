/*
 * Returns the tapped provider to the caller. It logs the selection with its spId, then finishes
 * with RESULT_OK and the provider as the serviceProvider extra.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;

class SelectProviderItemClickListener implements View.OnClickListener {
    final SelectProviderActivity activity;

    SelectProviderItemClickListener(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer row index into providers; a missing tag fails the
        // unboxing, and an out-of-range index throws.
        int position = (Integer) v.getTag();
        CategoryServiceProviderRes c = activity.providers.get(position);
        DBLogDao.getInstance().saveActionInfo("provider_list", 1, "action_for_select_sp",
                "spId:" + c.getSpId());
        Intent intent = new Intent();
        intent.putExtra("serviceProvider", c);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.defaultFinish();
    }
}
