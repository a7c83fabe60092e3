// Stand-in for the app's API server: the talent (expert) endpoints of the ask screens (ui/ask).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The talents by category or hot, their categories and details, their success cases and a case's
 * conversation, praises, and the button configs. The data comes from ask-seed.json ("experts",
 * "expertCategories", "expertSuccessCases", "buttonConfigs", and the "ask" page's cards in
 * "pageCards", answered by SproviderEndpoints); praises are stored in "expertPraises" and count
 * towards the talent's upCount and isUp from then on. register(ApiServer) is meant to be called
 * from ApiServer.registerAll.
 */
public final class AskEndpoints {

	static final String SEED_RESOURCE = "com/lanvonia/stubserver/ask-seed.json";

	private AskEndpoints() {
	}

	public static void register(final ApiServer server) {
		MarketEndpoints.seed(server.getState());
		AreaSeed.load(server.getState(), SEED_RESOURCE);
		Endpoint talents = new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return talents(request);
			}
		};
		server.on("/api/ask/list", talents);
		server.on("/api/expert/list", talents);
		server.on("/api/expert/categories", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return categories(request);
			}
		});
		server.on("/api/expert/info", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return talentInfo(request);
			}
		});
		server.on("/api/expert/successCases", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return successCases(request);
			}
		});
		server.on("/api/expert/successCase/detail", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return successCaseDetail(request);
			}
		});
		server.on("/api/expert/praise", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return praise(request);
			}
		});
		server.on("/api/app/button/config", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return buttonConfig(request);
			}
		});
	}

	/**
	 * AskDataResponse: the talents of the category ("all" or none for every category), only the
	 * hot ones for ishot 1, most consulted first, begin to end inclusive.
	 */
	static Map<String, Object> talents(ApiRequest request) {
		ApiState state = request.state();
		String category = SproviderEndpoints.value(request, "categoryCode");
		boolean hotOnly = request.intParam("ishot", 0) == 1;
		List<JSONObject> experts = state.list("experts");
		Collections.sort(experts, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.getIntValue("consultCount") - a.getIntValue("consultCount");
			}
		});
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject expert : experts) {
			if (category != null && !"all".equals(category)
					&& !category.equals(expert.getString("categoryCode"))) {
				continue;
			}
			if (hotOnly && expert.getIntValue("ishot") != 1) {
				continue;
			}
			matches.add(expert);
		}
		JSONArray data = new JSONArray();
		for (JSONObject expert : SproviderEndpoints.slice(matches, request)) {
			JSONObject row = MarketEndpoints.pick(expert, "expertId", "expertName", "expertPicUrl",
					"expertTitle", "simpleDesc", "expertIntro", "consultCount", "upRate", "duration");
			row.put("upCount", upCount(state, expert));
			data.add(row);
		}
		return SproviderEndpoints.reply("data", data);
	}

	/**
	 * CategoryResponseObject: a root "all" category whose children are the talent categories.
	 */
	static Map<String, Object> categories(ApiRequest request) {
		List<JSONObject> items = request.state().list("expertCategories");
		Collections.sort(items, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return a.getIntValue("order") - b.getIntValue("order");
			}
		});
		JSONArray children = new JSONArray();
		for (JSONObject item : items) {
			children.add(MarketEndpoints.pick(item, "categoryCode", "categoryName"));
		}
		JSONObject root = new JSONObject(new LinkedHashMap<String, Object>());
		root.put("categoryCode", "all");
		root.put("categoryName", "全部");
		root.put("children", children);
		return SproviderEndpoints.reply("data", root);
	}

	/**
	 * TalentInfoResponse: the talent with its service items; upCount counts the stored praises and
	 * isUp is 1 when the device (deviceToken) has praised the talent.
	 */
	static Map<String, Object> talentInfo(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject expert = expert(request);
		JSONObject data = MarketEndpoints.pick(expert, "expertId", "expertName", "expertPicUrl",
				"expertTitle", "simpleDesc", "detailDesc", "expertIntro", "consultCount", "upRate",
				"duration", "serviceItems");
		data.put("upCount", upCount(state, expert));
		data.put("isUp", praisedBy(state, expert, SproviderEndpoints.value(request, "deviceToken")) ? 1 : 0);
		return SproviderEndpoints.reply("data", data);
	}

	/**
	 * SuccessCaseResponse: the talent's success cases (question and answer), begin to end
	 * inclusive, with their total.
	 */
	static Map<String, Object> successCases(ApiRequest request) throws ApiError {
		JSONObject expert = expert(request);
		List<JSONObject> cases = request.state().listWhere("expertSuccessCases", "expertId",
				expert.getString("expertId"));
		JSONArray data = new JSONArray();
		for (JSONObject item : SproviderEndpoints.slice(cases, request)) {
			data.add(MarketEndpoints.pick(item, "successCaseId", "ask", "answer"));
		}
		Map<String, Object> answer = SproviderEndpoints.reply("data", data);
		answer.put("totalNumber", cases.size());
		return answer;
	}

	/**
	 * SuccessCaseDetailResponse: the case's conversation, type 0 for a question and 1 for an
	 * answer, in order.
	 */
	static Map<String, Object> successCaseDetail(ApiRequest request) throws ApiError {
		JSONObject item = MarketEndpoints.find(request.state().list("expertSuccessCases"),
				"successCaseId", SproviderEndpoints.value(request, "successCaseId"));
		if (item == null) {
			throw ApiError.failed("该案例不存在");
		}
		JSONArray messages = item.getJSONArray("messages");
		return SproviderEndpoints.reply("data", messages == null ? new JSONArray() : messages);
	}

	/**
	 * Stores a praise of the talent by the device; a device praises a talent once.
	 */
	static Map<String, Object> praise(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject expert = expert(request);
		String deviceToken = SproviderEndpoints.value(request, "deviceToken");
		if (deviceToken == null) {
			throw ApiError.failed("缺少设备标识");
		}
		if (praisedBy(state, expert, deviceToken)) {
			throw ApiError.failed("您已经赞过TA了哦~");
		}
		JSONObject praise = new JSONObject(new LinkedHashMap<String, Object>());
		praise.put("expertId", expert.get("expertId"));
		praise.put("deviceToken", deviceToken);
		praise.put("praiseTime", System.currentTimeMillis());
		state.add("expertPraises", praise);
		return SproviderEndpoints.reply("upCount", upCount(state, expert));
	}

	/**
	 * ButtonConfigResponse: the icon, text and text color of the named button; no data for an
	 * unknown button.
	 */
	static Map<String, Object> buttonConfig(ApiRequest request) {
		JSONObject config = MarketEndpoints.find(request.state().list("buttonConfigs"), "buttonName",
				SproviderEndpoints.value(request, "buttonName"));
		return SproviderEndpoints.reply("data",
				config == null ? null : MarketEndpoints.pick(config, "picUrl", "txt", "txtColor"));
	}

	private static JSONObject expert(ApiRequest request) throws ApiError {
		JSONObject expert = MarketEndpoints.find(request.state().list("experts"), "expertId",
				SproviderEndpoints.value(request, "expertId"));
		if (expert == null) {
			throw ApiError.failed("该大咖不存在");
		}
		return expert;
	}

	private static int upCount(ApiState state, JSONObject expert) {
		return expert.getIntValue("upCount")
				+ state.listWhere("expertPraises", "expertId", expert.getString("expertId")).size();
	}

	private static boolean praisedBy(ApiState state, JSONObject expert, String deviceToken) {
		if (deviceToken == null) {
			return false;
		}
		for (JSONObject praise : state.listWhere("expertPraises", "expertId", expert.getString("expertId"))) {
			if (deviceToken.equals(praise.getString("deviceToken"))) {
				return true;
			}
		}
		return false;
	}
}
