/*
 * Builds the consult request from the typed text and the activity's orderId and spId, shows
 * progress, then hands the map to submitTaskConsultData.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class ServiceConsultSubmitClickListener implements View.OnClickListener {
    final ServiceConsultActivity activity;

    ServiceConsultSubmitClickListener(ServiceConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentEdit.getText().toString();
        Map<String, Object> mapData = new HashMap<String, Object>();
        // taskType is sent as the string "401", not a number; content is not checked and may be
        // empty.
        mapData.put("taskType", "401");
        mapData.put("content", content);
        mapData.put("orderId", activity.orderId);
        mapData.put("spId", activity.spId);
        activity.showProgress();
        activity.submitTaskConsultData(mapData);

    }
}
