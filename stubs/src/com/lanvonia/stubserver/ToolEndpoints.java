// Stand-in for the app's API server: the tools area (tools tab, WeChat tools, keyword ranking).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Demand submission of the tools tab, the examination and peer analysis status checks, the WeChat
 * tool list, categories and detail, and yesterday's keyword reports. Seeds its collections from
 * tool-seed.json next to this class (AreaSeed format); the WeChat tool page's cards go into
 * "pageCards" under pageName "wxtool", which SceneEndpoints answers. register(ApiServer) is meant
 * to be called from ApiServer.registerAll.
 * <p/>
 * Collections: "demands" (submitted demands), "tools", "toolCategories", "keywordReports" (with
 * the baiduUserName they belong to), "examinations" and "analyses" (one record per run with the
 * userId; the latest one of a user is its status).
 */
public final class ToolEndpoints {

	private static final String SEED_RESOURCE = "com/lanvonia/stubserver/tool-seed.json";
	private static final long DAY_MILLIS = 24L * 3600000L;

	private ToolEndpoints() {
	}

	public static void register(ApiServer server) {
		seed(server.getState());
		server.on("/api/need/demand/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitDemand(request);
			}
		});
		server.on("/api/examination/status", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return examinationStatus(request);
			}
		});
		server.on("/api/analyse/status", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return analyseStatus(request);
			}
		});
		server.on("/api/tool/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return toolList(request);
			}
		});
		server.on("/api/tool/category/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return toolCategories(request);
			}
		});
		server.on("/api/tool/detail", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return toolDetail(request);
			}
		});
		server.on("/api/keyword/ranking", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return keywordRanking(request);
			}
		});
	}

	// ---------- seed ----------

	/**
	 * Loads tool-seed.json into the state. A seeded examination's daysAgo becomes its befpedate,
	 * counted back from now.
	 */
	static void seed(ApiState state) {
		AreaSeed.load(state, SEED_RESOURCE);
		long now = System.currentTimeMillis();
		for (JSONObject examination : state.list("examinations")) {
			if (examination.containsKey("daysAgo")) {
				examination.put("befpedate", now - examination.getLongValue("daysAgo") * DAY_MILLIS);
				examination.remove("daysAgo");
			}
		}
	}

	// ---------- tools tab ----------

	/**
	 * Stores the demand with the user when the token is valid, and answers as StatusResult.
	 */
	static Map<String, Object> submitDemand(ApiRequest request) throws ApiError {
		String content = request.param("content");
		if (content == null || content.isEmpty()) {
			throw ApiError.failed("内容不能为空");
		}
		JSONObject user = request.userOrNull();
		JSONObject demand = new JSONObject();
		demand.put("content", content);
		demand.put("mobile", request.param("mobile", ""));
		demand.put("clientVersion", request.param("clientVersion"));
		demand.put("deviceToken", request.param("deviceToken"));
		demand.put("deviceType", request.param("deviceType"));
		demand.put("appOs", request.param("appOs"));
		demand.put("userId", user != null ? user.getString("userId") : null);
		demand.put("submitTime", System.currentTimeMillis());
		request.state().add("demands", demand);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", "提交成功");
		return answer;
	}

	/**
	 * Answers as ToolRecord from the user's latest examination: none yet gives type true (the
	 * examination is still to be set up); a running one gives state "heing" and its start time; a
	 * finished one gives its date and score.
	 */
	static Map<String, Object> examinationStatus(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		JSONObject latest = latest(request.state().listWhere("examinations", "userId", user.getString("userId")));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		if (latest == null) {
			answer.put("state", "");
			answer.put("type", true);
			answer.put("befpedate", 0L);
			answer.put("befscore", 0.0);
		} else {
			answer.put("state", latest.getString("state"));
			answer.put("type", false);
			answer.put("befpedate", latest.getLongValue("befpedate"));
			answer.put("befscore", latest.getDoubleValue("befscore"));
		}
		return answer;
	}

	/**
	 * Answers as PromptInfo from the user's latest peer analysis: status 0 when there is none,
	 * 1 to 5 while it runs, 6 with a report, 7 failed (with its errorInfo).
	 */
	static Map<String, Object> analyseStatus(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		JSONObject latest = latest(request.state().listWhere("analyses", "userId", user.getString("userId")));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", latest == null ? 0 : latest.getIntValue("status"));
		answer.put("promptType", latest == null ? 0 : latest.getIntValue("promptType"));
		answer.put("errorInfo", latest == null ? "" : latest.getString("errorInfo"));
		return answer;
	}

	private static JSONObject latest(List<JSONObject> records) {
		return records.isEmpty() ? null : records.get(records.size() - 1);
	}

	// ---------- WeChat tools ----------

	/**
	 * Answers as ToolListResponse: the tools of toolCategory (and toolType and subCategoryCode
	 * when given), sorted by sortMode ("1" sales, "2" price low to high, "3" price high to low,
	 * else "4"/"" overall score), items begin to end inclusive.
	 */
	static Map<String, Object> toolList(ApiRequest request) {
		List<JSONObject> tools = matchingTools(request);
		String sortMode = request.param("sortMode", "");
		Comparator<JSONObject> order;
		if ("1".equals(sortMode)) {
			order = descending("turnOver");
		} else if ("2".equals(sortMode)) {
			order = ascending("salePrice1");
		} else if ("3".equals(sortMode)) {
			order = descending("salePrice1");
		} else {
			order = descending("score");
		}
		Collections.sort(tools, order);

		int begin = Math.max(0, request.intParam("begin", 0));
		int end = request.intParam("end", begin + 9);
		List<Object> page = new ArrayList<Object>();
		for (int i = begin; i <= end && i < tools.size(); i++) {
			page.add(listItem(tools.get(i)));
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("datas", page);
		return answer;
	}

	private static List<JSONObject> matchingTools(ApiRequest request) {
		String category = request.param("toolCategory");
		String type = request.param("toolType");
		String subCategory = request.param("subCategoryCode");
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject tool : request.state().list("tools")) {
			if (category != null && !category.equals(tool.getString("toolCategory"))) {
				continue;
			}
			if (type != null && !type.isEmpty() && !type.equals(tool.getString("toolType"))) {
				continue;
			}
			// The app sends "null" when the category list gave no code.
			if (subCategory != null && !subCategory.isEmpty() && !"null".equals(subCategory)
					&& !subCategory.equals(tool.getString("subCategoryCode"))) {
				continue;
			}
			result.add(tool);
		}
		return result;
	}

	private static Comparator<JSONObject> descending(final String field) {
		return new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(b.getDoubleValue(field), a.getDoubleValue(field));
			}
		};
	}

	private static Comparator<JSONObject> ascending(final String field) {
		return new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(a.getDoubleValue(field), b.getDoubleValue(field));
			}
		};
	}

	/**
	 * The fields ToolInfo reads.
	 */
	private static Map<String, Object> listItem(JSONObject tool) {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("toolId", tool.getIntValue("toolId"));
		item.put("name", tool.getString("name"));
		item.put("desc", tool.getString("desc"));
		item.put("imgUrl", tool.getString("imgUrl"));
		item.put("turnOver", tool.getIntValue("turnOver"));
		item.put("originalPrice", tool.getString("originalPrice"));
		item.put("salePrice1", tool.getString("salePrice1"));
		return item;
	}

	/**
	 * Answers as ToolCategoryResponse: the categories of toolCategory, in stored order.
	 */
	static Map<String, Object> toolCategories(ApiRequest request) {
		List<Object> categories = new ArrayList<Object>();
		for (JSONObject category : request.state().listWhere("toolCategories", "toolCategory",
				request.param("toolCategory"))) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("categoryCode", category.getString("categoryCode"));
			item.put("categoryName", category.getString("categoryName"));
			categories.add(item);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("datas", categories);
		return answer;
	}

	/**
	 * Answers as ToolDetail. The detail page is an HTML data URL made from the tool's stored
	 * fields, since the stand-in serves no web pages.
	 */
	static Map<String, Object> toolDetail(ApiRequest request) throws ApiError {
		int toolId = request.intParam("toolId", 0);
		List<JSONObject> found = request.state().listWhere("tools", "toolId", toolId);
		if (found.isEmpty()) {
			throw ApiError.failed("该工具不存在或已下架");
		}
		JSONObject tool = found.get(0);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("toolId", toolId);
		answer.put("name", tool.getString("name"));
		answer.put("salePrice1", tool.getString("salePrice1"));
		answer.put("detailUrl", detailPage(tool));
		answer.put("propagatePic", tool.getString("propagatePic"));
		return answer;
	}

	private static String detailPage(JSONObject tool) {
		String html = "<html><head><meta charset=\"utf-8\"></head><body>"
				+ "<h3>" + escape(tool.getString("name")) + "</h3>"
				+ "<p>" + escape(tool.getString("desc")) + "</p>"
				+ "<p>价格：￥" + escape(tool.getString("salePrice1"))
				+ "（原价￥" + escape(tool.getString("originalPrice")) + "）</p>"
				+ "<p>月销量：" + tool.getIntValue("turnOver") + "笔</p>"
				+ "</body></html>";
		try {
			return "data:text/html;charset=utf-8," + URLEncoder.encode(html, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---------- keyword ranking ----------

	/**
	 * Answers as ModelListResult: the reports of the token user's Baidu account, items begin to
	 * end. A user without a bound Baidu account has none.
	 */
	static Map<String, Object> keywordRanking(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		String baiduUserName = user.getString("baiduUserName");
		List<JSONObject> reports = baiduUserName == null || baiduUserName.isEmpty()
				? new ArrayList<JSONObject>()
				: request.state().listWhere("keywordReports", "baiduUserName", baiduUserName);
		int begin = Math.max(0, request.intParam("begin", 0));
		int end = request.intParam("end", reports.size());
		List<Object> page = new ArrayList<Object>();
		for (int i = begin; i <= end && i < reports.size(); i++) {
			JSONObject report = new JSONObject(new LinkedHashMap<String, Object>(reports.get(i)));
			report.remove("baiduUserName");
			report.remove("reportId");
			report.remove("id");
			page.add(report);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("datas", page);
		return answer;
	}
}
