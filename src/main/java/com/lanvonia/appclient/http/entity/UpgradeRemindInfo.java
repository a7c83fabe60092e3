/*
 * Carries an update prompt made up only of strings. These are a reminder type and text, the target
 * version with its notes and download location, and an action and label for each of two buttons.
 * It extends ErrorInfo and has no logic. Every field is null until set, and nothing here links a
 * button action to a handler, so the consumer must interpret remindType and the action strings.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 更新提示信息.
 *
 */
public class UpgradeRemindInfo extends ErrorInfo {
    /**
     * 提醒类型
     */
    private String remindType;
    /**
     * 提醒描述
     */
    private String remindDesp;
    /**
     * 升级版本号
     */
    private String upGradeVersion;
    /**
     * 升级描述
     */
    private String upGradeInfo;
    /**
     * 升级下载地址
     */
    private String downloadUrl;
    /**
     * 按钮1的动作
     */
    private String button1Action;
    /**
     * 按钮1描述
     */
    private String button1Desp;
    /**
     * 按钮2的动作
     */
    private String button2Action;
    /**
     * 按钮2描述
     */
    private String button2Desp;

    /**
     * remindType is a free-form string, so comparisons should use equals, and callers must handle
     * a null value.
     */
    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public String getRemindDesp() {
        return remindDesp;
    }

    public void setRemindDesp(String remindDesp) {
        this.remindDesp = remindDesp;
    }

    /**
     * upGradeVersion is a String, unlike VersionInfo's int version, so it cannot be compared
     * numerically without parsing first.
     */
    public String getUpGradeVersion() {
        return upGradeVersion;
    }

    public void setUpGradeVersion(String upGradeVersion) {
        this.upGradeVersion = upGradeVersion;
    }

    public String getUpGradeInfo() {
        return upGradeInfo;
    }

    public void setUpGradeInfo(String upGradeInfo) {
        this.upGradeInfo = upGradeInfo;
    }

    /**
     * The download location is stored as given, with no URL format check.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * The button1 and button2 pairs are independent, and either may be set without the other.
     */
    public String getButton1Action() {
        return button1Action;
    }

    public void setButton1Action(String button1Action) {
        this.button1Action = button1Action;
    }

    public String getButton1Desp() {
        return button1Desp;
    }

    public void setButton1Desp(String button1Desp) {
        this.button1Desp = button1Desp;
    }

    public String getButton2Action() {
        return button2Action;
    }

    public void setButton2Action(String button2Action) {
        this.button2Action = button2Action;
    }

    public String getButton2Desp() {
        return button2Desp;
    }

    public void setButton2Desp(String button2Desp) {
        this.button2Desp = button2Desp;
    }

}
