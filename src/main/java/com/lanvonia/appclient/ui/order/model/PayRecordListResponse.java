/*
 * Wraps a list of PayRecord next to the ErrorInfo fields, exposed as getData/setData over records;
 * it is null until set.
 */
package com.lanvonia.appclient.ui.order.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class PayRecordListResponse extends ErrorInfo {

    private List<PayRecord> records;

    public List<PayRecord> getData() {
        return records;
    }

    public void setData(List<PayRecord> records) {
        this.records = records;
    }
}
