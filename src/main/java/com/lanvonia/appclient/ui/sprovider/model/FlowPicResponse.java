/*
 * Response extending ErrorInfo with one flow picture URL string, which stays null until set.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class FlowPicResponse extends ErrorInfo {

    private String flowPicUrl;

    public String getFlowPicUrl() {
        return flowPicUrl;
    }

    public void setFlowPicUrl(String flowPicUrl) {
        this.flowPicUrl = flowPicUrl;
    }
}
