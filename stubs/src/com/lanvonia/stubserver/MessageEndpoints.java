// Stand-in for the app's API server: the message tab (消息动态).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's message list and the closing of pinned notices. The list is computed from the
 * state: a login or binding prompt for a caller without a (bound) account, the account's figures
 * for a logged-in caller, then the stored "messages" (seed-message.json and whatever else was
 * stored) meant for everyone or for that user, pinned ones first, newest first. The user's
 * messages that a list hands out are marked read. Closed pinned notices are kept in
 * "closedTopMessages".
 */
final class MessageEndpoints {

	private static final String SEED_RESOURCE = "com/lanvonia/stubserver/seed-message.json";

	/** Message types as MessageItem carries them. */
	static final int TYPE_ACCOUNT_INFO = 1;
	static final int TYPE_USER_STATUS = 6;

	private MessageEndpoints() {
	}

	static void register(final ApiServer server) {
		seed(server.getState());
		server.on("/api/message/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return messageList(request, server.getBaseUrl());
			}
		});
		server.on("/api/message/top/cancel", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return cancelTop(request);
			}
		});
	}

	/**
	 * MessageListResponse: datas holds the items from index begin to end (inclusive) of the
	 * caller's list.
	 */
	static Map<String, Object> messageList(ApiRequest request, String baseUrl) throws ApiError {
		int begin = Math.max(0, request.intParam("begin", 0));
		int end = request.intParam("end", begin + 9);
		JSONObject user = request.userOrNull();
		List<JSONObject> all = new ArrayList<JSONObject>();
		long now = System.currentTimeMillis();
		JSONObject status = userStatus(user, now);
		if (status != null) {
			all.add(status);
		}
		if (user != null) {
			all.add(accountInfo(user, now));
		}
		all.addAll(storedMessages(request, user, baseUrl));
		JSONArray datas = new JSONArray();
		for (int i = begin; i <= end && i < all.size(); i++) {
			datas.add(shown(request, all.get(i)));
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("datas", datas);
		return answer;
	}

	/**
	 * userStatus 1 asks a caller without a valid token to log in, 2 asks a user without a bound
	 * Baidu account to bind one; a bound user gets no prompt.
	 */
	private static JSONObject userStatus(JSONObject user, long now) {
		JSONObject item = new JSONObject(true);
		if (user == null) {
			item.put("userStatus", 1);
			item.put("title", "登录镖狮");
			item.put("content", "登录后即可查看您的推广账户动态和体检结果。");
			item.put("buttonDesp", "立即登录");
		} else if (isEmpty(user.getString("baiduUserName"))) {
			item.put("userStatus", 2);
			item.put("title", "绑定百度推广账户");
			item.put("content", "绑定后即可查看账户实时数据，并为账户做体检。");
			item.put("buttonDesp", "立即绑定");
		} else {
			return null;
		}
		item.put("msgId", 0);
		item.put("type", TYPE_USER_STATUS);
		item.put("isTop", 1);
		item.put("dataTime", now);
		return item;
	}

	/**
	 * The user's account figures from the seeded accountReport, as of the current hour; without a
	 * report, replaceInfo says why none are shown.
	 */
	private static JSONObject accountInfo(JSONObject user, long now) {
		JSONObject item = new JSONObject(true);
		item.put("msgId", 0);
		item.put("type", TYPE_ACCOUNT_INFO);
		item.put("isTop", 0);
		item.put("dataTime", now);
		item.put("summaryTime", new SimpleDateFormat("HH:00").format(new Date(now)));
		JSONObject report = user.getJSONObject("accountReport");
		if (report == null) {
			item.put("hasData", 0);
			item.put("replaceInfo", isEmpty(user.getString("baiduUserName"))
					? "绑定百度推广账户后，这里会显示账户实时数据。" : "账户今天还没有数据。");
		} else {
			item.put("hasData", 1);
			item.put("expressions", report.getIntValue("yesShow"));
			item.put("clicks", report.getIntValue("yesCN"));
			item.put("clickRate", report.getDoubleValue("yesCTR"));
			item.put("avgClickPrice", report.getDoubleValue("yesCP"));
			item.put("costs", report.getDoubleValue("yesConsume"));
			item.put("balance", report.getDoubleValue("balance"));
		}
		return item;
	}

	/**
	 * Marks a stored message of the user read once it is handed out, and leaves out the fields
	 * the app does not read (id, userId, read).
	 */
	private static JSONObject shown(ApiRequest request, JSONObject item) {
		if (item.getString("userId") != null && !item.getBooleanValue("read")) {
			for (JSONObject stored : request.state().listWhere("messages", "id", item.get("id"))) {
				JSONObject read = new JSONObject(true);
				read.putAll(stored);
				read.put("read", true);
				request.state().put("messages", "id", read);
			}
		}
		item.remove("userId");
		item.remove("read");
		item.remove("id");
		return item;
	}

	/**
	 * Stored messages for everyone or for the user, without pinned ones the user closed; pinned
	 * first, then newest first.
	 */
	private static List<JSONObject> storedMessages(ApiRequest request, JSONObject user, String baseUrl) {
		String userId = user == null ? null : user.getString("userId");
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject message : request.state().list("messages")) {
			String owner = message.getString("userId");
			if (owner != null && !owner.equals(userId)) {
				continue;
			}
			if (message.getIntValue("isTop") == 1 && userId != null
					&& isClosed(request, userId, message.getIntValue("msgId"))) {
				continue;
			}
			JSONObject item = new JSONObject(true);
			item.putAll(message);
			for (String key : new String[] {"articalUrl", "picUrl"}) {
				String path = item.getString(key);
				if (path != null && path.startsWith("/")) {
					item.put(key, baseUrl + path);
				}
			}
			result.add(item);
		}
		Collections.sort(result, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int top = b.getIntValue("isTop") - a.getIntValue("isTop");
				if (top != 0) {
					return top;
				}
				return Long.compare(b.getLongValue("dataTime"), a.getLongValue("dataTime"));
			}
		});
		return result;
	}

	private static boolean isClosed(ApiRequest request, String userId, int msgId) {
		for (JSONObject closed : request.state().listWhere("closedTopMessages", "userId", userId)) {
			if (closed.getIntValue("msgId") == msgId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Closes a pinned notice (msgId) for the token's user, so it no longer shows in the user's
	 * list.
	 */
	static Map<String, Object> cancelTop(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		int msgId = request.intParam("msgId", -1);
		JSONObject message = null;
		for (JSONObject candidate : request.state().listWhere("messages", "msgId", msgId)) {
			if (candidate.getIntValue("isTop") == 1) {
				message = candidate;
			}
		}
		if (message == null) {
			throw ApiError.failed("没有这条置顶消息");
		}
		String userId = user.getString("userId");
		if (!isClosed(request, userId, msgId)) {
			JSONObject closed = new JSONObject(true);
			closed.put("userId", userId);
			closed.put("msgId", msgId);
			request.state().add("closedTopMessages", closed);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("msgId", msgId);
		return answer;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/**
	 * Adds the messages of seed-message.json, with dataTime set minutesAgo before now.
	 */
	private static void seed(ApiState state) {
		JSONArray messages = readSeed(SEED_RESOURCE).getJSONArray("messages");
		long now = System.currentTimeMillis();
		for (int i = 0; i < messages.size(); i++) {
			JSONObject message = messages.getJSONObject(i);
			message.put("dataTime", now - message.getLongValue("minutesAgo") * 60000L);
			message.remove("minutesAgo");
			state.add("messages", message);
		}
	}

	private static JSONObject readSeed(String resource) {
		try {
			return JSON.parseObject(AreaSeed.read(resource));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + resource, e);
		}
	}
}
