/*
 * Stores message ids with the time they were saved, and deletes given records one by one through
 * BaseDao, whose key type here is String.
 */
package com.lanvonia.appclient.db.dao.imp;

import android.content.Context;
import android.text.TextUtils;

import com.lanvonia.appclient.db.dao.BaseDao;
import com.lanvonia.appclient.db.entity.MessageRecord;
import com.lanvonia.appclient.util.DateUtils;
import com.mirror.android.common.util.CollectionUtils;

import java.util.List;

public class MessageRecordDao extends BaseDao<MessageRecord, String> {

    /** The last saved record. */
    private MessageRecord lastRecord;

    /**
     * Instantiates a new message record dao.
     * 
     * @param context the context
     */
    public MessageRecordDao(Context context) {
        super(context);
    }

    public void saveRecord(String msgId) {
        // An empty or null id is skipped, so no row is written.
        if (!TextUtils.isEmpty(msgId)) {
            lastRecord = new MessageRecord();
            lastRecord.setMsgId(msgId);
            lastRecord.setDate(DateUtils.getSystemTime());
            insert(lastRecord);
        }
    }
    
    public void deleteRecords(List<MessageRecord> list) {
        // A null or empty list does nothing.
        if (!CollectionUtils.isEmpty(list)) {
            for (MessageRecord messageRecord : list) {
                delete(messageRecord);
            }
        }
    }
}
