package com.lanvonia.appclient.ui.me.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 类名: StatusResponse<br/>
 * 功能: 状态反馈类 <br/>
 */
public class StatusResponse extends ErrorInfo
{
    /**
     * suCode is 0 and sucMsg is null until set. These are separate from the error fields inherited
     * from ErrorInfo.
     */
    private int suCode;
    private String sucMsg;
    /**
     * @getter suCode
     */
    public int getSuCode()
    {
        return suCode;
    }
    /**
     * @setter suCode
     */
    public void setSuCode(int suCode)
    {
        this.suCode = suCode;
    }
    /**
     * @getter sucMsg
     */
    public String getSucMsg()
    {
        return sucMsg;
    }
    /**
     * @setter sucMsg
     */
    public void setSucMsg(String sucMsg)
    {
        this.sucMsg = sucMsg;
    }
    
}
