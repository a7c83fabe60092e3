// Stand-in for the app's API server: app-wide endpoints (version, config, logs, devices).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Version check, config, share/payment platform accounts, action log upload, device info and
 * device token upload, unread message count.
 */
final class AppEndpoints {

	private AppEndpoints() {
	}

	static void register(final ApiServer server) {
		server.on("/api/app/version/check", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return checkVersion(request, server.getBaseUrl());
			}
		});
		server.on("/api/app/config", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return config(request);
			}
		});
		server.on("/api/app/platform/account", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return platformAccount(request);
			}
		});
		server.on("/api/log/action/upload", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return uploadActionLog(request);
			}
		});
		server.on("/api/device/info/upload", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return uploadDeviceInfo(request);
			}
		});
		server.on("/api/device/token/upload", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return uploadDeviceToken(request);
			}
		});
		server.on("/api/message/unreadCount", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return unreadMessageCount(request);
			}
		});
	}

	/**
	 * UpgradeRemindInfo. remindType "0": the sent version is current (or cannot be read);
	 * "1": a newer version exists; "2": the sent version is below the lowest one still served, so
	 * the second button exits. Button action "1" upgrades, "2" exits, "0" goes on.
	 */
	static Map<String, Object> checkVersion(ApiRequest request, String baseUrl) throws ApiError {
		String appOs = request.param("appOs", "android");
		JSONObject version = request.state().section("version").getJSONObject(appOs);
		if (version == null) {
			throw ApiError.failed("没有该系统的版本信息");
		}
		String sent = request.param("version", "");
		String latest = version.getString("latestVersion");
		String lowest = version.getString("minVersion");
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		String remindType = "0";
		if (!sent.replaceAll("[^0-9]", "").isEmpty()) {
			if (lowest != null && Codec.compareVersions(sent, lowest) < 0) {
				remindType = "2";
			} else if (latest != null && Codec.compareVersions(sent, latest) < 0) {
				remindType = "1";
			}
		}
		answer.put("remindType", remindType);
		answer.put("upGradeVersion", latest);
		if (!"0".equals(remindType)) {
			String downloadPath = version.getString("downloadPath");
			answer.put("remindDesp", "发现新版本" + latest + "\n" + version.getString("upGradeInfo"));
			answer.put("upGradeInfo", version.getString("upGradeInfo"));
			answer.put("downloadUrl", downloadPath == null ? null : baseUrl + downloadPath);
			answer.put("button1Action", "1");
			answer.put("button1Desp", "立即升级");
			answer.put("button2Action", "2".equals(remindType) ? "2" : "0");
			answer.put("button2Desp", "2".equals(remindType) ? "退出" : "以后再说");
		}
		return answer;
	}

	/**
	 * The app config (platform phone pfphone and the like).
	 */
	static Map<String, Object> config(ApiRequest request) {
		return new LinkedHashMap<String, Object>(request.state().section("config"));
	}

	/**
	 * The share and payment accounts for an app ("android") and platform type ("bs").
	 */
	static Map<String, Object> platformAccount(ApiRequest request) throws ApiError {
		JSONObject byApp = request.state().section("platformAccounts")
				.getJSONObject(request.param("app", "android"));
		JSONObject accounts = byApp == null ? null : byApp.getJSONObject(request.param("pfType", ""));
		if (accounts == null) {
			throw ApiError.failed("没有该平台的账号配置");
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>(accounts);
		if (accounts.containsKey("aliRsaPrivate") && accounts.getString("aliRsaPrivate").isEmpty()) {
			answer.put("aliRsaPrivate", merchantKey(request.state(), request.param("pfType", "")));
		}
		return answer;
	}

	/**
	 * The merchant's RSA private key (Base64 PKCS8) that the app signs its Alipay orders with,
	 * made once per platform type when the seed names none and kept in "merchantKeys" with its
	 * public key, so that signed orders can be checked.
	 */
	static String merchantKey(ApiState state, String pfType) throws ApiError {
		synchronized (state) {
			List<JSONObject> keys = state.listWhere("merchantKeys", "pfType", pfType);
			if (!keys.isEmpty()) {
				return keys.get(0).getString("privateKey");
			}
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				KeyPair pair = generator.generateKeyPair();
				JSONObject key = new JSONObject();
				key.put("pfType", pfType);
				key.put("privateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
				key.put("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
				state.add("merchantKeys", key);
				return key.getString("privateKey");
			} catch (NoSuchAlgorithmException e) {
				throw ApiError.failed("商户密钥生成失败");
			}
		}
	}

	/**
	 * Stores the action logs the app uploads: {"data": Base64(gzip(json))} where json holds
	 * userInfo [[tenantId, deviceId, model, os, appVersion, phone]] and actionInfo
	 * [[page, actionType, actionName, actionValue, actionTime], ...].
	 */
	static Map<String, Object> uploadActionLog(ApiRequest request) throws ApiError {
		String data = request.param("data");
		if (data == null || data.trim().isEmpty()) {
			throw ApiError.failed("日志数据为空");
		}
		JSONObject infos;
		try {
			infos = JSON.parseObject(Codec.gunzipBase64(data));
		} catch (IOException e) {
			throw ApiError.failed("日志数据无法解析");
		} catch (RuntimeException e) {
			throw ApiError.failed("日志数据无法解析");
		}
		if (infos == null || infos.getJSONArray("actionInfo") == null) {
			throw ApiError.failed("日志数据无法解析");
		}
		JSONArray userInfo = infos.getJSONArray("userInfo");
		JSONArray who = userInfo != null && !userInfo.isEmpty() ? userInfo.getJSONArray(0) : new JSONArray();
		JSONArray actions = infos.getJSONArray("actionInfo");
		for (int i = 0; i < actions.size(); i++) {
			JSONArray action = actions.getJSONArray(i);
			JSONObject log = new JSONObject(true);
			log.put("page", item(action, 0));
			log.put("actionType", item(action, 1));
			log.put("actionName", item(action, 2));
			log.put("actionValue", item(action, 3));
			log.put("actionTime", item(action, 4));
			log.put("tenantId", item(who, 0));
			log.put("deviceId", item(who, 1));
			log.put("deviceType", item(who, 2));
			log.put("appOs", item(who, 3));
			log.put("appVersion", item(who, 4));
			request.state().add("actionLogs", log);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("received", actions.size());
		return answer;
	}

	private static String item(JSONArray array, int index) {
		return array != null && index < array.size() ? array.getString(index) : null;
	}

	/**
	 * Stores the caller's device (push token, model, version, channel) under its device token.
	 * Answers as TagStatusResult.
	 */
	static Map<String, Object> uploadDeviceInfo(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		JSONObject device = device(request, user);
		for (String key : new String[] {"pushToken", "deviceType", "appOs", "appVersion", "marketChannel"}) {
			device.put(key, request.param(key));
		}
		request.state().put("devices", "deviceToken", device);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", "上传成功");
		answer.put("tag", new JSONArray());
		return answer;
	}

	/**
	 * Records the caller's device token and answers with the user's unread message count.
	 */
	static Map<String, Object> uploadDeviceToken(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		request.state().put("devices", "deviceToken", device(request, user));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("count", unreadCount(request, user));
		return answer;
	}

	/**
	 * The user's unread message count (count, newMsgCount) with yesterday's account figures from
	 * the user's accountReport.
	 */
	static Map<String, Object> unreadMessageCount(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		JSONObject report = user.getJSONObject("accountReport");
		if (report != null) {
			answer.putAll(report);
		}
		int count = unreadCount(request, user);
		answer.put("count", count);
		answer.put("newMsgCount", count);
		return answer;
	}

	private static JSONObject device(ApiRequest request, JSONObject user) {
		JSONObject device = new JSONObject(true);
		device.put("deviceToken", request.param("deviceToken"));
		device.put("userId", user.getString("userId"));
		return device;
	}

	private static int unreadCount(ApiRequest request, JSONObject user) {
		int count = 0;
		List<JSONObject> messages = request.state().listWhere("messages", "userId", user.getString("userId"));
		for (JSONObject message : messages) {
			if (!message.getBooleanValue("read")) {
				count++;
			}
		}
		return count;
	}
}
