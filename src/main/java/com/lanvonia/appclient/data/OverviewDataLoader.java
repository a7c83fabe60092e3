/*
 * Loads overview-screen data for a listener and can serve a copy cached per user. Each getter puts
 * the session token from AppSession and its arguments into a parameter map and reports onStart. If
 * readCache is set, it looks in the cache under the GET URL built from that map plus the username,
 * and a hit is delivered at once. Otherwise it calls BaseHttpClient.httpGet on the calling thread,
 * stores the text under the same key, then reports it. The honor post instead goes through OkHttp
 * asynchronously, and ResponseCallback reports back through this loader's listener field.
 */
package com.lanvonia.appclient.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.AppException;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.CacheDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.GainedCount;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OverviewDataLoader {
	private CacheDao cacheDao;
	/**
	 * Package-visible so that ResponseCallback can reach the listener from the OkHttp callback.
	 */
	DataListener listener;
	private Logger logger;
	/**
	 * Read once at construction, with an empty string as the default when none is saved. Every
	 * cache read and write here is scoped by it, so a later change to the stored name does not
	 * reach this instance.
	 */
	private String username;
	
	public OverviewDataLoader(DataListener listener, Context context) {
		super();
		this.listener = listener;
		this.cacheDao = new CacheDao(context);
		this.logger = LoggerFactory.getLogger(ServiceDataLoader.class);
		this.username = context.getSharedPreferences("appclient",
				Context.MODE_PRIVATE).getString("username", "");
	}

	/**
	 * 获取概览记录数据
	 */
	private int recordType = 0;
	/**
	 * These fields, like recordType above, are overwritten on each call to getOverviewRecordsData
	 * and then read back to fill the parameter map within that same call.
	 */
	private int beginIndex = 0;
	private int endIndex = 0;

	public void getOverviewRecordsData(int recordType, int beginIndex,
			int endIndex, boolean readCache) {
		logger.info("getOverviewRecordsData()-->start");
		logger.info("readCache = {}", readCache);
		this.recordType = recordType;
		this.beginIndex = beginIndex;
		this.endIndex = endIndex;
		// The same map feeds makeGetUrl for both the cache lookup and the cache store, so a
		// response is found again only when token, type, begin and end all match. For example,
		// begin 0 and end 19 is a different entry from begin 20 and end 39.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", AppSession.getInstance().getToken());
		params.put("type", this.recordType);
		params.put("begin", this.beginIndex);
		params.put("end", this.endIndex);
		// onStart fires before the cache check, so a cache hit still produces the start, success
		// and finish sequence.
		listener.onStart(DataListener.RESULT_101);
		if (readCache) {
			logger.info("readCache-->start");
			String response = cacheDao.getResponse(
					BaseHttpClient.makeGetUrl(ApiUrls.OVERVIEW_RECORDS_URL, params), username);
			// A null result means there is no cached entry, and the method falls through to the
			// network exactly as when readCache is false.
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_101, response);
				listener.onFinish(DataListener.RESULT_101);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(ApiUrls.OVERVIEW_RECORDS_URL, params);
		} catch (AppException e) {
			// When the request fails, nothing is cached and onFinish is not called. A listener
			// that clears progress state in onFinish must also do so here.
			listener.onFailure(DataListener.RESULT_101, "");
			e.printStackTrace();
			return;
		}
		// The reply is cached before onSuccess runs, so the stored copy is in place whatever the
		// listener then does.
		cacheDao.setResponse(BaseHttpClient.makeGetUrl(ApiUrls.OVERVIEW_RECORDS_URL, params),
				username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_101, resopnse);
		listener.onFinish(DataListener.RESULT_101);
	}

	/**
	 * 获取概览首页信息数据
	 */
	private int mainType = 0;

	public void getOverviewMainData(int type, boolean readCache) {
		logger.info("getOverviewRecordsData()-->start");
		logger.info("readCache = {}", readCache);
		// The type argument becomes part of the cache key, so each type is cached separately: type
		// 1 and type 2 never return each other's response.
		mainType = type;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", AppSession.getInstance().getToken());
		params.put("type", mainType);
		listener.onStart(DataListener.RESULT_102);
		if (readCache) {
			logger.info("readCache-->start");
			String response = cacheDao.getResponse(
					BaseHttpClient.makeGetUrl(ApiUrls.OVERVIEW_MAIN_URL, params), username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_102, response);
				listener.onFinish(DataListener.RESULT_102);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(ApiUrls.OVERVIEW_MAIN_URL, params);
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_102, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(BaseHttpClient.makeGetUrl(ApiUrls.OVERVIEW_MAIN_URL, params),
				username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_102, resopnse);
		listener.onFinish(DataListener.RESULT_102);
	}

	/**
	 * 获取概览首页信息数据：综合余额
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getOverviewBananceMainData(boolean readCache) {
		logger.info("getOverviewBananceMainData()-->start");
		logger.info("readCache = {}", readCache);
		// Only the token goes into the map, so there is a single cached entry per token and
		// username.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", AppSession.getInstance().getToken());
		listener.onStart(DataListener.RESULT_103);
		if (readCache) {
			logger.info("readCache-->start");
			String response = cacheDao.getResponse(
					BaseHttpClient.makeGetUrl(ApiUrls.OVERVIEW_BALANCE_MAIN_URL, params), username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_103, response);
				listener.onFinish(DataListener.RESULT_103);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(ApiUrls.OVERVIEW_BALANCE_MAIN_URL, params);
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_103, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(BaseHttpClient.makeGetUrl(ApiUrls.OVERVIEW_BALANCE_MAIN_URL, params),
				username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_103, resopnse);
		listener.onFinish(DataListener.RESULT_103);
	}

	/**
	 * 获取概览首页信息数据：节省费用信息
	 */
	private int saveMoneyType = 0;

	public void getSaveMoneyData(int type, boolean readCache) {
		logger.info("getSaveMoneyData()-->start");
		logger.info("type = {}, readCache = {}", type, readCache);
		saveMoneyType = type;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", AppSession.getInstance().getToken());
		params.put("type", saveMoneyType);
		listener.onStart(DataListener.RESULT_104);
		if (readCache) {
			logger.info("readCache-->start");
			// With readCache set, a stored savings reply is returned on every call; only a call
			// with readCache false goes back to the server.
			String response = cacheDao.getResponse(
					BaseHttpClient.makeGetUrl(ApiUrls.SAVE_MONEY_URL, params), username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_104, response);
				listener.onFinish(DataListener.RESULT_104);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(ApiUrls.SAVE_MONEY_URL, params);
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_104, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(BaseHttpClient.makeGetUrl(ApiUrls.SAVE_MONEY_URL, params),
				username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_104, resopnse);
		listener.onFinish(DataListener.RESULT_104);
	}

	/**
	 * 荣誉同步
	 */
	private final long defaultDuration1 = 1;
	private final long defaultDuration2 = 1;
	private final long defaultDuration3 = 1;

	/**
	 * Unlike the getters, this method returns before the request finishes and neither reads nor
	 * writes the cache. Only a successful response reaches the listener, as onSuccess with
	 * RESULT_100 and the body text. onStart and onFinish are not called.
	 */
	public void winHonorAsnyc(int gained) {
		logger.info("winHonor()-->start");
		logger.info("type = {}", gained);
		// The request body is the fastjson serialization of a GainedCount carrying the gained
		// value.
		GainedCount gainedCount = new GainedCount();
		gainedCount.setGained(gained);
		// The token travels as its own argument rather than in the JSON body. The callback holds
		// this loader so it can reach the listener.
		BaseHttpClient.httpPostAsync(ApiUrls.WIN_HONOR_URL,
				AppSession.getInstance().getToken(),
				JSON.toJSONString(gainedCount), new ResponseCallback(this));
	}

}
