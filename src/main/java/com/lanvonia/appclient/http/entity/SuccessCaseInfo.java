/*
 * Pairs a userId with a successCaseUrl on an ErrorInfo subclass, in the same shape as
 * IntroductionInfo. Neither value is checked, and the URL is null until set.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 描述：成功案例网址信息.
 *
 * @Class: SuccessCaseInfo
 */
public class SuccessCaseInfo extends ErrorInfo {

    private int userId;
    private String successCaseUrl;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSuccessCaseUrl() {
        return successCaseUrl;
    }

    public void setSuccessCaseUrl(String successCaseUrl) {
        this.successCaseUrl = successCaseUrl;
    }
}
