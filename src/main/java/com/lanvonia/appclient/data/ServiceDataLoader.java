/*
 * Loads service-screen and statistics data for a listener, with an optional per-user cache in
 * front of each request. Every getter reports onStart. On a cache hit it delivers the cached text
 * with onSuccess and onFinish. Otherwise it calls BaseHttpClient.httpGet on the calling thread,
 * stores and reports the reply, or reports onFailure with an empty message. Getters taking begin,
 * end or a type key the cache on the GET URL built from a parameter map; the rest key it on the
 * bare endpoint URL and pass the token string straight to httpGet.
 */
package com.lanvonia.appclient.data;

import android.content.Context;

import com.lanvonia.appclient.AppException;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.CacheDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceDataLoader {
	private final long defaultDuration1 = 1;
	private final long defaultDuration2 = 1;
	private final long defaultDuration3 = 1;
	private final long defaultDuration4 = 1;
	private final long defaultDuration5 = 1;
	private final long defaultDuration6 = 1;
	private final long defaultDuration7 = 1;
	private final long defaultDuration8 = 1;
	private final long defaultDuration9 = 1;
	private final long defaultDuration10 = 1;
	private final long defaultDuration11 = 1;
	private final long defaultDuration12 = 1;
	private final long defaultDuration13 = 1;
	private final long defaultDuration14 = 1;
	private CacheDao cacheDao;
	/**
	 * Receives every callback; requests are told apart by the RESULT code each getter passes.
	 */
	private DataListener listener;
	private Logger logger;
	/**
	 * Read once from the appclient preferences at construction, with an empty string as the
	 * default; it scopes every cache entry this loader reads or writes.
	 */
	private String username;

	public ServiceDataLoader(DataListener listener, Context context) {
		super();
		this.listener = listener;
		this.cacheDao = new CacheDao(context);
		this.logger = LoggerFactory.getLogger(ServiceDataLoader.class);
		this.username = context.getSharedPreferences("appclient",
				Context.MODE_PRIVATE).getString("username", "");
	}

	/**
	 * 获取服务记录数据
	 * 
	 * @param begin
	 *            从第几条数起
	 * @param end
	 *            到第几条止
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getServiceRecordData(int begin, int end, boolean readCache) {
		logger.info("getServiceRecordData()-->start");
		logger.info("readCache = {}", readCache);
		Map<String, Object> params = new HashMap<String, Object>();
		// The token is read from PreferenceHelper at call time with a null default, so a missing
		// token is put in the map as null, and that map is what the cache key is built from.
		params.put("token",
				PreferenceHelper.getInstance().getString("token", null));
		// begin and end both enter the key, so each page is cached on its own: a call with 0 and 9
		// and a later call with 10 and 19 keep two separate entries.
		params.put("begin", begin);
		params.put("end", end);
		listener.onStart(DataListener.RESULT_3);
		if (readCache) {
			logger.info("readCache-->start");
			String response = cacheDao.getResponse(
					BaseHttpClient.makeGetUrl(ApiUrls.SERVICE_RECORD_URL, params), username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_3, response);
				listener.onFinish(DataListener.RESULT_3);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(ApiUrls.SERVICE_RECORD_URL, params);
		} catch (AppException e) {
			// Any AppException ends the call with onFailure and an empty message. No onFinish
			// follows, and the cache is left as it was.
			listener.onFailure(DataListener.RESULT_3, "");
			e.printStackTrace();
			return;
		}
		// The store uses the same makeGetUrl key as the lookup, so the next readCache call with
		// equal arguments finds this reply.
		cacheDao.setResponse(BaseHttpClient.makeGetUrl(ApiUrls.SERVICE_RECORD_URL, params),
				username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_3, resopnse);
		listener.onFinish(DataListener.RESULT_3);
	}

	/**
	 * 获取服务首页信息数据
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getServiceMainData(boolean readCache) {
		logger.info("getServiceMainData()-->start");
		logger.info("readCache = {}", readCache);
		// There is no parameter map here: onStart comes first, and the token is read only on the
		// network path.
		listener.onStart(DataListener.RESULT_16);
		if (readCache) {
			logger.info("readCache-->start");
			// The key is the bare endpoint URL without the token. After the stored token changes,
			// a cached reply for the same username is still returned.
			String response = cacheDao.getResponse(ApiUrls.SERVICE_MAIN_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_16, response);
				listener.onFinish(DataListener.RESULT_16);
				return;
			}
		}
		String resopnse;
		try {
			// This httpGet overload takes the token directly instead of a parameter map.
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.SERVICE_MAIN_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_16, "");
			e.printStackTrace();
			return;
		}
		// Stored under the same bare URL, so each username keeps one entry for this endpoint.
		cacheDao.setResponse(ApiUrls.SERVICE_MAIN_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_16, resopnse);
		listener.onFinish(DataListener.RESULT_16);
	}

	/**
	 * 获取是否存在体验用户信息
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getMsgDateForFreeUserData(boolean readCache) {
		logger.info("getMsgDateForFreeUserData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_4);
		if (readCache) {
			logger.info("readCache-->start");
			// As with the other token-only getters, there is one cache entry per username for this
			// endpoint, and a hit returns it without checking the token.
			String response = cacheDao.getResponse(ApiUrls.MSG_DATE_FOR_FREE_USER_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_4, response);
				listener.onFinish(DataListener.RESULT_4);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.MSG_DATE_FOR_FREE_USER_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			// A failure reports code 4 with an empty message and skips onFinish.
			listener.onFailure(DataListener.RESULT_4, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(ApiUrls.MSG_DATE_FOR_FREE_USER_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_4, resopnse);
		listener.onFinish(DataListener.RESULT_4);
	}

	/**
	 * 获取客户设置数据
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getOverviewCustomerSettingData(boolean readCache) {
		logger.info("getOverviewCustomerSettingData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_5);
		if (readCache) {
			logger.info("readCache-->start");
			// Reported under code 5; the cache entry is keyed only by the bare customer-setting
			// URL and the username.
			String response = cacheDao.getResponse(ApiUrls.OVERVIEW_CUSTOMER_SETTING_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_5, response);
				listener.onFinish(DataListener.RESULT_5);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.OVERVIEW_CUSTOMER_SETTING_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_5, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(ApiUrls.OVERVIEW_CUSTOMER_SETTING_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_5, resopnse);
		listener.onFinish(DataListener.RESULT_5);
	}

	/**
	 * 获取流量数据
	 * 
	 * @param trafficDataType
	 *            流量类型
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getOverviewTrafficData(int trafficDataType, boolean readCache) {
		logger.info("getOverviewTrafficData()-->start");
		logger.info("trafficDataType = {}, readCache = {}", trafficDataType,
				readCache);
		// Unlike the token-only getters around it, this one puts the token and the traffic type
		// into a map, so the type is part of both the query and the cache key.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token",
				PreferenceHelper.getInstance().getString("token", null));
		// Each trafficDataType value is cached separately, so type 1 and type 2 never share a
		// reply.
		params.put("type", trafficDataType);
		listener.onStart(DataListener.RESULT_6);
		if (readCache) {
			logger.info("readCache-->start");
			String response = cacheDao.getResponse(
					BaseHttpClient.makeGetUrl(ApiUrls.OVERVIEW_TRAFFIC_URL, params), username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_6, response);
				listener.onFinish(DataListener.RESULT_6);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(ApiUrls.OVERVIEW_TRAFFIC_URL, params);
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_6, "");
			e.printStackTrace();
			return;
		}
		// Written under a key rebuilt from the same map, which still holds the same token and type
		// as the lookup.
		cacheDao.setResponse(BaseHttpClient.makeGetUrl(ApiUrls.OVERVIEW_TRAFFIC_URL, params),
				username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_6, resopnse);
		listener.onFinish(DataListener.RESULT_6);
	}

	/**
	 * 获取CPC一周数据
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getCPCWeekData(boolean readCache) {
		logger.info("getCPCWeekData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_7);
		if (readCache) {
			logger.info("readCache-->start");
			// The lookup is keyed on the bare CPC week URL; a hit returns the stored reply without
			// contacting the server.
			String response = cacheDao.getResponse(ApiUrls.CPC_WEEK_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_7, response);
				listener.onFinish(DataListener.RESULT_7);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.CPC_WEEK_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_7, "");
			e.printStackTrace();
			return;
		}
		// The reply is cached before onSuccess, so the store has already happened whatever the
		// listener does with it.
		cacheDao.setResponse(ApiUrls.CPC_WEEK_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_7, resopnse);
		listener.onFinish(DataListener.RESULT_7);
	}

	/**
	 * 获取是否有节省费用信息
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getMsgForSaveCostData(boolean readCache) {
		logger.info("getMsgForSaveCostData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_8);
		if (readCache) {
			logger.info("readCache-->start");
			// This getter has the same token-only shape: the key is the endpoint URL plus the
			// username, and results go out under code 8.
			String response = cacheDao.getResponse(ApiUrls.MSG_FOR_SAVE_COST_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_8, response);
				listener.onFinish(DataListener.RESULT_8);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.MSG_FOR_SAVE_COST_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_8, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(ApiUrls.MSG_FOR_SAVE_COST_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_8, resopnse);
		listener.onFinish(DataListener.RESULT_8);
	}

	/**
	 * 获取H、E状态信息
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getHEStatusData(boolean readCache) {
		logger.info("getHEStatusData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_9);
		if (readCache) {
			logger.info("readCache-->start");
			// The lookup uses the bare URL and the username; null means nothing is stored, and the
			// method goes on to the network.
			String response = cacheDao.getResponse(ApiUrls.HE_STATUS_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_9, response);
				listener.onFinish(DataListener.RESULT_9);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.HE_STATUS_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			// Any AppException is reported as code 9 with an empty message, and nothing else is
			// reported for this request.
			listener.onFailure(DataListener.RESULT_9, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(ApiUrls.HE_STATUS_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_9, resopnse);
		listener.onFinish(DataListener.RESULT_9);
	}

	/**
	 * 获取死链接信息
	 * 
	 * @param begin
	 *            从第几条开始
	 * @param end
	 *            到第几条结束
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getDeadLinkData(int begin, int end, boolean readCache) {
		logger.info("getDeadLinkData()-->start");
		logger.info("begin = {}, end = {}, readCache = {}", begin, end,
				readCache);
		// Paged like the service records: token, begin and end form both the query and the cache
		// key.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token",
				PreferenceHelper.getInstance().getString("token", null));
		params.put("begin", begin);
		// For example, begin 20 and end 39 is its own cached entry, separate from begin 0 and end
		// 19.
		params.put("end", end);
		listener.onStart(DataListener.RESULT_10);
		if (readCache) {
			logger.info("readCache-->start");
			String response = cacheDao.getResponse(
					BaseHttpClient.makeGetUrl(ApiUrls.DEAD_LINK_URL, params), username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_10, response);
				listener.onFinish(DataListener.RESULT_10);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(ApiUrls.DEAD_LINK_URL, params);
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_10, "");
			e.printStackTrace();
			return;
		}
		// Stored under the key built from the same begin, end and token as the request.
		cacheDao.setResponse(BaseHttpClient.makeGetUrl(ApiUrls.DEAD_LINK_URL, params),
				username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_10, resopnse);
		listener.onFinish(DataListener.RESULT_10);
	}

	/**
	 * 获取服务前占比数据
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getRatioServiceBefData(boolean readCache) {
		logger.info("getRatioServiceBefData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_11);
		if (readCache) {
			logger.info("readCache-->start");
			// This is a bare-URL key again, so a cached reply outlives a token change for the same
			// username.
			String response = cacheDao.getResponse(ApiUrls.RATIO_SERVICE_BEF_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_11, response);
				listener.onFinish(DataListener.RESULT_11);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.RATIO_SERVICE_BEF_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_11, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(ApiUrls.RATIO_SERVICE_BEF_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_11, resopnse);
		listener.onFinish(DataListener.RESULT_11);
	}

	/**
	 * 获取CPC占比的周数据
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getCPCRatioWeekData(boolean readCache) {
		logger.info("getCPCRatioWeekData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_12);
		if (readCache) {
			logger.info("readCache-->start");
			// Week and month ratio data use separate endpoint URLs and therefore separate cache
			// entries.
			String response = cacheDao.getResponse(ApiUrls.CPC_RATIO_WEEK_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_12, response);
				listener.onFinish(DataListener.RESULT_12);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.CPC_RATIO_WEEK_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_12, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(ApiUrls.CPC_RATIO_WEEK_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_12, resopnse);
		listener.onFinish(DataListener.RESULT_12);
	}

	/**
	 * 获取CPC占比的本月数据
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getCPCRatioMonthData(boolean readCache) {
		logger.info("getCPCRatioMonthData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_13);
		if (readCache) {
			logger.info("readCache-->start");
			// Keyed on the month URL, independent of the week entry above.
			String response = cacheDao.getResponse(ApiUrls.CPC_RATIO_MONTH_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_13, response);
				listener.onFinish(DataListener.RESULT_13);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.CPC_RATIO_MONTH_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_13, "");
			e.printStackTrace();
			return;
		}
		cacheDao.setResponse(ApiUrls.CPC_RATIO_MONTH_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_13, resopnse);
		listener.onFinish(DataListener.RESULT_13);
	}

	/**
	 * 获取服务消息
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getServiceNoticeData(boolean readCache) {
		logger.info("getCPCRatioMonthData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_14);
		if (readCache) {
			logger.info("readCache-->start");
			// Reported under code 14; the cache lookup uses only the notice URL and the username.
			String response = cacheDao.getResponse(ApiUrls.SERVICE_NOTICE_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_14, response);
				listener.onFinish(DataListener.RESULT_14);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.SERVICE_NOTICE_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_14, "");
			e.printStackTrace();
			return;
		}
		// Cached under the bare notice URL for this username.
		cacheDao.setResponse(ApiUrls.SERVICE_NOTICE_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_14, resopnse);
		listener.onFinish(DataListener.RESULT_14);
	}

	/**
	 * 获取用户登录天数
	 * 
	 * @param readCache
	 *            是否读取缓存
	 */
	public void getUserLoginDaysData(boolean readCache) {
		logger.info("getUserLoginDaysData()-->start");
		logger.info("readCache = {}", readCache);
		listener.onStart(DataListener.RESULT_15);
		if (readCache) {
			logger.info("readCache-->start");
			// The lookup is keyed on the login-days URL and the username; readCache false always
			// goes to the server.
			String response = cacheDao.getResponse(ApiUrls.USER_LOGIN_DAYS_URL, username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_15, response);
				listener.onFinish(DataListener.RESULT_15);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(
					ApiUrls.USER_LOGIN_DAYS_URL,
					PreferenceHelper.getInstance()
							.getString("token", null));
		} catch (AppException e) {
			listener.onFailure(DataListener.RESULT_15, "");
			e.printStackTrace();
			return;
		}
		// Stored before the listener hears of it, under the same bare-URL key.
		cacheDao.setResponse(ApiUrls.USER_LOGIN_DAYS_URL, username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_15, resopnse);
		listener.onFinish(DataListener.RESULT_15);
	}
	/**
	 * Paged like getServiceRecordData but reported under code 17. begin and end shape both the
	 * query and the cache key, so each range is cached on its own.
	 */
	public void getKeyWordsData(int begin,int end, boolean readCache) {
		logger.info("getKeyWordsData()-->start");
		logger.info("readCache = {}", readCache);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token",
				PreferenceHelper.getInstance().getString("token", null));
		params.put("begin", begin);
		params.put("end", end);
		listener.onStart(DataListener.RESULT_17);
		if (readCache) {
			logger.info("readCache-->start");
			// A hit for this exact range ends the call with success and finish; other ranges still
			// go to the network.
			String response = cacheDao.getResponse(
					BaseHttpClient.makeGetUrl(ApiUrls.KEY_WORDS_URL, params), username);
			if (response != null) {
				logger.info("cache data of response: {}", response);
				listener.onSuccess(DataListener.RESULT_17, response);
				listener.onFinish(DataListener.RESULT_17);
				return;
			}
		}
		String resopnse;
		try {
			resopnse = BaseHttpClient.httpGet(ApiUrls.KEY_WORDS_URL, params);
		} catch (AppException e) {
			// On failure nothing is cached and onFinish is not called, so callers must clear any
			// loading state on onFailure too.
			listener.onFailure(DataListener.RESULT_17, "");
			e.printStackTrace();
			return;
		}
		// The store key is rebuilt from the unchanged map, so it matches the lookup key above.
		cacheDao.setResponse(BaseHttpClient.makeGetUrl(ApiUrls.KEY_WORDS_URL, params),
				username, 1, resopnse);
		listener.onSuccess(DataListener.RESULT_17, resopnse);
		listener.onFinish(DataListener.RESULT_17);
	}
}
