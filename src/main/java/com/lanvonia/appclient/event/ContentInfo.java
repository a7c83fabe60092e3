/*
 * Mutable holder for a single integer content type, which is zero until set.
 */
package com.lanvonia.appclient.event;

public class ContentInfo {
    private int contentType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
