/*
 * Callback for an ApiStatusResponse request tied to MarketingKnowledgeActivity; both outcomes are
 * ignored, so the reply never changes the screen and failures are not shown.
 */
package com.lanvonia.appclient.ui.me;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;

class MarketingKnowledgeCallback extends JsonResponseCallback<ApiStatusResponse> {
    final MarketingKnowledgeActivity activity;
    
    MarketingKnowledgeCallback(MarketingKnowledgeActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onSuccess(ApiStatusResponse response) {
    }

    @Override
    public void onFailure(String errorString) {
    }
}
