/*
 * Holds a single integer count next to the fields inherited from ErrorInfo; newCount stays 0 until
 * it is set.
 */
package com.lanvonia.appclient.ui.order.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class NewOrderCountResponse extends ErrorInfo {
    
    private int newCount;

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

}
