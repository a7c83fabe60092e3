// Stand-in for the app's API server: page cards (show-type pages) and the scene page's tabs.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cards of a page (ShowTypeCardResponse) and the four tabs of a scene: services, articles,
 * providers and cases, plus the number of providers for the selected services. The data comes from
 * market-seed.json (see MarketEndpoints.seed). Links in the seed are paths on this server and are
 * answered as full addresses. register(ApiServer) is meant to be called from
 * ApiServer.registerAll, after MarketEndpoints.register.
 */
public final class SceneEndpoints {

	private SceneEndpoints() {
	}

	public static void register(final ApiServer server) {
		MarketEndpoints.seed(server.getState());
		Endpoint pageCards = new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return pageCards(request, server.getBaseUrl());
			}
		};
		server.on("/api/app/page/config", pageCards);
		server.on("/api/showType/cards", pageCards);
		server.on("/api/scene/product/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return sceneProducts(request);
			}
		});
		server.on("/api/scene/articles", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return sceneArticles(request, server.getBaseUrl());
			}
		});
		server.on("/api/scene/provider/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return sceneProviders(request);
			}
		});
		server.on("/api/scene/case/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return sceneCases(request, server.getBaseUrl());
			}
		});
		server.on("/api/scene/provider/count", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return providerCount(request);
			}
		});
	}

	/**
	 * ShowTypeCardResponse: the cards of the page named by "pageName"; none for an unknown page.
	 */
	static Map<String, Object> pageCards(ApiRequest request, String baseUrl) {
		String pageName = request.param("pageName", "");
		JSONArray datas = new JSONArray();
		JSONObject page = MarketEndpoints.find(request.state().list("pageCards"), "pageName",
				pageName);
		if (page != null && page.getJSONArray("cards") != null) {
			JSONArray cards = page.getJSONArray("cards");
			for (int i = 0; i < cards.size(); i++) {
				JSONObject card = (JSONObject) cards.getJSONObject(i).clone();
				JSONArray resList = card.getJSONArray("cardRes");
				JSONArray copies = new JSONArray();
				for (int j = 0; resList != null && j < resList.size(); j++) {
					JSONObject res = (JSONObject) resList.getJSONObject(j).clone();
					res.put("resUrl", absolute(baseUrl, res.getString("resUrl")));
					copies.add(res);
				}
				card.put("cardRes", copies);
				datas.add(card);
			}
		}
		return MarketEndpoints.reply("datas", datas);
	}

	/**
	 * SceneProdListResponse: every service of the scene, as SceneItem.
	 */
	static Map<String, Object> sceneProducts(ApiRequest request) throws ApiError {
		String sceneCode = sceneCode(request);
		JSONArray data = new JSONArray();
		for (JSONObject product : request.state().list("products")) {
			if (!MarketEndpoints.inList(product, "sceneCodes", sceneCode)) {
				continue;
			}
			JSONObject item = new JSONObject(true);
			item.put("prodId", product.getIntValue("productId"));
			item.put("name", product.getString("name"));
			item.put("prodDesc", product.getString("prodDesc"));
			item.put("prodPic", product.getString("prodPic"));
			item.put("code", product.getString("code"));
			item.put("labelPrice", product.getString("labelPrice"));
			data.add(item);
		}
		return MarketEndpoints.reply("data", data);
	}

	/**
	 * SceneArticleListResponse: the scene's articles, begin to end inclusive.
	 */
	static Map<String, Object> sceneArticles(ApiRequest request, String baseUrl) throws ApiError {
		String sceneCode = sceneCode(request);
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject article : request.state().list("articles")) {
			if (MarketEndpoints.inList(article, "sceneCodes", sceneCode)) {
				matches.add(article);
			}
		}
		JSONArray data = new JSONArray();
		for (JSONObject article : MarketEndpoints.page(matches, request)) {
			JSONObject item = MarketEndpoints.pick(article, "id", "title", "desp", "imgUrl",
					"categoryName", "type");
			item.put("articleUrl", absolute(baseUrl, article.getString("articleUrl")));
			data.add(item);
		}
		return MarketEndpoints.reply("data", data);
	}

	/**
	 * CategoryServiceProviderResponse: the providers offering a service of the scene, begin to
	 * end inclusive.
	 */
	static Map<String, Object> sceneProviders(ApiRequest request) throws ApiError {
		String sceneCode = sceneCode(request);
		ApiState state = request.state();
		List<Integer> sceneProducts = new ArrayList<Integer>();
		for (JSONObject product : state.list("products")) {
			if (MarketEndpoints.inList(product, "sceneCodes", sceneCode)) {
				sceneProducts.add(product.getIntValue("productId"));
			}
		}
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject provider : state.list("providers")) {
			if (offersAny(provider, sceneProducts)) {
				matches.add(provider);
			}
		}
		return MarketEndpoints.reply("data",
				MarketEndpoints.providerData(MarketEndpoints.page(matches, request)));
	}

	/**
	 * SceneCaseListResponse: the scene's success cases, begin to end inclusive.
	 */
	static Map<String, Object> sceneCases(ApiRequest request, String baseUrl) throws ApiError {
		String sceneCode = sceneCode(request);
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject successCase : request.state().list("cases")) {
			if (MarketEndpoints.inList(successCase, "sceneCodes", sceneCode)) {
				matches.add(successCase);
			}
		}
		JSONArray data = new JSONArray();
		for (JSONObject successCase : MarketEndpoints.page(matches, request)) {
			JSONObject item = MarketEndpoints.pick(successCase, "caseId", "caseTitle", "prodName",
					"custName", "custConsume", "serviceDate", "caseDesc", "caseImgs");
			item.put("caseDetailUrl", absolute(baseUrl, successCase.getString("caseDetailUrl")));
			data.add(item);
		}
		return MarketEndpoints.reply("data", data);
	}

	/**
	 * CountResult: how many providers offer at least one of the selected services ("prodIds", a
	 * JSON array in the body).
	 */
	static Map<String, Object> providerCount(ApiRequest request) {
		List<Integer> selected = new ArrayList<Integer>();
		JSONArray prodIds = request.json().getJSONArray("prodIds");
		for (int i = 0; prodIds != null && i < prodIds.size(); i++) {
			selected.add(prodIds.getIntValue(i));
		}
		int count = 0;
		for (JSONObject provider : request.state().list("providers")) {
			if (offersAny(provider, selected)) {
				count++;
			}
		}
		return MarketEndpoints.reply("count", count);
	}

	private static boolean offersAny(JSONObject provider, List<Integer> productIds) {
		for (Integer productId : productIds) {
			if (MarketEndpoints.inList(provider, "productIds", productId)) {
				return true;
			}
		}
		return false;
	}

	private static String sceneCode(ApiRequest request) throws ApiError {
		String sceneCode = request.param("sceneCode");
		if (sceneCode == null || sceneCode.trim().isEmpty()) {
			throw ApiError.failed("缺少场景编码");
		}
		return sceneCode.trim();
	}

	/**
	 * A path on this server ("/h5/...") as a full address; other values as they are.
	 */
	private static String absolute(String baseUrl, String link) {
		if (link != null && link.startsWith("/")) {
			return baseUrl + link;
		}
		return link;
	}
}
