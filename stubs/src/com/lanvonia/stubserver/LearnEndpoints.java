// Stand-in for the app's API server: the success cases of the learning content (成功案例).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The success case list that the product page and the success case screens ask for, from
 * seed-learn.json (collection productSuccessCases).
 */
public final class LearnEndpoints {

	private static final String SEED_RESOURCE = "com/lanvonia/stubserver/seed-learn.json";

	private LearnEndpoints() {
	}

	public static void register(final ApiServer server) {
		AreaSeed.load(server.getState(), SEED_RESOURCE);
		server.on("/api/learn/successCase/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return successCases(request, server.getBaseUrl());
			}
		});
	}

	/**
	 * ProSuccessCaseListHttpResponseObject: state "SUCCESSFUL", message and data, the cases from
	 * index begin to end (inclusive) of those matching prodId, categoryCode and isHot where given
	 * (an empty value matches all). caseDetailUrl is a full URL.
	 */
	static Map<String, Object> successCases(ApiRequest request, String baseUrl) {
		List<JSONObject> matching = new ArrayList<JSONObject>();
		for (JSONObject item : request.state().list("productSuccessCases")) {
			if (matches(request, item, "prodId") && matches(request, item, "categoryCode")
					&& matches(request, item, "isHot")) {
				matching.add(item);
			}
		}
		int begin = Math.max(0, request.intParam("begin", 0));
		int end = request.intParam("end", begin + 9);
		JSONArray data = new JSONArray();
		for (int i = begin; i <= end && i < matching.size(); i++) {
			JSONObject item = (JSONObject) matching.get(i).clone();
			String url = item.getString("caseDetailUrl");
			if (url != null && !url.startsWith("http")) {
				item.put("caseDetailUrl", baseUrl + url);
			}
			data.add(item);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("state", "SUCCESSFUL");
		answer.put("message", "");
		answer.put("data", data);
		return answer;
	}

	private static boolean matches(ApiRequest request, JSONObject item, String field) {
		String wanted = request.param(field, "").trim();
		return wanted.isEmpty() || wanted.equals(item.getString(field));
	}
}
