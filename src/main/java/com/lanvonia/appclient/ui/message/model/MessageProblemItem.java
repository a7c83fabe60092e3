/*
 * One problem line of a message: the part the field comment marks as red text, plus the body text;
 * both null until set.
 */
package com.lanvonia.appclient.ui.message.model;

/**
 * 信息描述
 */
public class MessageProblemItem {
    /**
     * 红色的文字
     */
    private String redColorStr;

    /**
     * 正文
     */
    private String itemContent;

    public String getRedColorStr() {
        return redColorStr;
    }

    public void setRedColorStr(String redColorStr) {
        this.redColorStr = redColorStr;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }
}
