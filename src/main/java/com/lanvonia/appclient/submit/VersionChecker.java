/*
 * Asks the server whether an upgrade exists for the installed version name on Android, and passes
 * the answer through VersionCallback to the callback given to checkVersion.
 */
package com.lanvonia.appclient.submit;

import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.mirror.android.common.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class VersionChecker {

    private String cachedVersion;
    ResponseCallback listener;

    public VersionChecker() {

    }

    public void checkVersion(ResponseCallback callback) {
        // Replaced on every call; VersionCallback reads it only when the response arrives.
        listener = callback;
        Map<String, Object> params = new HashMap<>();
        params.put("version",
                AppUtils.getAppVersionName(LanvoniaApplication.getAppliactionContext()));
        params.put("appOs", "android");
        BaseHttpClient.httpGetAsync(ApiUrls.CHECK_VERSION, params, new VersionCallback(this));
    }

}
