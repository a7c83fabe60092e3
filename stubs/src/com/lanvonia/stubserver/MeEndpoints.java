// Stand-in for the app's API server: the "我的" tab, feedback and the marketing articles (营销秘籍).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The badge counts of the "我的" tab, stored feedback, and the article columns and pages with each
 * device's read marks. Columns and articles come from seed-me.json (collections marketingColumns
 * and marketingArticles), read marks are kept in "articleReads", feedback in "feedbacks".
 */
final class MeEndpoints {

	private static final String SEED_RESOURCE = "com/lanvonia/stubserver/seed-me.json";

	private MeEndpoints() {
	}

	static void register(final ApiServer server) {
		AreaSeed.load(server.getState(), SEED_RESOURCE);
		server.on("/api/user/orderCount", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return countUnread(request, "orders", "newCount");
			}
		});
		server.on("/api/user/newMsgCount", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return countUnread(request, "messages", "newMsgCount");
			}
		});
		server.on("/api/user/feedback/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitFeedback(request);
			}
		});
		server.on("/api/learn/marketing/columns", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return columns(request, server.getBaseUrl());
			}
		});
		server.on("/api/learn/marketing/articles", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return articles(request, server.getBaseUrl());
			}
		});
		server.on("/api/article/readStatus", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return markRead(request);
			}
		});
	}

	/**
	 * The token's user's items of a collection that are not marked read, under the given name.
	 */
	static Map<String, Object> countUnread(ApiRequest request, String collection, String field)
			throws ApiError {
		JSONObject user = request.user();
		int count = 0;
		for (JSONObject item : request.state().listWhere(collection, "userId", user.getString("userId"))) {
			if (!item.getBooleanValue("read")) {
				count++;
			}
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put(field, count);
		return answer;
	}

	/**
	 * content and mobile (1 and ten digits) are required; clientVersion, deviceToken, deviceType
	 * and appOs are kept with them, and the user when the token is valid. Answers as StatusResult.
	 */
	static Map<String, Object> submitFeedback(ApiRequest request) throws ApiError {
		String content = request.param("content", "").trim();
		String mobile = request.param("mobile", "").trim();
		if (content.isEmpty()) {
			throw ApiError.failed("咨询或建议内容不能为空");
		}
		if (!mobile.matches("1\\d{10}")) {
			throw ApiError.failed("手机号格式不正确");
		}
		JSONObject feedback = new JSONObject(true);
		feedback.put("content", content);
		feedback.put("mobile", mobile);
		for (String key : new String[] {"clientVersion", "deviceToken", "deviceType", "appOs"}) {
			feedback.put(key, request.param(key));
		}
		JSONObject user = request.userOrNull();
		feedback.put("userId", user == null ? null : user.getString("userId"));
		feedback.put("submitTime", System.currentTimeMillis());
		request.state().add("feedbacks", feedback);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", "提交成功");
		return answer;
	}

	/**
	 * ColumnListResponse: data [{columnId, columnName, columnPic}], pictures as full URLs.
	 */
	static Map<String, Object> columns(ApiRequest request, String baseUrl) {
		JSONArray data = new JSONArray();
		for (JSONObject column : request.state().list("marketingColumns")) {
			JSONObject item = new JSONObject(true);
			item.put("columnId", column.getIntValue("columnId"));
			item.put("columnName", column.getString("columnName"));
			item.put("columnPic", url(baseUrl, column.getString("columnPic")));
			data.add(item);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("data", data);
		return answer;
	}

	/**
	 * ArticleListResponse: datas, the column's articles from index begin to end (inclusive), each
	 * {msgid, title, subject, articalurl, articalImg, readstatus} where readstatus is 1 once the
	 * asking device reported the article read.
	 */
	static Map<String, Object> articles(ApiRequest request, String baseUrl) throws ApiError {
		String columnId = request.param("columnId");
		if (columnId == null || columnId.isEmpty()) {
			throw ApiError.failed("缺少栏目编号");
		}
		int begin = Math.max(0, request.intParam("begin", 0));
		int end = request.intParam("end", begin + 9);
		String deviceToken = request.param("deviceToken");
		List<JSONObject> column = request.state().listWhere("marketingArticles", "columnId", columnId);
		List<JSONObject> reads = deviceToken == null ? new ArrayList<JSONObject>()
				: request.state().listWhere("articleReads", "deviceToken", deviceToken);
		JSONArray datas = new JSONArray();
		for (int i = begin; i <= end && i < column.size(); i++) {
			JSONObject article = column.get(i);
			int msgid = article.getIntValue("msgid");
			JSONObject item = new JSONObject(true);
			item.put("msgid", msgid);
			item.put("title", article.getString("title"));
			item.put("subject", article.getString("subject"));
			item.put("articalurl", url(baseUrl, article.getString("articalurl")));
			item.put("articalImg", url(baseUrl, article.getString("articalImg")));
			item.put("readstatus", isRead(reads, msgid) ? 1 : 0);
			datas.add(item);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("datas", datas);
		return answer;
	}

	private static boolean isRead(List<JSONObject> reads, int msgid) {
		for (JSONObject read : reads) {
			if (read.getIntValue("msgid") == msgid) {
				return true;
			}
		}
		return false;
	}

	/**
	 * readstatus is a JSON object text such as {"12":1} (article id to status), sent with the
	 * deviceToken. Status 1 marks the article read for that device. Answers as ApiStatusResponse.
	 */
	static Map<String, Object> markRead(ApiRequest request) throws ApiError {
		String deviceToken = request.param("deviceToken");
		JSONObject marks;
		try {
			marks = JSON.parseObject(request.param("readstatus"));
		} catch (RuntimeException e) {
			marks = null;
		}
		if (marks == null || deviceToken == null || deviceToken.isEmpty()) {
			throw ApiError.failed("阅读状态数据错误");
		}
		int marked = 0;
		for (String msgid : marks.keySet()) {
			if (marks.getIntValue(msgid) == 1) {
				JSONObject read = new JSONObject(true);
				read.put("deviceToken", deviceToken);
				read.put("msgid", msgid);
				read.put("key", deviceToken + "/" + msgid);
				request.state().put("articleReads", "key", read);
				marked++;
			}
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", "已标记" + marked + "篇");
		return answer;
	}

	private static String url(String baseUrl, String path) {
		return path == null || path.startsWith("http") ? path : baseUrl + path;
	}
}
