/*
 * Lets JavaScript in the article page open ReleaseNeedActivity: goDartPage has the activity parse
 * a JSON string into a map and copies each non-empty field into a Bundle under fixed keys, leaving
 * absent or empty fields out.
 */
package com.lanvonia.appclient.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.util.FragmentFactory;

import java.util.Map;

/**
 * js的java桥接类.
 * 
 */
class MarketingKnowledgeJsBridge {
	final MarketingKnowledgeActivity activity;
	
	MarketingKnowledgeJsBridge(MarketingKnowledgeActivity activity) {
		this.activity = activity;
	}
	
    /**
     * JavascriptInterface exposes this method to scripts in a WebView this object is added to;
     * such calls arrive on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void goDartPage(String jsonString) {
        Map<String, Object> params = activity.parseJsonParams(jsonString);
        // A null map from parseJsonParams makes the call do nothing.
        if (params != null) {
            // Every value must be a String, or its cast throws; numbers therefore arrive as text.
            String activityCode = (String) params.get("actCode");
            String categoryId = (String) params.get("catId");
            String prodCode = (String) params.get("prodCode");
            String prodId = (String) params.get("prodId");
            String spId = (String) params.get("spId");
            String phoneNo = (String) params.get("phoneNo");
            String saleCode = (String) params.get("saleCode");
            
            Bundle bundle = new Bundle();
            // prodId, catId and spId must hold decimal integers or Integer.valueOf throws; prodId
            // "42" becomes int 42, and catId is wrapped in a Category.
            if (!TextUtils.isEmpty(prodId)) {
                bundle.putInt("prodId", Integer.valueOf(prodId));
            }
            if (!TextUtils.isEmpty(prodCode)) {
                bundle.putString("prodCode", prodCode);
            }
            if (!TextUtils.isEmpty(activityCode)) {
                bundle.putString("activityCode", activityCode);
            }
            if (!TextUtils.isEmpty(categoryId)) {
                Category category = new Category();
                category.setProdCategoryId(Integer.valueOf(categoryId));
                bundle.putParcelable("category", category);
            }
            if (!TextUtils.isEmpty(spId)) {
                bundle.putInt("spId", Integer.valueOf(spId));
            }
            if (!TextUtils.isEmpty(phoneNo)) {
                bundle.putString("phone", phoneNo);
            }
            if (!TextUtils.isEmpty(saleCode)) {
                bundle.putString("saleCode", saleCode);
            }
            activity.startActivity(FragmentFactory.get(ReleaseNeedActivity.class), bundle);
        }
    }
}
