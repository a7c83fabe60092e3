/*
 * Holds an integer error code given at construction, which setErrCode can later replace.
 */
package com.lanvonia.appclient.event;

public class ErrorInfo {
    int errCode;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ErrorInfo(int errCode) {
        this.errCode = errCode;
    }
}
