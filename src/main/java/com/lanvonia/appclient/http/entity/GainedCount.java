/*
 * Holds a single int count in gained, which is 0 until set and has no bounds check.
 */
package com.lanvonia.appclient.http.entity;

/**
 * 已获取数量
 */
public class GainedCount {

    private int gained;

    public int getGained() {
        return gained;
    }

    public void setGained(int gained) {
        this.gained = gained;
    }
}
