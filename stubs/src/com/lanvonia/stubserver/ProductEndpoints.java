// Stand-in for the app's API server: the product screens (category product lists, product details, plan orders).
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
 * Endpoints of the product screens. Products, category groups and providers are the shared
 * collections "products", "categoryGroups" and "providers" (market-seed.json, sprovider-seed.json);
 * product-seed.json adds "productDetails", "productInfos", "productProviderTerms", product
 * evaluations in "spEvaluations" and "productFlowPics". A submitted plan is stored in "orders",
 * where the order screens and the audio upload find it.
 * register(ApiServer) is meant to be called from ApiServer.registerAll, after
 * LoginEndpoints.register, since it wraps the Baidu account binding (see bindBaidu).
 */
public final class ProductEndpoints {

	static final String SEED_RESOURCE = "com/lanvonia/stubserver/product-seed.json";

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*(\\d+(\\.\\d+)?)");

	private ProductEndpoints() {
	}

	public static void register(final ApiServer server) {
		AreaSeed.load(server.getState(), SEED_RESOURCE);
		server.on("/api/product/hot", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return hotProducts(request, false);
			}
		});
		server.on("/api/product/list/hot", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return hotProducts(request, true);
			}
		});
		server.on("/api/product/common", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return commonProducts(request);
			}
		});
		server.on("/api/product/category/sub", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return subCategories(request);
			}
		});
		server.on("/api/product/detail", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return productDetail(request);
			}
		});
		server.on("/api/product/info", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return productInfo(request);
			}
		});
		server.on("/api/product/evaluate/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return evaluations(request);
			}
		});
		server.on("/api/product/provider/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return productProviders(request, false);
			}
		});
		server.on("/api/provider/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return productProviders(request, true);
			}
		});
		server.on("/api/product/image", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return flowPicture(request);
			}
		});
		server.on("/api/order/plan/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitPlan(request);
			}
		});
		server.on("/api/order/customPlan/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return submitCustomPlan(request);
			}
		});
		server.on("/api/user/baidu/bind", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return bindBaidu(request);
			}
		});
	}

	// ---------- product lists ----------

	/**
	 * CategoryProductsResponse: the hot products (isHot 1) of the category and its
	 * sub-categories, all of them or, when paged, begin to end inclusive.
	 */
	static Map<String, Object> hotProducts(ApiRequest request, boolean paged) {
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject product : productsOf(request)) {
			if (product.getIntValue("isHot") == 1) {
				matches.add(product);
			}
		}
		return reply("data", productRows(request.state(), paged ? page(matches, request) : matches));
	}

	/**
	 * CategoryProductsResponse: the products of the category and its sub-categories, begin to
	 * end inclusive.
	 */
	static Map<String, Object> commonProducts(ApiRequest request) {
		return reply("data", productRows(request.state(), page(productsOf(request), request)));
	}

	/**
	 * The products of "prodCategoryId" (every product for 0) that belong to "tradeId" (a product
	 * without tradeIds belongs to every trade).
	 */
	private static List<JSONObject> productsOf(ApiRequest request) {
		ApiState state = request.state();
		List<Integer> categories = MarketEndpoints.categoryIds(state, request.intParam("prodCategoryId", 0));
		String tradeId = request.param("tradeId");
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject product : state.list("products")) {
			if (categories != null && !categories.contains(product.getIntValue("prodCategoryId"))) {
				continue;
			}
			JSONArray tradeIds = product.getJSONArray("tradeIds");
			if (tradeIds != null && !tradeIds.isEmpty()
					&& (tradeId == null || !tradeIds.contains(tradeId))) {
				continue;
			}
			result.add(product);
		}
		return result;
	}

	/**
	 * ProductCategoryResponse: the sub-categories of a category group, begin to end inclusive. A
	 * sub-category answers with itself, as its own only sub-category.
	 */
	static Map<String, Object> subCategories(ApiRequest request) {
		int categoryId = request.intParam("prodCategoryId", 0);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject group : request.state().list("categoryGroups")) {
			JSONObject info = group.getJSONObject("catInfo");
			JSONArray subs = group.getJSONArray("subCatList");
			if (info != null && info.getIntValue("prodCategoryId") == categoryId) {
				for (int i = 0; subs != null && i < subs.size(); i++) {
					found.add(subs.getJSONObject(i));
				}
			}
			for (int i = 0; subs != null && i < subs.size(); i++) {
				if (subs.getJSONObject(i).getIntValue("prodCategoryId") == categoryId) {
					found.add(subs.getJSONObject(i));
				}
			}
		}
		JSONArray data = new JSONArray();
		for (JSONObject category : page(found, request)) {
			data.add(pick(category, "prodCategoryId", "name", "code", "logoUrl", "superscript",
					"desp", "viewType"));
		}
		return reply("data", data);
	}

	// ---------- one product ----------

	/**
	 * CategoryProductListResponse at the top level: the product with its detail page data.
	 */
	static Map<String, Object> productDetail(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		return detailRow(state, product(state, request.intParam("productId", 0)));
	}

	/**
	 * The product row with its detail page data (pictures, supervision, standard service items).
	 */
	private static JSONObject detailRow(ApiState state, JSONObject product) {
		JSONObject answer = productRow(state, product);
		JSONObject detail = find(state.list("productDetails"), "productId", product.get("productId"));
		if (detail != null) {
			for (String field : new String[] {"effectPic", "effectPicNew", "consultCount",
					"supervisionContent", "supervisionHtmlUrl", "prodDetail", "prodDetailUrl"}) {
				if (detail.containsKey(field)) {
					answer.put(field, detail.get(field));
				}
			}
		}
		return answer;
	}

	/**
	 * ProductInfoResponse at the top level: id, code, name and, for a product that has them, its
	 * personal service options (targets and more services). The product is "prodId" or, as the
	 * other detail screen sends it, "productId"; that screen reads the same answer as a
	 * CategoryProductListResponse, so the product's detail row comes along.
	 */
	static Map<String, Object> productInfo(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject product = product(state, request.intParam("prodId", request.intParam("productId", 0)));
		JSONObject answer = detailRow(state, product);
		answer.put("prodId", product.getString("productId"));
		answer.put("prodCode", product.getString("code"));
		answer.put("prodName", product.getString("name"));
		answer.put("prodDesp", product.getString("prodDesc"));
		answer.put("pfTradingNum", product.getIntValue("turnOver"));
		JSONObject info = find(state.list("productInfos"), "prodId", product.getString("productId"));
		if (info != null) {
			for (String field : new String[] {"prodDesp", "pfTradingNum", "prodDetailDesp",
					"personalInfo"}) {
				if (info.containsKey(field)) {
					answer.put(field, JSON.parse(JSON.toJSONString(info.get(field))));
				}
			}
		}
		return answer;
	}

	/**
	 * EvaluateListResponse: the product's evaluations newest first, begin to end inclusive, of
	 * "evaluateLevel" when it is sent. totalNumber counts all of the product's evaluations and
	 * levelTotalNumber those of the level.
	 */
	static Map<String, Object> evaluations(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject product = product(state, request.intParam("prodId", 0));
		String level = request.param("evaluateLevel");
		List<JSONObject> all = new ArrayList<JSONObject>();
		List<JSONObject> ofLevel = new ArrayList<JSONObject>();
		for (JSONObject item : state.list("spEvaluations")) {
			boolean ofProduct = item.containsKey("productId")
					? product.getString("productId").equals(item.getString("productId"))
					: product.getString("name") != null
							&& product.getString("name").equals(item.getString("prodName"));
			if (!ofProduct) {
				continue;
			}
			all.add(item);
			if (level == null || level.isEmpty() || level.equals(item.getString("evaluateLevel"))) {
				ofLevel.add(item);
			}
		}
		Collections.sort(ofLevel, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return String.valueOf(b.getString("evaluateTime"))
						.compareTo(String.valueOf(a.getString("evaluateTime")));
			}
		});
		JSONArray evaluate = new JSONArray();
		for (JSONObject item : page(ofLevel, request)) {
			JSONObject row = pick(item, "evaluateLevel", "evaluateTime", "evaluateContent",
					"evaluator", "prodName");
			JSONObject provider = find(state.list("providers"), "spId", item.get("spId"));
			if (provider != null) {
				row.put("spName", provider.getString("spName"));
			}
			evaluate.add(row);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("totalNumber", all.size());
		answer.put("levelTotalNumber", ofLevel.size());
		answer.put("evaluate", evaluate);
		return answer;
	}

	/**
	 * CategoryServiceProviderResponse: the providers that offer the product ("prodId"), with their
	 * quote terms; every provider when prodId is 0. Paged from begin to end when asked to.
	 */
	static Map<String, Object> productProviders(ApiRequest request, boolean paged) {
		ApiState state = request.state();
		String prodId = request.param("prodId", "0");
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject provider : state.list("providers")) {
			if ("0".equals(prodId) || inList(provider, "productIds", prodId)) {
				matches.add(provider);
			}
		}
		JSONArray data = new JSONArray();
		for (JSONObject provider : paged ? page(matches, request) : matches) {
			data.add(providerRow(state, provider));
		}
		return reply("data", data);
	}

	/**
	 * FlowPicResponse: the service flow picture of the trusteeship screen.
	 */
	static Map<String, Object> flowPicture(ApiRequest request) {
		List<JSONObject> pictures = request.state().list("productFlowPics");
		return reply("flowPicUrl", pictures.isEmpty() ? "" : pictures.get(0).getString("flowPicUrl"));
	}

	// ---------- orders ----------

	/**
	 * OrderIdResponse: stores the plan request (product, yearly promotion fee, period, provider,
	 * mobile, other requirements) as a new order of the token's user and answers its id.
	 */
	static Map<String, Object> submitPlan(ApiRequest request) throws ApiError {
		String mobile = request.param("mobile");
		if (mobile == null || !MOBILE.matcher(mobile).matches()) {
			throw ApiError.failed("手机号格式不正确");
		}
		ApiState state = request.state();
		JSONObject product = product(state, request.intParam("prodId", 0));
		JSONObject order = newOrder(request, "plan", product, mobile);
		JSONObject provider = find(state.list("providers"), "spId", request.param("spId"));
		if (provider != null) {
			order.put("spId", provider.getString("spId"));
			order.put("spName", provider.getString("spName"));
			order.put("spLogo", provider.getString("spLogoUrl"));
		}
		order.put("promotionFeeOfYear", request.param("promotionFeeOfYear"));
		order.put("promotionPeriod", request.param("promotionPeriod"));
		state.add("orders", order);
		return reply("orderId", order.getString("orderId"));
	}

	/**
	 * The custom plan answers in the shape its screen reads, {"success": true, "object":
	 * {"orderId": ...}} or {"success": false, "message": ...}, next to errorCode and errorMsg.
	 * The selected personal service options and the service fee are stored with the order.
	 */
	static Map<String, Object> submitCustomPlan(ApiRequest request) {
		String mobile = request.param("mobile");
		if (mobile == null || !MOBILE.matcher(mobile).matches()) {
			return refused("手机号格式不正确");
		}
		ApiState state = request.state();
		JSONObject product = find(state.list("products"), "productId", request.param("prodId"));
		if (product == null) {
			return refused("产品不存在");
		}
		JSONObject order = newOrder(request, "customPlan", product, mobile);
		order.put("serviceFee", request.param("serviceFee"));
		Object personalInfo = request.json().get("personalInfo");
		if (personalInfo != null) {
			order.put("personalInfo", personalInfo);
		}
		state.add("orders", order);
		JSONObject object = new JSONObject(true);
		object.put("orderId", order.getString("orderId"));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("success", true);
		answer.put("message", "");
		answer.put("object", object);
		return answer;
	}

	private static JSONObject newOrder(ApiRequest request, String type, JSONObject product,
			String mobile) {
		JSONObject user = request.userOrNull();
		JSONObject order = new JSONObject(true);
		order.put("orderId", "P" + request.state().nextId());
		order.put("orderType", type);
		order.put("status", "new");
		order.put("userId", user == null ? null : user.getString("userId"));
		order.put("mobile", mobile);
		order.put("userRequest", request.param("otherRequire", ""));
		order.put("productId", product.getIntValue("productId"));
		order.put("prodId", product.getString("productId"));
		order.put("prodName", product.getString("name"));
		order.put("prodCategoryId", product.getIntValue("prodCategoryId"));
		order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		order.put("orderApplyTime", System.currentTimeMillis());
		order.put("audioFiles", new JSONArray());
		return order;
	}

	// ---------- Baidu account ----------

	/**
	 * Binding a Baidu account is LoginEndpoints.bindBaidu, which reads "baiduUserName" and a
	 * Base64 "password" and answers with errorCode alone. The cooperation screen sends
	 * "baiduUsername" and a plain "baiduPassword" and reads success, code and message, so its
	 * keys are turned into the login screen's and both shapes of answer are given. A missing or
	 * expired login answers code "102", which makes that screen log in again.
	 */
	static Map<String, Object> bindBaidu(ApiRequest request) {
		JSONObject body = (JSONObject) request.json().clone();
		if (!body.containsKey("baiduUserName") && request.param("baiduUsername") != null) {
			body.put("baiduUserName", request.param("baiduUsername"));
		}
		if (!body.containsKey("password") && request.param("baiduPassword") != null) {
			body.put("password", java.util.Base64.getEncoder().encodeToString(
					request.param("baiduPassword").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		}
		ApiRequest bind = new ApiRequest(request.method(), request.path(), rawQuery(request),
				JSON.toJSONString(body).getBytes(java.nio.charset.StandardCharsets.UTF_8),
				"application/json", request.state());
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		try {
			Map<String, Object> fields = LoginEndpoints.bindBaidu(bind);
			if (fields != null) {
				answer.putAll(fields);
			}
			answer.put("success", true);
			answer.put("code", "0");
			answer.put("message", "");
		} catch (ApiError e) {
			answer.put("errorCode", e.getCode());
			answer.put("errorMsg", e.getMessage());
			answer.put("success", false);
			answer.put("code", ApiError.CODE_TOKEN_INVALID.equals(e.getCode()) ? "102" : e.getCode());
			answer.put("message", e.getMessage());
		}
		return answer;
	}

	private static String rawQuery(ApiRequest request) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : request.query().entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			try {
				query.append(java.net.URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(java.net.URLEncoder.encode(entry.getValue(), "UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return query.toString();
	}

	// ---------- rows ----------

	private static JSONArray productRows(ApiState state, List<JSONObject> products) {
		JSONArray data = new JSONArray();
		for (JSONObject product : products) {
			data.add(productRow(state, product));
		}
		return data;
	}

	/**
	 * A product as a CategoryProductListResponse item (the seed's own keys left out).
	 */
	private static JSONObject productRow(ApiState state, JSONObject product) {
		return pick(product, "productId", "prodCategoryId", "name", "code", "prodPic", "prodDesc",
				"labelPrice", "turnOver", "peerUseRate", "roi", "isHot", "hotPic", "hotDesc",
				"hotSlogan", "hotBtnName", "flowProdPic");
	}

	/**
	 * A provider as a CategoryServiceProviderRes item, with spVar and serviceCustom from
	 * productProviderTerms.
	 */
	private static JSONObject providerRow(ApiState state, JSONObject provider) {
		JSONObject row = pick(provider, "spId", "spCode", "spName", "spLogoUrl", "spArea",
				"spPoint", "turnOver", "adeptBusiness", "adeptField", "evaluateCount", "labelPrice",
				"spIntroduction", "praiseRate", "analystCount", "duraingYear", "certInfo",
				"serviceFeature", "serviceAdvantage");
		row.put("evaluateCount", Math.max(provider.getIntValue("evaluateCount"),
				state.listWhere("spEvaluations", "spId", provider.getString("spId")).size()));
		row.put("spVar", spVar(state, provider));
		JSONObject terms = find(state.list("productProviderTerms"), "spId", provider.get("spId"));
		if (terms != null) {
			row.put("serviceCustom", terms.getString("serviceCustom"));
		}
		return row;
	}

	/**
	 * A provider's spVar, the yearly base of its quote, from productProviderTerms. Without terms,
	 * the number its label price starts with, taken as a monthly price.
	 */
	static double spVar(ApiState state, JSONObject provider) {
		JSONObject terms = find(state.list("productProviderTerms"), "spId", provider.get("spId"));
		if (terms != null) {
			return terms.getDoubleValue("spVar");
		}
		Matcher m = LEADING_NUMBER.matcher(String.valueOf(provider.getString("labelPrice")));
		return m.find() ? Double.parseDouble(m.group(1)) * 12 : 0;
	}

	// ---------- helpers ----------

	private static JSONObject product(ApiState state, int productId) throws ApiError {
		JSONObject product = find(state.list("products"), "productId", productId);
		if (product == null) {
			throw ApiError.failed("产品不存在");
		}
		return product;
	}

	private static Map<String, Object> refused(String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("errorCode", ApiError.CODE_FAILED);
		answer.put("errorMsg", message);
		answer.put("success", false);
		answer.put("message", message);
		return answer;
	}

	private static Map<String, Object> reply(String name, Object value) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put(name, value);
		return answer;
	}

	private static JSONObject pick(JSONObject item, String... names) {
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
	private static List<JSONObject> page(List<JSONObject> items, ApiRequest request) {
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

	private static JSONObject find(List<JSONObject> items, String field, Object value) {
		for (JSONObject item : items) {
			Object v = item.get(field);
			if (v != null && value != null && String.valueOf(v).equals(String.valueOf(value))) {
				return item;
			}
		}
		return null;
	}

	private static boolean inList(JSONObject item, String field, Object value) {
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
}
