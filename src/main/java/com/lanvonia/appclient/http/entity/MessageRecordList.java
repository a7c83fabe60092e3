/*
 * Wraps a list of db MessageRecord entities in datas. Unlike most list holders in this package, it
 * does not extend ErrorInfo.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.db.entity.MessageRecord;

import java.util.List;

/**
 * 消息列表
 */
public class MessageRecordList {

    private List<MessageRecord> datas;

    public List<MessageRecord> getDatas() {
        return datas;
    }

    public void setDatas(List<MessageRecord> datas) {
        this.datas = datas;
    }
}
