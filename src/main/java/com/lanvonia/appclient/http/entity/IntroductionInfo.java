/*
 * Pairs a userId int with an introductionUrl string on an ErrorInfo subclass. The URL is stored as
 * given with no format check, and it is null until set.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 描述：分析师详细介绍网址信息.
 *
 * @Class: IntroductionInfo
 */
public class IntroductionInfo extends ErrorInfo {

    private String introductionUrl;
    private int userId;

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
