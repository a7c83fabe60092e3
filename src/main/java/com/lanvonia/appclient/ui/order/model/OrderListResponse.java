/*
 * Wraps a list of OrderItem next to the ErrorInfo fields, exposed as getData/setData over the
 * field items.
 */
package com.lanvonia.appclient.ui.order.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class OrderListResponse extends ErrorInfo {

    private List<OrderItem> items;

    public List<OrderItem> getData() {
        return items;
    }

    public void setData(List<OrderItem> data) {
        this.items = data;
    }
}
