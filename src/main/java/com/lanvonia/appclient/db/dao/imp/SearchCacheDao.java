/*
 * Stores any object as JSON in the cache table, under a pair of address and user, with an absolute
 * expiry time. A save first deletes the older rows for that pair and then inserts one new row. A
 * read returns only a row whose expiry lies in the future and parses it back into the requested
 * class.
 */
package com.lanvonia.appclient.db.dao.imp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.db.dao.BaseDao;
import com.lanvonia.appclient.db.entity.Cache;
import com.j256.ormlite.dao.GenericRawResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 以 JSON 形式在缓存表中保存对象（如搜索历史），并按地址和用户读回。
 */
public class SearchCacheDao extends BaseDao<Cache, Integer> {

    /**
     * Used only to note a failed read in getResponse.
     */
    private Logger logger = LoggerFactory.getLogger(SearchCacheDao.class);

    public SearchCacheDao(Context context) {
        super(context);
    }

    /**
     * 保存对象，同一地址和用户只保留最新的一条
     *
     * @param url
     *            缓存地址
     * @param tenantId
     *            用户
     * @param expire
     *            有效时长（小时）
     * @param data
     *            要保存的对象，以 JSON 保存
     */
    public void setResponse(String url, String tenantId, long expire, Object data) {
        // A null object is ignored, so any earlier cached value for the pair is kept rather than
        // deleted.
        if (data == null) {
            return;
        }
        // The map keys are the column names of the url and username fields in Cache, used as the
        // match for the find lookup.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("url", url);
        map.put("username", tenantId);
        // Every existing row for the pair is deleted before the insert, so a read afterwards can
        // only see the new value.
        List<Cache> list = find(map);
        if (list != null) {
            for (Cache cache : list) {
                delete(cache);
            }
        }
        // Hours to milliseconds. For example, an expire of 2 gives 2 × 1000 × 3600 = 7,200,000 ms.
        long expireMillis = expire * 1000 * 60L * 60L;
        Cache cacheRecord = new Cache();
        // The stored time is the moment of expiry, now plus the duration, which is what the read
        // compares against the current time.
        cacheRecord.setDateTime(System.currentTimeMillis() + expireMillis);
        cacheRecord.setExpire(expireMillis);
        cacheRecord.setUrl(url);
        cacheRecord.setResponse(JSON.toJSONString(data));
        cacheRecord.setUsername(tenantId);
        insert(cacheRecord);
    }

    /**
     * 读取未过期的缓存对象
     *
     * @return 没有缓存、已过期或读取失败时返回 null
     */
    public <T> T getResponse(String url, String tenantId, Class<T> clazz) {
        // With no underlying DAO, the read simply returns null.
        if (getBaseDao() == null) {
            return null;
        }
        try {
            // Only rows that have not expired are selected, newest id first. The current time is
            // passed as a bound parameter rather than joined into the SQL.
            GenericRawResults<String[]> results = getBaseDao().queryRaw(
                    "select response from cache where url = ? and username = ? and dateTime > ? order by id desc",
                    url, tenantId, String.valueOf(System.currentTimeMillis()));
            try {
                String[] row = results.getFirstResult();
                if (row == null || row[0] == null) {
                    return null;
                }
                // fastjson builds the requested class from the stored JSON; a parse failure goes
                // to the catch below and gives null.
                return JSON.parseObject(row[0], clazz);
            } finally {
                // The raw results are closed in finally, so this runs whether a value is returned
                // or parsing throws.
                results.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.info("getResponse() read record failed!!!");
            return null;
        }
    }
}
