/*
 * Pairs a userId with a channelId, both strings, with no ErrorInfo base and no logic. Both are
 * null until set, and userId is a String here where other classes use int.
 */
package com.lanvonia.appclient.http.entity;

public class UserChannelInfo {
    private String userId;
    private String channelId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
