/*
 * Carries one order id string next to the ErrorInfo fields; it reads as null until set.
 */
package com.lanvonia.appclient.ui.order.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class OrderIdResponse extends ErrorInfo {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
