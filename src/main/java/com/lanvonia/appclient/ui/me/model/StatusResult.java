/*
 * Adds an int code and a message string to the fields inherited from ErrorInfo, each with a plain
 * getter and setter.
 */
package com.lanvonia.appclient.ui.me.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 类名: StatusResult<br/>
 * 功能: 状态返回结果<br/>
 */
public class StatusResult extends ErrorInfo
{
    /**
     * suCode stays 0 and sucMsg null until their setters are called.
     */
    private int suCode;
    private String sucMsg;

    public int getSuCode()
    {
        return suCode;
    }

    public void setSuCode(int suCode)
    {
        this.suCode = suCode;
    }

    public String getSucMsg()
    {
        return sucMsg;
    }

    public void setSucMsg(String sucMsg)
    {
        this.sucMsg = sucMsg;
    }

}
