/*
 * Copies selected string fields of a JSON reply into PrefsManager, with one commit per key
 * present.
 */
package com.lanvonia.appclient.util;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.http.JsonResponseCallback;

/**
 * Stores the share and payment platform accounts from the reply of
 * ContractCallback.loadPlatformAccountInfo. Each key present in the reply is written to prefs under
 * the same name; keys that are missing keep their stored value. A failure changes nothing.
 */
final class WxConfigCallback extends JsonResponseCallback<JSONObject> {

    private static final String[] KEYS = {"wxAppId", "wxMchId", "wxKey", "wxSecretId",
            "aliMchId", "aliSeller", "aliRsaPrivate"};

    @Override
    public void onSuccess(JSONObject result) {
        if (result == null) {
            return;
        }
        for (String key : KEYS) {
            // containsKey rather than a null check means a key sent with a JSON null is still
            // written as null, and SharedPreferences treats a null string put as removing the
            // stored entry.
            if (result.containsKey(key)) {
                PrefsManager.getInstance().putString(key, result.getString(key));
            }
        }
    }

    @Override
    public void onFailure(String errorInfo) {
    }
}
