/*
 * Response model whose data list feeds the hot case section; OtherDataCallback passes it to the
 * adapter, where a null list changes nothing.
 */
package com.lanvonia.appclient.ui.learn.model;

import com.lanvonia.appclient.http.BaseResponse;

import java.util.List;

/**
 * 学页面案例列表下方的热门成功案例
 */
public class LearnDataResponse extends BaseResponse {

    // 热门成功案例，未设置时为null
    private List<ProSuccessCaseResponse> data;

    public List<ProSuccessCaseResponse> getData() {
        return data;
    }

    public void setData(List<ProSuccessCaseResponse> data) {
        this.data = data;
    }
}
