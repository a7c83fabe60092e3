/*
 * Message list reply: it extends ErrorInfo with datas, the MessageItem entries, which stay null
 * until set.
 */
package com.lanvonia.appclient.ui.message.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 消息列表返回结果
 */
public class MessageListResponse extends ErrorInfo {
    private List<MessageItem> datas;

    public List<MessageItem> getDatas() {
        return datas;
    }

    public void setDatas(List<MessageItem> datas) {
        this.datas = datas;
    }
}
