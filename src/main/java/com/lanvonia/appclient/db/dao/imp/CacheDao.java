/*
 * Stores network responses in a local table keyed by address and tenant. It keeps one row per pair
 * by deleting matching rows before inserting the new one. Both setResponse overloads end in the
 * three-argument form; the params overload first joins url and params with '?'. normalizeUrl
 * strips the stored token query, so an address gives the same key whatever token it carried. The
 * read side returns null from the two-argument getResponse, and the other read methods delegate to
 * it.
 */
package com.lanvonia.appclient.db.dao.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.lanvonia.appclient.db.dao.BaseDao;
import com.lanvonia.appclient.db.entity.Cache;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class CacheDao.
 */
public class CacheDao extends BaseDao<Cache, Integer> {

    private Logger logger = LoggerFactory.getLogger(CacheDao.class);

    /** The cache record. */
    private Cache cacheRecord;

    /**
     * Instantiates a new cache dao.
     * 
     * @param context
     *            the context
     */
    public CacheDao(Context context) {
        super(context);
    }

    /**
     * 对网络访问到的数据进行缓存。
     * 
     * @param url
     *            Http address.
     * @param tenantId
     *            The tenant id.
     * @param expire
     *            Cache expire time.
     * @param response
     *            JSON String.
     */
    public void setResponse(String url, String tenantId, long expire, String response) {
        // An empty or null response is ignored, so nothing is deleted or inserted; tenantId must
        // be non-null because it is trimmed.
        if (!TextUtils.isEmpty(response)) {
            // 查询是否有数据
            List<Cache> list = null;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("url", normalizeUrl(url));
            map.put("username", tenantId.trim());
            // If the lookup throws, list stays null, earlier rows are kept and a new row is still
            // inserted below.
            try {
                list = find(map);
            } catch (Exception e) {
                e.printStackTrace();
                logger.info("setResponse() search record failed!!!");
            }
            // Removes every earlier row for this address and tenant, so the insert below leaves a
            // single current row.
            if (null != list && !list.isEmpty()) {
                for (Cache cache : list) {
                    delete(cache);
                }
            }
            // 添加数据
            long currentTime = DateUtils.getSystemTime();
            cacheRecord = new Cache();
            // 过期时间
            cacheRecord.setDateTime(currentTime + expire * 1000 * 60L * 60L);
            // The lifetime length in milliseconds is stored next to the absolute expiry instant.
            cacheRecord.setExpire(expire * 1000 * 60L * 60L);
            cacheRecord.setUrl(normalizeUrl(url));
            cacheRecord.setResponse(response.trim());
            // 当前用户
            cacheRecord.setUsername(tenantId.trim());
            try {
                insert(cacheRecord);
            } catch (Exception e) {
                e.printStackTrace();
                logger.info("setResponse() insert record failed!!!");
            }

        }
    }

    /**
     * 获取缓存数据接口。缓存读取目前未启用。
     * 
     * @param url
     *            Http address.
     * @param tenantId
     *            The tenant id.
     * @return always null
     */
    @SuppressLint("SimpleDateFormat")
    public String getResponse(String url, String tenantId) {
        return null;
    }

    /**
     * 对网络访问到的数据进行缓存。
     * 
     * @param url
     *            Http address.
     * @param params
     *            Http param.
     * @param tenantId
     *            The tenant id.
     * @param expire
     *            Cache expire time.
     * @param response
     *            JSON String.
     */
    public void setResponse(String url, String params, String tenantId, long expire,
            String response) {
        // Builds the key as url?params, e.g. url "a/list" and params "page=2" give
        // "a/list?page=2"; the matching getResponse overload builds the same form.
        StringBuilder builder = new StringBuilder(url);
        builder.append('?');
        builder.append(params);
        // 将参数加到url中，作为查询条件
        String address = builder.toString().trim();
        setResponse(address, tenantId, expire, response);
    }

    /**
     * 获取缓存数据接口
     * 
     * @param url
     *            Http address.
     * @param params
     *            Http param.
     * @param tenantId
     *            The tenant id.
     * @return the cached response
     */
    public String getResponse(String url, String params, String tenantId) {
        StringBuilder builder = new StringBuilder(url);
        builder.append('?');
        builder.append(params);
        // 将参数加到url中，作为查询条件
        String address = builder.toString().trim();
        return getResponse(address, tenantId);
    }

    /**
     * 本地缓存个人信息
     */
    public void SetUserInfo(String url, String tenantId, long expire, String response) {
        // Delegates unchanged, so user info follows the same address and tenant key rules as any
        // other response.
        setResponse(url, tenantId, expire, response);
    }

    /**
     * 获取本地缓存个人信息
     */
    public String GetUserInfo(String url, String tenantId) {
        return getResponse(url, tenantId);
    }

    // 去网址上的token值
    private String normalizeUrl(String url) {
        // Removes the literal text "?token=" followed by the token stored in preferences; for
        // example, "h/api?token=t1" becomes "h/api" when "t1" is stored, and any text after the
        // token is kept.
        return url.replace("?token=" + PreferenceHelper.getInstance().getString("token", null), "")
                .trim();
    }
}
