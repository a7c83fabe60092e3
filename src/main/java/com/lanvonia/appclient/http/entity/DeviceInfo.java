/*
 * Describes the running device. The constructor fills platform, model and SDK version from fixed
 * and android.os.Build values, and imei stays null until it is set explicitly.
 */
package com.lanvonia.appclient.http.entity;

import android.os.Build;

/**
 * 设备信息.
 * @Class: DeviceInfo
 */
public class DeviceInfo {

    private String platform;    //平台使用android
    private String ua;            //设备型号
    private String imei;        //设备标识
    private String v;            //操作系统SDK版本号

    /**
     * Build.VERSION.SDK gives the SDK level as a string, for example "19". imei is not filled
     * here, so callers that need it must call setImei.
     */
    public DeviceInfo() {
        platform = "android";
        ua = Build.MODEL;
        v = Build.VERSION.SDK;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Each setter can overwrite the value the constructor filled in.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

}
