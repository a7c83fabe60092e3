// Stand-in for the app's API server: the service provider endpoints (ui/sprovider screens).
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
 * Provider categories, the featured and recommended lists, a provider's details, evaluations and
 * success cases, the signed-in user's providers with their analysts and tasks, service consults,
 * provider applications, the provider list with its sorters and filters, and single config
 * parameters. Providers, product categories and page cards are the shared collections of
 * market-seed.json ("providers", "categoryGroups", "pageCards"), with the providers and cards of
 * sprovider-seed.json added; the other collections come from sprovider-seed.json. Submitted
 * consults go to "analystTasks" and applications to "spApplications", so they show in later
 * answers. A user's providers are those of their orders that name a spId ("orders") and of
 * "spContracts". register(ApiServer) is meant to be called from ApiServer.registerAll.
 */
public final class SproviderEndpoints {

	static final String SEED_RESOURCE = "com/lanvonia/stubserver/sprovider-seed.json";

	private SproviderEndpoints() {
	}

	public static void register(final ApiServer server) {
		// The shared collections are seeded first, since market-seed.json only fills empty ones.
		MarketEndpoints.seed(server.getState());
		AreaSeed.load(server.getState(), SEED_RESOURCE);
		Endpoint pageCards = new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return pageCards(request);
			}
		};
		server.on("/api/page/card/list", pageCards);
		server.on("/api/showType/card", pageCards);
		server.on("/api/provider/all", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return providerCategories(request);
			}
		});
		server.on("/api/provider/showType/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return recommendedProviders(request);
			}
		});
		server.on("/api/provider/info", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return providerInfo(request);
			}
		});
		server.on("/api/provider/evaluate/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return evaluations(request);
			}
		});
		server.on("/api/provider/successCase/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return successCases(request);
			}
		});
		server.on("/api/provider/analyst/cooperate", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return cooperation(request);
			}
		});
		server.on("/api/provider/analyst/order", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return analystOrders(request);
			}
		});
		server.on("/api/provider/analyst/task", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return analystTasks(request);
			}
		});
		server.on("/api/provider/consult/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitConsult(request);
			}
		});
		server.on("/api/provider/mine", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return myProviders(request);
			}
		});
		server.on("/api/provider/apply", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return apply(request);
			}
		});
		server.on("/api/app/config/param", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return configParam(request);
			}
		});
		server.on("/api/provider/category/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return providerList(request);
			}
		});
		server.on("/api/provider/sorter/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return codeList(request, "spSorters", "sorterCode", "sorterName");
			}
		});
		server.on("/api/provider/business/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return codeList(request, "spBusinesses", "businessCode", "businessName");
			}
		});
		server.on("/api/provider/region/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) {
				return codeList(request, "spRegions", "regionCode", "regionName");
			}
		});
	}

	// ---------- lists ----------

	/**
	 * ShowTypeCardResponse: the cards of the page named by "pageName" ("allSp", "ask", ...). A
	 * card marked "providers": "featured" lists the featured providers; one marked "questions":
	 * "cases" lists the questions of the talents' success cases.
	 */
	static Map<String, Object> pageCards(ApiRequest request) {
		ApiState state = request.state();
		JSONArray datas = new JSONArray();
		JSONObject page = MarketEndpoints.find(state.list("pageCards"), "pageName",
				request.param("pageName", ""));
		JSONArray cards = page == null ? null : page.getJSONArray("cards");
		for (int i = 0; cards != null && i < cards.size(); i++) {
			JSONObject card = (JSONObject) cards.getJSONObject(i).clone();
			if ("featured".equals(card.remove("providers"))) {
				JSONArray resList = new JSONArray();
				for (JSONObject provider : state.list("providers")) {
					if (provider.getBooleanValue("featured")) {
						JSONObject res = new JSONObject(new LinkedHashMap<String, Object>());
						res.put("resId", provider.getIntValue("spId"));
						res.put("resTitle", provider.getString("spName"));
						res.put("resDesc", provider.getString("adeptBusiness"));
						res.put("resPic", provider.getString("spLogoUrl"));
						resList.add(res);
					}
				}
				card.put("cardRes", resList);
			}
			if ("cases".equals(card.remove("questions"))) {
				JSONArray resList = new JSONArray();
				for (JSONObject successCase : state.list("expertSuccessCases")) {
					JSONObject res = new JSONObject(new LinkedHashMap<String, Object>());
					res.put("resId", successCase.getIntValue("successCaseId"));
					res.put("resTitle", successCase.getString("ask"));
					res.put("resDesc", successCase.getString("answer"));
					resList.add(res);
				}
				card.put("cardRes", resList);
			}
			datas.add(card);
		}
		return reply("datas", datas);
	}

	/**
	 * CategoryResponseObject: a root "all" category whose children are the product category
	 * groups (code = prodCategoryId).
	 */
	static Map<String, Object> providerCategories(ApiRequest request) {
		JSONArray children = new JSONArray();
		for (JSONObject group : request.state().list("categoryGroups")) {
			JSONObject info = group.getJSONObject("catInfo");
			if (info == null) {
				continue;
			}
			JSONObject child = new JSONObject(new LinkedHashMap<String, Object>());
			child.put("categoryCode", info.getString("prodCategoryId"));
			child.put("categoryName", info.getString("name"));
			children.add(child);
		}
		JSONObject root = new JSONObject(new LinkedHashMap<String, Object>());
		root.put("categoryCode", "all");
		root.put("categoryName", "全部");
		root.put("children", children);
		return reply("data", root);
	}

	/**
	 * CategoryServiceProviderResponse: the providers best rated first (then by deals), begin to
	 * end inclusive.
	 */
	static Map<String, Object> recommendedProviders(ApiRequest request) {
		List<JSONObject> providers = request.state().list("providers");
		sort(providers, "point");
		return reply("data", categoryProviders(request.state(), slice(providers, request)));
	}

	/**
	 * CategoryServiceProviderResponse for the provider pickers: the providers offering the product
	 * (prodId), a product of the category (prodCategoryId; a group takes in its sub-categories),
	 * good at the business (businessCode) and in the region (regionCode), each filter only when
	 * given, sorted by sorterCode ("point", "trade", "year"; else as stored), begin to end
	 * inclusive.
	 */
	static Map<String, Object> providerList(ApiRequest request) {
		ApiState state = request.state();
		int prodId = request.intParam("prodId", 0);
		List<Integer> categories = MarketEndpoints.categoryIds(state, request.intParam("prodCategoryId", 0));
		String businessCode = value(request, "businessCode");
		String regionCode = value(request, "regionCode");
		List<JSONObject> matches = new ArrayList<JSONObject>();
		for (JSONObject provider : state.list("providers")) {
			if (prodId != 0 && !MarketEndpoints.inList(provider, "productIds", prodId)) {
				continue;
			}
			if (categories != null && !MarketEndpoints.offersCategory(state, provider, categories)) {
				continue;
			}
			if (businessCode != null && !MarketEndpoints.inList(provider, "businessCodes", businessCode)) {
				continue;
			}
			if (regionCode != null && !regionCode.equals(provider.getString("regionCode"))) {
				continue;
			}
			matches.add(provider);
		}
		sort(matches, request.param("sorterCode", ""));
		return reply("data", categoryProviders(state, slice(matches, request)));
	}

	/**
	 * The sorters, businesses or regions: {"data": [{code, name}, ...]} in their "order".
	 */
	static Map<String, Object> codeList(ApiRequest request, String collection, String codeField,
			String nameField) {
		List<JSONObject> items = request.state().list(collection);
		Collections.sort(items, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return a.getIntValue("order") - b.getIntValue("order");
			}
		});
		JSONArray data = new JSONArray();
		for (JSONObject item : items) {
			data.add(MarketEndpoints.pick(item, codeField, nameField));
		}
		return reply("data", data);
	}

	// ---------- a provider ----------

	/**
	 * ServiceProviderResponse, its fields at the top level.
	 */
	static Map<String, Object> providerInfo(ApiRequest request) throws ApiError {
		return serviceProvider(request.state(), provider(request));
	}

	/**
	 * EvaluateListResponse: the provider's evaluations newest first, begin to end inclusive, with
	 * their total.
	 */
	static Map<String, Object> evaluations(ApiRequest request) throws ApiError {
		JSONObject provider = provider(request);
		List<JSONObject> items = request.state().listWhere("spEvaluations", "spId",
				provider.getString("spId"));
		Collections.sort(items, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.getString("evaluateTime").compareTo(a.getString("evaluateTime"));
			}
		});
		JSONArray evaluate = new JSONArray();
		for (JSONObject item : slice(items, request)) {
			JSONObject row = MarketEndpoints.pick(item, "evaluateLevel", "evaluateTime",
					"evaluateContent", "evaluator", "prodName");
			row.put("spName", provider.getString("spName"));
			evaluate.add(row);
		}
		Map<String, Object> answer = reply("evaluate", evaluate);
		answer.put("totalNumber", items.size());
		answer.put("levelTotalNumber", items.size());
		return answer;
	}

	/**
	 * SuccessCaseListResponse: the provider's success cases, begin to end inclusive.
	 */
	static Map<String, Object> successCases(ApiRequest request) throws ApiError {
		JSONObject provider = provider(request);
		JSONArray data = new JSONArray();
		for (JSONObject item : slice(request.state().listWhere("spSuccessCases", "spId",
				provider.getString("spId")), request)) {
			data.add(MarketEndpoints.pick(item, "custName", "successCase", "custTrade", "prodName",
					"custLogo"));
		}
		return reply("data", data);
	}

	// ---------- the signed-in user's providers ----------

	/**
	 * ContractStatusResponse: isContract 1 when the user has an order with the provider.
	 */
	static Map<String, Object> cooperation(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		JSONObject provider = provider(request);
		return reply("isContract", contracts(request.state(), user, provider.getString("spId")).isEmpty() ? 0 : 1);
	}

	/**
	 * CategoryListResponse: one AnalystOrderInfo per order of the user with the provider: the
	 * analyst serving it and its task counts (unread = not yet fetched by the app).
	 */
	static Map<String, Object> analystOrders(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject user = request.user();
		JSONObject provider = provider(request);
		JSONArray data = new JSONArray();
		for (JSONObject contract : contracts(state, user, provider.getString("spId"))) {
			String orderId = contract.getString("orderId");
			JSONObject analyst = MarketEndpoints.find(state.list("spAnalysts"), "analystId",
					contract.getString("analystId"));
			if (analyst == null) {
				analyst = MarketEndpoints.find(state.list("spAnalysts"), "spId", provider.getString("spId"));
			}
			JSONObject row = analyst == null ? new JSONObject(new LinkedHashMap<String, Object>())
					: MarketEndpoints.pick(analyst, "analystId", "analystName", "analystPicUrl",
							"telephone", "qq");
			row.put("orderId", orderId);
			List<JSONObject> tasks = state.listWhere("analystTasks", "orderId", orderId);
			int unread = 0;
			for (JSONObject task : tasks) {
				if (!task.getBooleanValue("read")) {
					unread++;
				}
			}
			row.put("unReadTaskCount", String.valueOf(unread));
			row.put("totalTaskCount", String.valueOf(tasks.size()));
			data.add(row);
		}
		return reply("data", data);
	}

	/**
	 * TaskListResponse: the tasks of one of the user's orders, newest first, begin to end
	 * inclusive. The tasks sent count as read from then on.
	 */
	static Map<String, Object> analystTasks(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject contract = ownContract(request);
		List<JSONObject> tasks = state.listWhere("analystTasks", "orderId", contract.getString("orderId"));
		Collections.sort(tasks, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				long diff = b.getLongValue("taskCreateTime") - a.getLongValue("taskCreateTime");
				return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
			}
		});
		JSONArray data = new JSONArray();
		for (JSONObject task : slice(tasks, request)) {
			data.add(MarketEndpoints.pick(task, "taskCreateTime", "taskProcessTime", "taskState",
					"taskCreateDesc", "taskType", "taskProcessDesc"));
			if (!task.getBooleanValue("read")) {
				JSONObject read = (JSONObject) task.clone();
				read.put("read", true);
				state.put("analystTasks", "id", read);
			}
		}
		return reply("data", data);
	}

	/**
	 * Stores a consult about one of the user's orders as a new, unprocessed task of that order.
	 * Empty content is refused.
	 */
	static Map<String, Object> submitConsult(ApiRequest request) throws ApiError {
		String content = value(request, "content");
		if (content == null || content.trim().isEmpty()) {
			throw ApiError.failed("请填写咨询内容");
		}
		JSONObject contract = ownContract(request);
		JSONObject task = new JSONObject(new LinkedHashMap<String, Object>());
		task.put("orderId", contract.getString("orderId"));
		task.put("spId", contract.get("spId"));
		task.put("userId", contract.getString("userId"));
		task.put("taskType", request.param("taskType", "401"));
		task.put("taskState", 0);
		task.put("taskCreateTime", System.currentTimeMillis());
		task.put("taskProcessTime", 0);
		task.put("taskCreateDesc", content.trim());
		task.put("taskProcessDesc", "");
		task.put("read", true);
		request.state().add("analystTasks", task);
		return null;
	}

	/**
	 * ProviderListResponse: the providers of the user's orders, each once, with the number of
	 * unread tasks of those orders as newSpMsgCount, begin to end inclusive.
	 */
	static Map<String, Object> myProviders(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject user = request.user();
		List<JSONObject> providers = new ArrayList<JSONObject>();
		List<String> seen = new ArrayList<String>();
		for (JSONObject contract : contracts(state, user, null)) {
			String spId = contract.getString("spId");
			JSONObject provider = MarketEndpoints.find(state.list("providers"), "spId", spId);
			if (provider != null && !seen.contains(spId)) {
				seen.add(spId);
				providers.add(provider);
			}
		}
		JSONArray data = new JSONArray();
		for (JSONObject provider : slice(providers, request)) {
			Map<String, Object> row = serviceProvider(state, provider);
			int unread = 0;
			for (JSONObject contract : contracts(state, user, provider.getString("spId"))) {
				for (JSONObject task : state.listWhere("analystTasks", "orderId", contract.getString("orderId"))) {
					if (!task.getBooleanValue("read")) {
						unread++;
					}
				}
			}
			row.put("newSpMsgCount", String.valueOf(unread));
			data.add(row);
		}
		return reply("data", data);
	}

	// ---------- applications and config ----------

	/**
	 * Stores an application to become a provider. Company name, phone (11 digits starting with 1)
	 * and industry are needed; a phone that already applied is refused.
	 */
	static Map<String, Object> apply(ApiRequest request) throws ApiError {
		String name = value(request, "spName");
		String phone = value(request, "telephone");
		String industry = value(request, "industry");
		if (name == null) {
			throw ApiError.failed("请填写公司名称");
		}
		if (phone == null) {
			throw ApiError.failed("请填写联系电话");
		}
		if (!phone.matches("^1\\d{10}$")) {
			throw ApiError.failed("请填写正确的手机号码");
		}
		if (industry == null) {
			throw ApiError.failed("请填写所属行业");
		}
		if (!request.state().listWhere("spApplications", "telephone", phone).isEmpty()) {
			throw ApiError.failed("该手机号已提交过申请，请等待我们联系您");
		}
		JSONObject application = new JSONObject(new LinkedHashMap<String, Object>());
		application.put("spName", name);
		application.put("telephone", phone);
		application.put("industry", industry);
		application.put("applyTime", System.currentTimeMillis());
		request.state().add("spApplications", application);
		return null;
	}

	/**
	 * ConfigParamResponse: the value of the parameter "para" from "configParams", else from the
	 * seed's config section.
	 */
	static Map<String, Object> configParam(ApiRequest request) throws ApiError {
		String para = value(request, "para");
		JSONObject param = MarketEndpoints.find(request.state().list("configParams"), "para", para);
		String value = param != null ? param.getString("value")
				: (para == null ? null : request.state().section("config").getString(para));
		if (value == null) {
			throw ApiError.failed("没有该配置参数");
		}
		Map<String, Object> answer = reply("para", para);
		answer.put("data", value);
		return answer;
	}

	// ---------- helpers ----------

	static Map<String, Object> reply(String name, Object value) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put(name, value);
		return answer;
	}

	/**
	 * A parameter, or null when it is missing, empty or "null" (the app writes a null value into
	 * the query as "null").
	 */
	static String value(ApiRequest request, String name) {
		String value = request.param(name);
		if (value == null || value.trim().isEmpty() || "null".equals(value.trim())) {
			return null;
		}
		return value.trim();
	}

	/**
	 * The items begin to end inclusive (begin 0 and end 9 are the first ten); ten from begin when
	 * end is missing.
	 */
	static List<JSONObject> slice(List<JSONObject> items, ApiRequest request) {
		int begin = Math.max(0, request.intParam("begin", 0));
		int end = request.intParam("end", begin + 9);
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (int i = begin; i <= end && i < items.size(); i++) {
			page.add(items.get(i));
		}
		return page;
	}

	/**
	 * The provider named by "spId"; refused when there is none.
	 */
	static JSONObject provider(ApiRequest request) throws ApiError {
		JSONObject provider = MarketEndpoints.find(request.state().list("providers"), "spId",
				value(request, "spId"));
		if (provider == null) {
			throw ApiError.failed("该服务商不存在");
		}
		return provider;
	}

	/**
	 * The user's orders with a provider (all providers for a null spId): the orders naming a spId
	 * and the seeded contracts, each as {orderId, userId, spId, analystId}.
	 */
	static List<JSONObject> contracts(ApiState state, JSONObject user, String spId) {
		String userId = user.getString("userId");
		List<JSONObject> result = new ArrayList<JSONObject>();
		List<String> orderIds = new ArrayList<String>();
		List<JSONObject> candidates = state.listWhere("orders", "userId", userId);
		candidates.addAll(state.listWhere("spContracts", "userId", userId));
		for (JSONObject order : candidates) {
			String orderSp = order.getString("spId");
			String orderId = order.getString("orderId");
			if (orderSp == null || orderId == null || orderIds.contains(orderId)) {
				continue;
			}
			if (spId == null || spId.equals(orderSp)) {
				orderIds.add(orderId);
				result.add(MarketEndpoints.pick(order, "orderId", "userId", "spId", "analystId"));
			}
		}
		return result;
	}

	/**
	 * The user's order named by "orderId"; refused when it is not one of theirs.
	 */
	private static JSONObject ownContract(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		String orderId = value(request, "orderId");
		for (JSONObject contract : contracts(request.state(), user, null)) {
			if (contract.getString("orderId").equals(orderId)) {
				return contract;
			}
		}
		throw ApiError.failed("没有找到该订单");
	}

	/**
	 * A provider as ServiceProviderResponse fields.
	 */
	static Map<String, Object> serviceProvider(ApiState state, JSONObject provider) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("spId", provider.getString("spId"));
		row.put("spName", provider.getString("spName"));
		row.put("logoUrl", provider.getString("spLogoUrl"));
		row.put("spArea", provider.getString("spArea"));
		row.put("spPoint", provider.getFloatValue("spPoint"));
		row.put("spTradingNum", provider.getIntValue("turnOver"));
		row.put("adeptBusiness", provider.getString("adeptBusiness"));
		row.put("adeptField", provider.getString("adeptField"));
		row.put("spIntroduction", provider.getString("spIntroduction"));
		row.put("analystCount", provider.getIntValue("analystCount"));
		row.put("duraingYear", provider.getIntValue("duraingYear"));
		row.put("evaluateCount", evaluateCount(state, provider));
		row.put("praiseRate", provider.getDoubleValue("praiseRate"));
		row.put("spTelephone", provider.getString("spTelephone"));
		row.put("certInfo", provider.getJSONArray("certInfo"));
		return row;
	}

	/**
	 * Providers as CategoryServiceProviderRes items, with spVar as the product provider list has it.
	 */
	static JSONArray categoryProviders(ApiState state, List<JSONObject> providers) {
		JSONArray data = new JSONArray();
		for (JSONObject provider : providers) {
			JSONObject row = MarketEndpoints.pick(provider, "spId", "spCode", "spName", "spLogoUrl",
					"spArea", "spPoint", "turnOver", "adeptBusiness", "adeptField", "labelPrice",
					"spIntroduction", "praiseRate", "analystCount", "duraingYear", "certInfo");
			row.put("evaluateCount", evaluateCount(state, provider));
			row.put("spVar", ProductEndpoints.spVar(state, provider));
			data.add(row);
		}
		return data;
	}

	/**
	 * The provider's stored evaluations, or its seeded count when none are stored.
	 */
	private static int evaluateCount(ApiState state, JSONObject provider) {
		int stored = state.listWhere("spEvaluations", "spId", provider.getString("spId")).size();
		return stored > 0 ? stored : provider.getIntValue("evaluateCount");
	}

	private static void sort(List<JSONObject> providers, String sorterCode) {
		final String field;
		if ("point".equals(sorterCode)) {
			field = "spPoint";
		} else if ("trade".equals(sorterCode)) {
			field = "turnOver";
		} else if ("year".equals(sorterCode)) {
			field = "duraingYear";
		} else {
			return;
		}
		Collections.sort(providers, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int order = Double.compare(b.getDoubleValue(field), a.getDoubleValue(field));
				return order != 0 ? order : b.getIntValue("turnOver") - a.getIntValue("turnOver");
			}
		});
	}

}
