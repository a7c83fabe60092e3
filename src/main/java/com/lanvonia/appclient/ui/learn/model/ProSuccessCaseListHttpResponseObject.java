/*
 * Parsed form of one page of the success case list. SuccessCaseListCallback checks its state
 * against SUCCESSFUL and then puts data into the adapter, either replacing the rows or appending
 * to them.
 */
package com.lanvonia.appclient.ui.learn.model;

import com.lanvonia.appclient.http.ResponseResultObject;

import java.util.List;

/**
 * 成功案例列表的响应：state、message和一页成功案例
 */
public class ProSuccessCaseListHttpResponseObject extends ResponseResultObject {

    // 成功案例列表，未设置时为null
    private List<ProSuccessCaseResponse> data;

    public List<ProSuccessCaseResponse> getData() {
        return data;
    }

    public void setData(List<ProSuccessCaseResponse> data) {
        this.data = data;
    }
}
