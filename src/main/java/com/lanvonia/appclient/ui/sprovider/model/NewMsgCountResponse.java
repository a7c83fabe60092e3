/*
 * Response extending ErrorInfo with a new-message count, an int that is 0 when never set.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class NewMsgCountResponse extends ErrorInfo {

    private int newMsgCount;

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

}
