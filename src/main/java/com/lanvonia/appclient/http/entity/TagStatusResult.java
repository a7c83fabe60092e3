/*
 * Adds a tag list of strings to the suCode and sucMsg result pair used by ApiStatusResult, on an
 * ErrorInfo subclass.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 移动端分组标签
 * @Class: TagStatusResult
 */
public class TagStatusResult extends ErrorInfo{

    private int		suCode;		//成功代码
    private String	sucMsg;	//消息说明
    /**
     * tag is null until set and is kept by reference, so changes to the passed list show through.
     */
    private List<String> tag;  //页面标签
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
	public List<String> getTag() {
		return tag;
	}
	public void setTag(List<String> tag) {
		this.tag = tag;
	}
	
    
}
