/*
 * Forwards the version-check answer to the checker's listener, read when the response arrives, so
 * a newer checkVersion call receives it; nothing happens when no listener is set.
 */
package com.lanvonia.appclient.submit;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.UpgradeRemindInfo;

class VersionCallback extends JsonResponseCallback<UpgradeRemindInfo> {

    final VersionChecker checker;

    VersionCallback(VersionChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(UpgradeRemindInfo t) {
        if (checker.listener != null) {
            checker.listener.onSuccess(t);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (checker.listener != null) {
            checker.listener.onFailure(errorMsg);
        }
    }

}
