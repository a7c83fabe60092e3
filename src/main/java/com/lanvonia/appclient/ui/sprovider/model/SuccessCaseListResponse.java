/*
 * Response extending ErrorInfo with a list of SuccessCaseData; the list is null, not empty, until
 * setData is called.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class SuccessCaseListResponse extends ErrorInfo {

    private List<SuccessCaseData> data;

    public List<SuccessCaseData> getData() {
        return data;
    }

    public void setData(List<SuccessCaseData> data) {
        this.data = data;
    }

}
