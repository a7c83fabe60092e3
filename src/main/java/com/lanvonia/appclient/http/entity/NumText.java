/*
 * Holds num as a String rather than a number, so it is returned exactly as set, with no parsing.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 数量的文字内容
 */
public class NumText extends ErrorInfo{

    private String num;

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
