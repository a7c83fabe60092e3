/*
 * Holds another copy of the suCode and sucMsg result pair on ErrorInfo. suCode defaults to 0,
 * sucMsg defaults to null, and neither is validated.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 描述：获得API操作结果.
 *
 * @Class: ApiStatusResult
 */
public class ApiStatusResult extends ErrorInfo {
    private int    suCode;    //成功代码
    private String sucMsg;    //消息说明

    public int getSuCode() {
        return suCode;
    }

    public void setSuCode(int suCode) {
        this.suCode = suCode;
    }

    public String getSucMsg() {
        return sucMsg;
    }

    public void setSucMsg(String sucMsg) {
        this.sucMsg = sucMsg;
    }
}
