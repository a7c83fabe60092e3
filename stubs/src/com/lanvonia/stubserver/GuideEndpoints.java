// Stand-in for the app's API server: the first-start guide (trade and interest areas).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The trades and interest areas of seed-guide.json, and the choices the app submits for them.
 * A chosen trade is kept per device in "deviceTrades"; chosen interest areas are kept in
 * "interestChoices", under the token's user when the token is valid, else under the device, and
 * show as chosen in later lists.
 */
final class GuideEndpoints {

	private static final String SEED_RESOURCE = "com/lanvonia/stubserver/seed-guide.json";

	private GuideEndpoints() {
	}

	static void register(ApiServer server) {
		final JSONObject seed = readSeed(SEED_RESOURCE);
		server.on("/api/guide/industry/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return industryList(seed);
			}
		});
		server.on("/api/user/trade/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitTrade(request, seed);
			}
		});
		server.on("/api/guide/interestArea/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return interestAreaList(request, seed);
			}
		});
		server.on("/api/guide/interestArea/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitInterestAreas(request);
			}
		});
	}

	/**
	 * BusinessCategoryResponse: data holds {businessCode, businessName} for every trade.
	 */
	static Map<String, Object> industryList(JSONObject seed) {
		JSONArray data = new JSONArray();
		JSONArray industries = seed.getJSONArray("industries");
		for (int i = 0; i < industries.size(); i++) {
			JSONObject industry = industries.getJSONObject(i);
			JSONObject item = new JSONObject(true);
			item.put("businessCode", industry.getString("businessCode"));
			item.put("businessName", industry.getString("businessName"));
			data.add(item);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("data", data);
		return answer;
	}

	/**
	 * tradeId must be one of the trades and deviceToken must be sent. The choice replaces the
	 * device's earlier one. Answers as ApiStatusResponse.
	 */
	static Map<String, Object> submitTrade(ApiRequest request, JSONObject seed) throws ApiError {
		String tradeId = request.param("tradeId", "").trim();
		String deviceToken = request.param("deviceToken", "").trim();
		JSONObject industry = findIndustry(seed, tradeId);
		if (industry == null) {
			throw ApiError.failed("请选择行业");
		}
		if (deviceToken.isEmpty()) {
			throw ApiError.failed("缺少设备标识");
		}
		JSONObject choice = new JSONObject(true);
		choice.put("deviceToken", deviceToken);
		choice.put("tradeId", tradeId);
		choice.put("tradeName", industry.getString("businessName"));
		choice.put("appOs", request.param("appOs"));
		choice.put("deviceType", request.param("deviceType"));
		JSONObject user = request.userOrNull();
		if (user != null) {
			choice.put("userId", user.getString("userId"));
		}
		choice.put("time", System.currentTimeMillis());
		request.state().put("deviceTrades", "deviceToken", choice);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", "提交成功");
		return answer;
	}

	private static JSONObject findIndustry(JSONObject seed, String code) {
		JSONArray industries = seed.getJSONArray("industries");
		for (int i = 0; i < industries.size(); i++) {
			if (industries.getJSONObject(i).getString("businessCode").equals(code)) {
				return industries.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * InterestArea / InterestItem: data holds {name, picUrl, isChoose} for every area, isChoose 1
	 * for the areas the caller chose last, else 0.
	 */
	static Map<String, Object> interestAreaList(ApiRequest request, JSONObject seed) throws ApiError {
		Set<String> chosen = chosenNames(request);
		JSONArray data = new JSONArray();
		JSONArray areas = seed.getJSONArray("interestAreas");
		for (int i = 0; i < areas.size(); i++) {
			JSONObject area = areas.getJSONObject(i);
			JSONObject item = new JSONObject(true);
			item.put("name", area.getString("name"));
			item.put("picUrl", area.getString("picUrl"));
			item.put("isChoose", chosen.contains(area.getString("name")) ? 1 : 0);
			data.add(item);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("data", data);
		return answer;
	}

	/**
	 * interestNames is the comma-separated list of chosen area names (an own "other" entry is
	 * kept as it is). It replaces the caller's earlier choice. Answers as ApiStatusResponse.
	 */
	static Map<String, Object> submitInterestAreas(ApiRequest request) throws ApiError {
		Set<String> names = new LinkedHashSet<String>();
		for (String name : request.param("interestNames", "").split(",")) {
			if (!name.trim().isEmpty()) {
				names.add(name.trim());
			}
		}
		if (names.isEmpty()) {
			throw ApiError.failed("请选择您感兴趣的领域");
		}
		String owner = owner(request);
		if (owner == null) {
			throw ApiError.failed("缺少设备标识");
		}
		JSONObject choice = new JSONObject(true);
		choice.put("owner", owner);
		choice.put("deviceToken", request.param("deviceToken"));
		choice.put("tradeId", request.param("tradeId"));
		choice.put("names", new JSONArray(new ArrayList<Object>(names)));
		choice.put("time", System.currentTimeMillis());
		request.state().put("interestChoices", "owner", choice);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", "提交成功");
		return answer;
	}

	/**
	 * "user:<id>" for a valid token, else "device:<deviceToken>", else null.
	 */
	private static String owner(ApiRequest request) {
		JSONObject user = request.userOrNull();
		if (user != null) {
			return "user:" + user.getString("userId");
		}
		String deviceToken = request.param("deviceToken", "").trim();
		return deviceToken.isEmpty() ? null : "device:" + deviceToken;
	}

	private static Set<String> chosenNames(ApiRequest request) {
		Set<String> names = new LinkedHashSet<String>();
		String owner = owner(request);
		if (owner == null) {
			return names;
		}
		List<JSONObject> choices = request.state().listWhere("interestChoices", "owner", owner);
		if (!choices.isEmpty()) {
			JSONArray stored = choices.get(choices.size() - 1).getJSONArray("names");
			for (int i = 0; i < stored.size(); i++) {
				names.add(stored.getString(i));
			}
		}
		return names;
	}

	private static JSONObject readSeed(String resource) {
		try {
			return JSON.parseObject(AreaSeed.read(resource));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + resource, e);
		}
	}
}
