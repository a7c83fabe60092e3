// Stand-in for the app's API server: market screen, search, release need and its audio.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Banners, trade promotions (category groups), product lists, hot search words, provider search,
 * products of interest, need release and the need's voice notes. The data comes from
 * market-seed.json (loaded into ApiState collections of the same names) and from what the app
 * sends: searched words count towards the hot words, released needs are stored in "orders".
 * register(ApiServer) is meant to be called from ApiServer.registerAll.
 */
public final class MarketEndpoints {

	static final String SEED_RESOURCE = "com/lanvonia/stubserver/market-seed.json";

	private MarketEndpoints() {
	}

	public static void register(final ApiServer server) {
		seed(server.getState());
		server.on("/api/market/banner/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return banners(request);
			}
		});
		server.on("/api/market/tradePromotions", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return tradePromotions(request);
			}
		});
		server.on("/api/product/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return productList(request);
			}
		});
		server.on("/api/market/hotSearchWords", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return hotSearchWords(request);
			}
		});
		server.on("/api/provider/search", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return searchProviders(request);
			}
		});
		server.on("/api/product/interest", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return interestProducts(request);
			}
		});
		server.on("/api/need/release", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return releaseNeed(request);
			}
		});
		server.on("/api/order/audio/upload", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return uploadAudio(request);
			}
		});
	}

	// ---------- seed ----------

	/**
	 * Loads each top-level array of market-seed.json into the collection of the same name, unless
	 * the collection already holds items (so a server state can be prepared by a test); pages of
	 * "pageCards" are added by their pageName.
	 */
	static synchronized void seed(ApiState state) {
		JSONObject seed;
		try {
			seed = JSON.parseObject(AreaSeed.read(SEED_RESOURCE));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
		}
		for (String name : seed.keySet()) {
			if (name.startsWith("_")) {
				continue;
			}
			JSONArray items = seed.getJSONArray(name);
			if (items != null && "pageCards".equals(name)) {
				// Other areas' seeds hold pages too: a page is added unless one of its name is
				// there already.
				for (int i = 0; i < items.size(); i++) {
					JSONObject page = items.getJSONObject(i);
					if (find(state.list(name), "pageName", page.getString("pageName")) == null) {
						state.add(name, page);
					}
				}
				continue;
			}
			if (items == null || !state.list(name).isEmpty()) {
				continue;
			}
			for (int i = 0; i < items.size(); i++) {
				state.add(name, items.getJSONObject(i));
			}
		}
	}

	// ---------- market screen ----------

	/**
	 * BannerListResponse: the banners in their "sort" order.
	 */
	static Map<String, Object> banners(ApiRequest request) {
		List<JSONObject> banners = request.state().list("banners");
		Collections.sort(banners, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return a.getIntValue("sort") - b.getIntValue("sort");
			}
		});
		JSONArray data = new JSONArray();
		for (JSONObject banner : banners) {
			data.add(pick(banner, "bgImgUrl", "linkType", "linkValue"));
		}
		return reply("data", data);
	}

	/**
	 * CategoryNodeResponse: the category groups of the trade. A group without tradeIds belongs to
	 * every trade; an empty tradeId gets only those.
	 */
	static Map<String, Object> tradePromotions(ApiRequest request) {
		String tradeId = request.param("tradeId", "");
		JSONArray data = new JSONArray();
		for (JSONObject group : request.state().list("categoryGroups")) {
			if (!inTrade(group, tradeId)) {
				continue;
			}
			JSONObject node = new JSONObject();
			node.put("catInfo", group.getJSONObject("catInfo"));
			node.put("subCatList", group.getJSONArray("subCatList"));
			data.add(node);
		}
		return reply("data", data);
	}

	/**
	 * CategoryProductsResponse: the products of a category (a group id takes in its
	 * sub-categories; 0 is every category) and of the trade, whose name or description holds the
	 * search word, from begin to end inclusive. A search word is counted for the hot words.
	 */
	static Map<String, Object> productList(ApiRequest request) {
		ApiState state = request.state();
		int categoryId = request.intParam("prodCategoryId", 0);
		String tradeId = request.param("tradeId", "");
		String searchWord = trimmed(request.param("searchWord"));
		countSearch(request, searchWord);
		List<Integer> categories = categoryIds(state, categoryId);
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject product : state.list("products")) {
			if (categories != null && !categories.contains(product.getIntValue("prodCategoryId"))) {
				continue;
			}
			if (!inTrade(product, tradeId)) {
				continue;
			}
			if (searchWord != null && !contains(product, searchWord, "name", "prodDesc")) {
				continue;
			}
			matches.add(product);
		}
		return reply("data", productData(page(matches, request)));
	}

	/**
	 * Hot words: the seeded words by weight plus every searched word by how often it was
	 * searched, the most frequent first, at most nine.
	 */
	static Map<String, Object> hotSearchWords(ApiRequest request) {
		ApiState state = request.state();
		final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
		for (JSONObject hotWord : state.list("hotWords")) {
			scores.put(hotWord.getString("word"), hotWord.getIntValue("weight"));
		}
		for (JSONObject search : state.list("searchLog")) {
			String word = search.getString("word");
			Integer score = scores.get(word);
			scores.put(word, (score == null ? 0 : score) + 1);
		}
		List<String> words = new ArrayList<String>(scores.keySet());
		Collections.sort(words, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return scores.get(b) - scores.get(a);
			}
		});
		JSONArray data = new JSONArray();
		for (int i = 0; i < words.size() && i < 9; i++) {
			JSONObject hotWord = new JSONObject();
			hotWord.put("word", words.get(i));
			data.add(hotWord);
		}
		return reply("data", data);
	}

	/**
	 * CategoryServiceProviderResponse: the providers whose name or business holds the search word
	 * and, for a category other than 0, that offer a product of it; begin to end inclusive.
	 */
	static Map<String, Object> searchProviders(ApiRequest request) {
		ApiState state = request.state();
		String searchWord = trimmed(request.param("searchWord"));
		countSearch(request, searchWord);
		List<Integer> categories = categoryIds(state, request.intParam("prodCategoryId", 0));
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject provider : state.list("providers")) {
			if (searchWord != null
					&& !contains(provider, searchWord, "spName", "adeptBusiness", "spIntroduction")) {
				continue;
			}
			if (categories != null && !offersCategory(state, provider, categories)) {
				continue;
			}
			matches.add(provider);
		}
		return reply("data", providerData(page(matches, request)));
	}

	/**
	 * CategoryProductsResponse: up to ten products of the trade to recommend after a need: first
	 * those of the category catId (else of the category of product prodId), then the others;
	 * never prodId itself.
	 */
	static Map<String, Object> interestProducts(ApiRequest request) {
		ApiState state = request.state();
		int categoryId = request.intParam("catId", 0);
		int productId = request.intParam("prodId", 0);
		String tradeId = request.param("tradeId", "");
		if (categoryId == 0 && productId != 0) {
			JSONObject product = find(state.list("products"), "productId", productId);
			if (product != null) {
				categoryId = product.getIntValue("prodCategoryId");
			}
		}
		List<Integer> categories = categoryIds(state, categoryId);
		List<JSONObject> sameCategory = new ArrayList<JSONObject>();
		List<JSONObject> others = new ArrayList<JSONObject>();
		for (JSONObject product : state.list("products")) {
			if (product.getIntValue("productId") == productId || !inTrade(product, tradeId)) {
				continue;
			}
			if (categories == null || categories.contains(product.getIntValue("prodCategoryId"))) {
				sameCategory.add(product);
			} else {
				others.add(product);
			}
		}
		List<JSONObject> matches = new ArrayList<JSONObject>(sameCategory);
		matches.addAll(others);
		return reply("data", productData(matches.size() > 10 ? matches.subList(0, 10) : matches));
	}

	// ---------- release need ----------

	/**
	 * OrderResponse: stores the need as a new order of the token's user (or of no user, for a
	 * visitor) and answers its order id. A need needs an 11-digit mobile number starting with 1.
	 */
	static Map<String, Object> releaseNeed(ApiRequest request) throws ApiError {
		String mobile = request.param("mobile");
		if (mobile == null || !mobile.matches("^1\\d{10}$")) {
			throw ApiError.failed("请输入正确的手机号码");
		}
		JSONObject user = request.userOrNull();
		ApiState state = request.state();
		String orderId = "N" + state.nextId();
		JSONObject order = new JSONObject();
		order.put("orderId", orderId);
		order.put("orderType", "need");
		order.put("status", "new");
		order.put("userId", user == null ? null : user.getString("userId"));
		order.put("mobile", mobile);
		order.put("userRequest", request.param("userRequest", ""));
		order.put("productId", request.intParam("productId", 0));
		order.put("prodCategoryId", request.intParam("prodCategoryId", 0));
		order.put("spId", request.intParam("spId", 0));
		order.put("activityCode", request.param("activityCode", ""));
		order.put("saleCode", request.param("saleCode", ""));
		order.put("deviceToken", request.param("deviceToken", ""));
		order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		order.put("audioFiles", new JSONArray());
		state.add("orders", order);
		return reply("orderId", orderId);
	}

	/**
	 * Stores the names of the uploaded voice notes with the order. The order must exist and
	 * belong to the token's user (a visitor's order to a visitor).
	 */
	static Map<String, Object> uploadAudio(ApiRequest request) throws ApiError {
		String orderId = request.param("orderId");
		JSONObject order = find(request.state().list("orders"), "orderId", orderId);
		if (order == null) {
			throw ApiError.failed("订单不存在");
		}
		JSONObject user = request.userOrNull();
		String owner = order.getString("userId");
		if (owner != null && (user == null || !owner.equals(user.getString("userId")))) {
			throw ApiError.failed("无权操作该订单");
		}
		List<String> names = fileNames(request.body());
		if (names.isEmpty()) {
			throw ApiError.failed("没有收到录音文件");
		}
		JSONArray audioFiles = order.getJSONArray("audioFiles");
		if (audioFiles == null) {
			audioFiles = new JSONArray();
			order.put("audioFiles", audioFiles);
		}
		audioFiles.addAll(names);
		return reply("count", audioFiles.size());
	}

	/**
	 * The file names of a multipart body's parts ("filename=..." in their headers).
	 */
	private static List<String> fileNames(byte[] body) {
		List<String> names = new ArrayList<String>();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Matcher matcher = Pattern.compile("filename=\"?([^\"\\r\\n;]+)").matcher(text);
		while (matcher.find()) {
			names.add(matcher.group(1).trim());
		}
		return names;
	}

	// ---------- helpers shared with SceneEndpoints ----------

	static Map<String, Object> reply(String name, Object value) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put(name, value);
		return answer;
	}

	static JSONObject pick(JSONObject item, String... names) {
		JSONObject copy = new JSONObject(true);
		for (String name : names) {
			if (item.containsKey(name)) {
				copy.put(name, item.get(name));
			}
		}
		return copy;
	}

	/**
	 * The items from "begin" to "end" inclusive; all of them when begin is not sent.
	 */
	static List<JSONObject> page(List<JSONObject> items, ApiRequest request) {
		int begin = request.intParam("begin", -1);
		if (begin < 0) {
			return items;
		}
		int end = request.intParam("end", items.size() - 1);
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = begin; i <= end && i < items.size(); i++) {
			result.add(items.get(i));
		}
		return result;
	}

	static JSONObject find(List<JSONObject> items, String field, Object value) {
		for (JSONObject item : items) {
			Object v = item.get(field);
			if (v != null && value != null && String.valueOf(v).equals(String.valueOf(value))) {
				return item;
			}
		}
		return null;
	}

	static boolean inList(JSONObject item, String field, Object value) {
		JSONArray values = item.getJSONArray(field);
		if (values == null) {
			return false;
		}
		for (Object v : values) {
			if (String.valueOf(v).equals(String.valueOf(value))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The products as CategoryProductListResponse items (the seed's own keys left out).
	 */
	static JSONArray productData(List<JSONObject> products) {
		JSONArray data = new JSONArray();
		for (JSONObject product : products) {
			data.add(pick(product, "productId", "prodCategoryId", "name", "code", "prodPic",
					"prodDesc", "labelPrice", "turnOver", "peerUseRate", "roi", "isHot", "hotPic",
					"hotDesc", "hotSlogan", "hotBtnName"));
		}
		return data;
	}

	/**
	 * The providers as CategoryServiceProviderRes items.
	 */
	static JSONArray providerData(List<JSONObject> providers) {
		JSONArray data = new JSONArray();
		for (JSONObject provider : providers) {
			data.add(pick(provider, "spId", "spCode", "spName", "spLogoUrl", "spArea", "spPoint",
					"turnOver", "adeptBusiness", "evaluateCount", "labelPrice", "spIntroduction",
					"praiseRate"));
		}
		return data;
	}

	/**
	 * Whether the provider offers a product of one of the categories.
	 */
	static boolean offersCategory(ApiState state, JSONObject provider, List<Integer> categories) {
		for (JSONObject product : state.list("products")) {
			if (inList(provider, "productIds", product.getIntValue("productId"))
					&& categories.contains(product.getIntValue("prodCategoryId"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The category ids a category id stands for: a group's id takes in its sub-categories. Null
	 * (no filter) for 0.
	 */
	static List<Integer> categoryIds(ApiState state, int categoryId) {
		if (categoryId == 0) {
			return null;
		}
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(categoryId);
		for (JSONObject group : state.list("categoryGroups")) {
			JSONObject catInfo = group.getJSONObject("catInfo");
			if (catInfo != null && catInfo.getIntValue("prodCategoryId") == categoryId) {
				JSONArray subCategories = group.getJSONArray("subCatList");
				for (int i = 0; subCategories != null && i < subCategories.size(); i++) {
					ids.add(subCategories.getJSONObject(i).getIntValue("prodCategoryId"));
				}
			}
		}
		return ids;
	}

	/**
	 * An item without tradeIds belongs to every trade; one with tradeIds only to those.
	 */
	private static boolean inTrade(JSONObject item, String tradeId) {
		JSONArray tradeIds = item.getJSONArray("tradeIds");
		if (tradeIds == null || tradeIds.isEmpty()) {
			return true;
		}
		return tradeId != null && tradeIds.contains(tradeId);
	}

	private static boolean contains(JSONObject item, String word, String... fields) {
		for (String field : fields) {
			String value = item.getString(field);
			if (value != null && value.contains(word)) {
				return true;
			}
		}
		return false;
	}

	private static String trimmed(String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		return value.trim();
	}

	/**
	 * Counts a search word once per search: only the request for the first page counts.
	 */
	private static void countSearch(ApiRequest request, String word) {
		if (word != null && request.intParam("begin", 0) == 0) {
			ApiState state = request.state();
			JSONObject search = new JSONObject();
			search.put("word", word);
			state.add("searchLog", search);
		}
	}
}
