// Stand-in for the app's API server: the order screens (list, detail, contract, acceptance, evaluation, complaint, flow), the order submissions of OrderManager and the payment calls.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user's orders live in the "orders" collection (shared with the released needs of
 * MarketEndpoints), seeded from seed-order.json. An order keeps its candidate providers (with
 * their contracts) in "candidates" and its payment steps in "payments". Answers are computed from
 * that state, and every change the app asks for is written back to it:
 * <ul>
 * <li>confirming a contract (state 3) picks the provider, moves the order to 4 (待支付全款) and
 * adds the 首款 and 全款 payment records, both unpaid;</li>
 * <li>confirming acceptance sets an awaiting stage or final step to done; the final step ends the
 * service (state 10);</li>
 * <li>an evaluation is stored ("evaluations", and "spEvaluations" for the provider's list) and
 * marks its step evaluated;</li>
 * <li>a complaint is stored ("complaints") and marked on the user's orders with that provider
 * that await acceptance; it shows in the order flow while the acceptance stays open.</li>
 * </ul>
 * Nothing here marks a payment paid: the stand-in has no payment notification, so the pay result
 * query answers "not paid" for every unpaid record.
 */
final class OrderEndpoints {

	static final String SEED_RESOURCE = "com/lanvonia/stubserver/seed-order.json";

	private static final long DAY = 24L * 3600L * 1000L;

	/** orderStateType of the order list: 全部, 沟通中, 服务中, 待验收, 待评价. */
	private static final int LIST_ALL = 1;
	private static final int LIST_COMMUNICATING = 2;
	private static final int LIST_SERVING = 3;
	private static final int LIST_ACCEPT = 4;
	private static final int LIST_EVALUATE = 5;
	private static final int LIST_DONE = 0;

	private static final int PAY_FIRST = 1;
	private static final int PAY_STAGE = 2;
	private static final int PAY_FINAL = 3;
	private static final int PAY_FULL = 5;
	private static final int PAY_STATE_AWAITING = 1;
	private static final int PAY_STATE_DONE = 2;

	private OrderEndpoints() {
	}

	static void register(ApiServer server) {
		AreaSeed.load(server.getState(), SEED_RESOURCE);
		resolveSeedTimes(server.getState(), System.currentTimeMillis());
		server.on("/api/order/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return orderList(request);
			}
		});
		server.on("/api/order/detail", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return orderDetail(request);
			}
		});
		server.on("/api/order/provider/list", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return orderProviders(request);
			}
		});
		server.on("/api/order/action", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return confirmAcceptance(request);
			}
		});
		server.on("/api/order/evaluate/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return evaluate(request);
			}
		});
		server.on("/api/order/complaint/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return complain(request);
			}
		});
		server.on("/api/order/flow", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return orderFlow(request);
			}
		});
		server.on("/api/contract/detail", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return contractDetail(request);
			}
		});
		server.on("/api/contract/confirm", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return confirmContract(request);
			}
		});
		server.on("/api/pay/info", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return payInfo(request);
			}
		});
		server.on("/api/pay/wechat/prepay", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return wechatPrepay(request);
			}
		});
		server.on("/api/pay/result", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return payResult(request);
			}
		});
		server.on("/api/order/promotion/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitOrder(request, "promotion");
			}
		});
		server.on("/api/order/service/submit", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitOrder(request, "service");
			}
		});
	}

	/**
	 * Turns the seed's relative days into times: applyDaysAgo, serviceDaysAgo and changeDaysAgo of
	 * an order, daysAgo of a payment, startInDays and durationDays of a contract.
	 */
	static void resolveSeedTimes(ApiState state, long now) {
		for (JSONObject order : state.list("orders")) {
			daysAgo(order, "applyDaysAgo", "orderApplyTime", now);
			daysAgo(order, "serviceDaysAgo", "serviceBeginTime", now);
			daysAgo(order, "changeDaysAgo", "orderStateChangeTime", now);
			for (JSONObject payment : objects(order, "payments")) {
				daysAgo(payment, "daysAgo", "createTime", now);
			}
			for (JSONObject candidate : objects(order, "candidates")) {
				JSONObject contract = candidate.getJSONObject("contract");
				if (contract != null && contract.containsKey("startInDays")) {
					long begin = now + contract.getLongValue("startInDays") * DAY;
					contract.put("contractBeginTime", begin);
					contract.put("contractEndTime", begin + contract.getLongValue("durationDays") * DAY);
					contract.remove("startInDays");
					contract.remove("durationDays");
				}
			}
		}
	}

	private static void daysAgo(JSONObject item, String days, String time, long now) {
		if (item.containsKey(days)) {
			item.put(time, now - item.getLongValue(days) * DAY);
			item.remove(days);
		}
	}

	// ---------- order submission ----------

	/**
	 * OrderIdResponse: stores the promotion order (yearly fee, period, provider, label amount) or
	 * the personal service order (personalInfo, service fee) of OrderManager as a new order (state
	 * 0, 您已下单) of the token's user, the provider named as the user's choice, and answers its id.
	 */
	static Map<String, Object> submitOrder(ApiRequest request, String type) throws ApiError {
		String mobile = request.param("mobile");
		if (mobile == null || !mobile.matches("^1\\d{10}$")) {
			throw ApiError.failed("手机号格式不正确");
		}
		ApiState state = request.state();
		List<JSONObject> products = state.listWhere("products", "productId", request.param("prodId"));
		if (products.isEmpty()) {
			throw ApiError.failed("产品不存在");
		}
		JSONObject product = products.get(0);
		JSONObject user = request.userOrNull();
		long now = System.currentTimeMillis();
		long id = state.nextId();
		JSONObject order = new JSONObject(true);
		order.put("orderId", String.valueOf(id));
		order.put("orderNo", "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id);
		order.put("orderType", type);
		order.put("status", "new");
		order.put("read", false);
		order.put("userId", user == null ? null : user.getString("userId"));
		order.put("mobile", mobile);
		order.put("userRequest", request.param("otherRequire", ""));
		order.put("prodId", product.getString("productId"));
		order.put("prodName", product.getString("name"));
		order.put("prodCode", product.getString("code"));
		order.put("orderState", 0);
		order.put("labelAmount", request.param("labelAmount", ""));
		order.put("promotionFeeOfYear", request.param("promotionFeeOfYear"));
		order.put("promotionPeriod", request.param("promotionPeriod"));
		order.put("serviceFee", request.param("serviceFee"));
		order.put("personalInfo", request.json().get("personalInfo"));
		order.put("activityCode", request.param("activityCode", ""));
		order.put("saleCode", request.param("saleCode", ""));
		order.put("deviceToken", request.param("deviceToken", ""));
		order.put("orderApplyTime", now);
		order.put("orderStateChangeTime", now);
		JSONArray candidates = new JSONArray();
		if (provider(state, request.param("spId")) != null) {
			JSONObject candidate = new JSONObject();
			candidate.put("spId", request.param("spId"));
			candidate.put("spChooseType", 1);
			candidates.add(candidate);
		}
		order.put("candidates", candidates);
		order.put("payments", new JSONArray());
		state.add("orders", order);
		return reply("orderId", order.getString("orderId"));
	}

	// ---------- order list and detail ----------

	/**
	 * OrderListResponse: the user's orders of one tab (orderStateType), latest change first, rows
	 * begin to end inclusive, each as OrderItem under "data".
	 */
	static Map<String, Object> orderList(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		int type = request.intParam("orderStateType", LIST_ALL);
		int begin = Math.max(0, request.intParam("begin", 0));
		int end = request.intParam("end", begin + 9);
		List<JSONObject> orders = new ArrayList<JSONObject>();
		for (JSONObject order : request.state().listWhere("orders", "userId", user.getString("userId"))) {
			if (type == LIST_ALL || listOf(order) == type) {
				orders.add(order);
			}
		}
		Collections.sort(orders, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(changeTime(b), changeTime(a));
			}
		});
		JSONArray data = new JSONArray();
		for (int i = begin; i <= end && i < orders.size(); i++) {
			data.add(orderItem(request.state(), orders.get(i)));
		}
		return reply("data", data);
	}

	/**
	 * The tab an order shows under, decided the way OrderItem words its state: 待验收 while the
	 * current stage or final step awaits acceptance, 待评价 while an accepted step is not
	 * evaluated, 沟通中 up to payment, 服务中 from payment on, else only under 全部.
	 */
	static int listOf(JSONObject order) {
		int state = orderState(order);
		if (state <= 5) {
			return LIST_COMMUNICATING;
		}
		JSONObject step = currentStep(order);
		int payType = step == null ? 0 : step.getIntValue("payType");
		boolean awaiting = step != null && step.getIntValue("payState") == PAY_STATE_AWAITING;
		boolean toEvaluate = step != null && !awaiting && step.getIntValue("evaluationState") == 0;
		boolean stageOrFinal = payType == PAY_STAGE || payType == PAY_FINAL;
		switch (state) {
		case 6:
			return LIST_SERVING;
		case 7:
			return stageOrFinal && awaiting ? LIST_ACCEPT
					: stageOrFinal && toEvaluate ? LIST_EVALUATE : LIST_SERVING;
		case 8:
			return payType == PAY_STAGE && awaiting ? LIST_ACCEPT
					: payType == PAY_STAGE && toEvaluate ? LIST_EVALUATE : LIST_SERVING;
		case 9:
			return payType == PAY_FINAL && awaiting ? LIST_ACCEPT
					: stageOrFinal && toEvaluate ? LIST_EVALUATE : LIST_SERVING;
		case 10:
			return stageOrFinal && toEvaluate ? LIST_EVALUATE : LIST_DONE;
		default:
			return LIST_DONE;
		}
	}

	/**
	 * One OrderItem. The pay fields describe the order's current stage or final step; the amount
	 * is that step's, or the full amount (全款) while the order waits for payment.
	 */
	static JSONObject orderItem(ApiState state, JSONObject order) {
		JSONObject item = new JSONObject();
		item.put("orderId", order.getString("orderId"));
		item.put("orderNo", text(order, "orderNo", order.getString("orderId")));
		item.put("prodId", text(order, "prodId", text(order, "productId", "")));
		item.put("prodName", productName(state, order));
		item.put("labelAmount", amount(order.getString("labelAmount")));
		item.put("actualAmount", amount(order.getString("actualAmount")));
		int orderState = orderState(order);
		item.put("orderState", String.valueOf(orderState));
		item.put("orderApplyTime", applyTime(order));
		item.put("serviceBeginTime", order.getLongValue("serviceBeginTime"));
		item.put("orderStateChangeTime", changeTime(order));
		JSONObject step = currentStep(order);
		if (step != null) {
			item.put("orderPayId", step.getString("orderPayId"));
			item.put("orderPayCreateTime", step.getLongValue("createTime"));
			item.put("orderPayType", step.getString("payType"));
			item.put("orderPayState", step.getString("payState"));
			item.put("orderPayEvaluationState", String.valueOf(step.getIntValue("evaluationState")));
			item.put("amount", step.getDoubleValue("amount"));
		} else {
			JSONObject full = payment(order, PAY_FULL);
			item.put("amount", full == null ? 0 : full.getDoubleValue("amount"));
		}
		String spId = order.getString("spId");
		JSONObject provider = provider(state, spId);
		if (provider != null) {
			item.put("spId", spId);
			item.put("spName", provider.getString("spName"));
			item.put("spLogo", provider.getString("spLogoUrl"));
			item.put("spTel", telephone(order, provider));
		}
		return item;
	}

	/**
	 * OrderSubmit: the order's product, number, state, times and fees, and the personal service
	 * items of a C001 order. prodCode is "" for an order without a product.
	 */
	static Map<String, Object> orderDetail(ApiRequest request) throws ApiError {
		JSONObject order = ownOrder(request, request.param("orderId"));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("orderId", order.getString("orderId"));
		answer.put("orderNo", text(order, "orderNo", order.getString("orderId")));
		answer.put("prodId", text(order, "prodId", text(order, "productId", "")));
		answer.put("prodCode", productCode(request.state(), order));
		answer.put("orderState", orderState(order));
		answer.put("orderApplyTime", applyTime(order));
		answer.put("serviceFee", order.getDoubleValue("serviceFee"));
		answer.put("promotionFeeOfYear", order.getFloatValue("promotionFeeOfYear"));
		answer.put("promotionPeriod", order.getFloatValue("promotionPeriod"));
		if (order.containsKey("personalInfo")) {
			answer.put("personalInfo", order.get("personalInfo"));
		}
		return answer;
	}

	/**
	 * OrderSubmit with serviceFee and spList: the candidate providers while the order is up to
	 * contract confirmation (state 3), afterwards only the chosen one. An order that names a
	 * provider but has no candidates (a plan submitted with a provider) shows that provider as the
	 * user's choice. The fee is the contract amount once there is one.
	 */
	static Map<String, Object> orderProviders(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject order = ownOrder(request, request.param("orderId"));
		boolean chosen = orderState(order) > 3;
		JSONArray spList = new JSONArray();
		List<JSONObject> candidates = objects(order, "candidates");
		if (candidates.isEmpty() && provider(state, order.getString("spId")) != null) {
			JSONObject choice = new JSONObject();
			choice.put("spId", order.getString("spId"));
			choice.put("spChooseType", 1);
			candidates.add(choice);
		}
		for (JSONObject candidate : candidates) {
			String spId = candidate.getString("spId");
			if (chosen && !spId.equals(order.getString("spId"))) {
				continue;
			}
			JSONObject provider = provider(state, spId);
			JSONObject row = new JSONObject();
			row.put("spId", spId);
			row.put("spName", provider == null ? "" : provider.getString("spName"));
			row.put("logoUrl", provider == null ? "" : provider.getString("spLogoUrl"));
			row.put("spArea", provider == null ? "" : provider.getString("spArea"));
			row.put("spPoint", provider == null ? 0 : provider.getFloatValue("spPoint"));
			row.put("spTelephone", candidate.containsKey("spTelephone") ? candidate.getString("spTelephone")
					: provider == null ? "" : provider.getString("spTelephone"));
			row.put("spOffer", candidate.getDoubleValue("spOffer"));
			row.put("spVar", candidate.getFloatValue("spVar"));
			row.put("spChooseType", candidate.getIntValue("spChooseType"));
			row.put("hasContract", candidate.getIntValue("hasContract"));
			spList.add(row);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		String actual = amount(order.getString("actualAmount"));
		answer.put("serviceFee", !actual.isEmpty() ? Double.parseDouble(actual)
				: order.getDoubleValue("serviceFee"));
		answer.put("spList", spList);
		return answer;
	}

	// ---------- contract ----------

	/**
	 * OrderDetailResponse: the contract a candidate provider sent for the order, with the user as
	 * the first party and its pictures (paths relative to the image base address).
	 */
	static Map<String, Object> contractDetail(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		JSONObject order = ownOrder(request, request.param("orderId"));
		String spId = request.param("spId");
		JSONObject contract = contract(order, spId);
		JSONObject provider = provider(request.state(), spId);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("prodName", productName(request.state(), order));
		answer.put("custName", text(user, "nickname", user.getString("userName")));
		answer.put("spName", provider == null ? "" : provider.getString("spName"));
		answer.put("actualAmount", contract.getString("actualAmount"));
		answer.put("firstPay", contract.getFloatValue("firstPay"));
		answer.put("contractBeginTime", contract.getLongValue("contractBeginTime"));
		answer.put("contractEndTime", contract.getLongValue("contractEndTime"));
		JSONArray pics = contract.getJSONArray("pics");
		answer.put("picList", pics == null ? new JSONArray() : pics);
		return answer;
	}

	/**
	 * Confirms the provider's contract of an order awaiting confirmation (state 3): the provider
	 * becomes the order's, the contract amount its fee, and the order waits for the full payment
	 * (state 4) with a 首款 and a 全款 record, both unpaid.
	 */
	static Map<String, Object> confirmContract(ApiRequest request) throws ApiError {
		ApiState state = request.state();
		JSONObject order = ownOrder(request, request.param("orderId"));
		String spId = request.param("spId");
		JSONObject contract = contract(order, spId);
		synchronized (state) {
			if (orderState(order) != 3) {
				throw ApiError.failed("该订单当前不能确认合同");
			}
			long now = System.currentTimeMillis();
			order.put("spId", spId);
			order.put("actualAmount", contract.getString("actualAmount"));
			order.put("serviceFee", Double.parseDouble(contract.getString("actualAmount")));
			order.put("orderState", 4);
			order.put("orderStateChangeTime", now);
			JSONArray payments = order.getJSONArray("payments");
			if (payments == null) {
				payments = new JSONArray();
				order.put("payments", payments);
			}
			payments.add(newPayment(state, PAY_FIRST, contract.getDoubleValue("firstPay"), now));
			payments.add(newPayment(state, PAY_FULL, Double.parseDouble(contract.getString("actualAmount")), now));
		}
		return null;
	}

	private static JSONObject newPayment(ApiState state, int payType, double amount, long now) {
		long id = state.nextId();
		JSONObject payment = new JSONObject();
		payment.put("orderPayId", id);
		payment.put("payNo", "PN" + id);
		payment.put("payType", payType);
		payment.put("amount", amount);
		payment.put("payState", PAY_STATE_AWAITING);
		payment.put("createTime", now);
		return payment;
	}

	// ---------- acceptance, evaluation, complaint ----------

	/**
	 * ErrorInfo. Accepts an awaiting stage or final step (orderPayId, type as its pay type): the
	 * platform may pay the provider. Accepting the final step ends the service (state 10).
	 */
	static Map<String, Object> confirmAcceptance(ApiRequest request) throws ApiError {
		JSONObject order = ownOrder(request, request.param("orderId"));
		synchronized (request.state()) {
			JSONObject step = step(order, request.param("orderPayId"));
			int payType = step == null ? 0 : step.getIntValue("payType");
			if (step == null || payType != PAY_STAGE && payType != PAY_FINAL
					|| step.getIntValue("payState") != PAY_STATE_AWAITING
					|| !String.valueOf(payType).equals(request.param("type"))) {
				throw ApiError.failed("该款项当前无需验收");
			}
			long now = System.currentTimeMillis();
			step.put("payState", PAY_STATE_DONE);
			step.put("payerCheckTime", now);
			order.put("orderStateChangeTime", now);
			if (payType == PAY_FINAL) {
				order.put("orderState", 10);
				order.put("status", "done");
			}
		}
		return null;
	}

	/**
	 * ApiStatusResponse. Stores the evaluation of an accepted, not yet evaluated step, adds it to
	 * the provider's evaluations (好评 "2" for an average of 4 or more, 中评 "1" from 2.5, else 差评
	 * "0") and marks the step evaluated. Each score is 1 to 5.
	 */
	static Map<String, Object> evaluate(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		ApiState state = request.state();
		JSONObject order = ownOrder(request, request.param("orderId"));
		int profession = score(request, "profession_score");
		int communicate = score(request, "communicate_score");
		int service = score(request, "service_score");
		String text = request.param("evaluation", "").trim();
		if (text.isEmpty()) {
			throw ApiError.failed("请填写评价内容");
		}
		long now = System.currentTimeMillis();
		synchronized (state) {
			JSONObject step = step(order, request.param("orderPayId"));
			int payType = step == null ? 0 : step.getIntValue("payType");
			if (step == null || payType != PAY_STAGE && payType != PAY_FINAL
					|| step.getIntValue("payState") == PAY_STATE_AWAITING) {
				throw ApiError.failed("该款项暂不能评价");
			}
			if (step.getIntValue("evaluationState") != 0) {
				throw ApiError.failed("您已评价过该款项");
			}
			step.put("evaluationState", 1);
			order.put("orderStateChangeTime", now);
		}
		JSONObject evaluation = new JSONObject();
		evaluation.put("orderId", order.getString("orderId"));
		evaluation.put("orderPayId", request.param("orderPayId"));
		evaluation.put("userId", user.getString("userId"));
		evaluation.put("spId", order.getString("spId"));
		evaluation.put("type", request.param("type"));
		evaluation.put("source", request.intParam("source", 0));
		evaluation.put("evaluation", text);
		evaluation.put("professionScore", profession);
		evaluation.put("communicateScore", communicate);
		evaluation.put("serviceScore", service);
		evaluation.put("createTime", now);
		state.add("evaluations", evaluation);
		double average = (profession + communicate + service) / 3.0;
		JSONObject spEvaluation = new JSONObject();
		spEvaluation.put("id", "E" + state.nextId());
		spEvaluation.put("spId", order.getString("spId"));
		spEvaluation.put("evaluateLevel", average >= 4 ? "2" : average >= 2.5 ? "1" : "0");
		spEvaluation.put("evaluateTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)));
		spEvaluation.put("evaluator", text(user, "nickname", user.getString("userName")));
		spEvaluation.put("prodName", productName(state, order));
		spEvaluation.put("evaluateContent", text);
		state.add("spEvaluations", spEvaluation);
		return reply("sucMsg", "评价成功");
	}

	private static int score(ApiRequest request, String name) throws ApiError {
		int score = request.intParam(name, 0);
		if (score < 1 || score > 5) {
			throw ApiError.failed("评分应为1到5分");
		}
		return score;
	}

	/**
	 * ErrorInfo. Stores a complaint about a provider of the user's orders (content, mobile of 11
	 * digits starting with 1) and marks it on those of the orders whose current step awaits
	 * acceptance; acceptance stays open until the user confirms it.
	 */
	static Map<String, Object> complain(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		ApiState state = request.state();
		String content = request.param("content", "").trim();
		String mobile = request.param("mobile", "");
		String spId = request.param("spId");
		if (content.isEmpty()) {
			throw ApiError.failed("请输入投诉内容");
		}
		if (!mobile.matches("^1\\d{10}$")) {
			throw ApiError.failed("手机号格式不正确");
		}
		List<JSONObject> orders = new ArrayList<JSONObject>();
		for (JSONObject order : state.listWhere("orders", "userId", user.getString("userId"))) {
			if (spId != null && spId.equals(order.getString("spId"))) {
				orders.add(order);
			}
		}
		if (orders.isEmpty()) {
			throw ApiError.failed("您没有与该服务商的订单");
		}
		JSONObject complaint = new JSONObject();
		complaint.put("userId", user.getString("userId"));
		complaint.put("spId", spId);
		complaint.put("content", content);
		complaint.put("mobile", mobile);
		complaint.put("createTime", System.currentTimeMillis());
		state.add("complaints", complaint);
		synchronized (state) {
			for (JSONObject order : orders) {
				JSONObject step = currentStep(order);
				if (step != null && step.getIntValue("payState") == PAY_STATE_AWAITING) {
					step.put("complaintId", complaint.get("id"));
				}
			}
		}
		return null;
	}

	// ---------- order flow ----------

	/**
	 * OrderFlowResponse: the order number and the steps of the order's way, each reached ("1")
	 * or not ("0"), with sub-stages. Found by orderId alone, as the app sends no token here.
	 */
	static Map<String, Object> orderFlow(ApiRequest request) throws ApiError {
		JSONObject order = null;
		for (JSONObject candidate : request.state().listWhere("orders", "orderId", request.param("orderId"))) {
			order = candidate;
		}
		if (order == null) {
			throw ApiError.failed("订单不存在");
		}
		int s = orderState(order);
		JSONArray data = new JSONArray();
		data.add(flowStep("提交订单", "下单时间 "
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(applyTime(order))), true));
		data.add(flowStep("平台沟通", "平台为您联系服务商，协商服务条款", s >= 2,
				stage("平台联系", s >= 1), stage("服务商报价", s >= 2)));
		data.add(flowStep("确认合同", "确认服务商提交的合同", s >= 4,
				stage("合同待确认", s >= 3), stage("合同已确认", s >= 4)));
		JSONObject first = payment(order, PAY_FIRST);
		JSONObject full = payment(order, PAY_FULL);
		data.add(flowStep("支付托管金额", "款项由平台托管，验收后打款给服务商", s >= 6,
				first == null ? null : stage("首款", first.getIntValue("payState") == PAY_STATE_DONE),
				full == null ? null : stage("全款", full.getIntValue("payState") == PAY_STATE_DONE)));
		JSONObject service = flowStep("服务中", "服务商按合同提供服务，阶段款与尾款经您验收后支付", s >= 7);
		for (JSONObject payment : objects(order, "payments")) {
			int payType = payment.getIntValue("payType");
			if (payType != PAY_STAGE && payType != PAY_FINAL) {
				continue;
			}
			boolean done = payment.getIntValue("payState") == PAY_STATE_DONE;
			service.getJSONArray("stage").add(stage(payType == PAY_STAGE ? "阶段验收" : "尾款验收", done));
			if (payment.containsKey("complaintId") && !done) {
				service.getJSONArray("stage").add(stage("投诉处理中", true));
			}
			if (done) {
				service.getJSONArray("stage").add(stage("评价", payment.getIntValue("evaluationState") != 0));
			}
		}
		data.add(service);
		data.add(s == 11 ? flowStep("服务已关闭", "", true)
				: flowStep("服务完成", "尾款验收后服务完成", s >= 10));
		Map<String, Object> answer = reply("data", data);
		answer.put("orderNo", text(order, "orderNo", order.getString("orderId")));
		return answer;
	}

	private static JSONObject flowStep(String name, String desc, boolean reached, JSONObject... stages) {
		JSONObject step = new JSONObject();
		step.put("stateName", name);
		step.put("stateDesc", desc);
		step.put("state", reached ? "1" : "0");
		JSONArray list = new JSONArray();
		for (JSONObject stage : stages) {
			if (stage != null) {
				list.add(stage);
			}
		}
		step.put("stage", list);
		return step;
	}

	private static JSONObject stage(String name, boolean reached) {
		JSONObject stage = new JSONObject();
		stage.put("stageName", name);
		stage.put("stage", reached ? "1" : "0");
		return stage;
	}

	// ---------- payment ----------

	/**
	 * PayRecordListResponse: the order's payment records of the listed types ("1,5"; all when
	 * empty) under "data".
	 */
	static Map<String, Object> payInfo(ApiRequest request) throws ApiError {
		JSONObject order = ownOrder(request, request.param("orderId"));
		String types = "," + request.param("payType", "").replace(" ", "") + ",";
		String orderId = order.getString("orderId");
		JSONArray data = new JSONArray();
		for (JSONObject payment : objects(order, "payments")) {
			if (!",,".equals(types) && !types.contains("," + payment.getIntValue("payType") + ",")) {
				continue;
			}
			JSONObject record = new JSONObject();
			record.put("orderPayId", payment.getIntValue("orderPayId"));
			// PayRecord reads the order id as a number: a text id is left out.
			if (orderId.matches("\\d{1,9}")) {
				record.put("orderId", Integer.parseInt(orderId));
			}
			record.put("payNo", payment.getString("payNo"));
			record.put("payType", payment.getIntValue("payType"));
			record.put("payState", payment.getIntValue("payState"));
			record.put("amount", payment.getDoubleValue("amount"));
			record.put("payTime", payment.getLongValue("payTime"));
			record.put("evaluationState", payment.getIntValue("evaluationState"));
			data.add(record);
		}
		return reply("data", data);
	}

	/**
	 * PayOrderResponse with a WeChat prepay id for an unpaid record of the user (orderNo is its
	 * payNo) whose amount in fen is the fee sent. The prepay order is stored in "prepays".
	 */
	static Map<String, Object> wechatPrepay(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		JSONObject payment = ownPayment(request, request.param("orderNo"));
		if (payment.getIntValue("payState") == PAY_STATE_DONE) {
			throw ApiError.failed("该订单已支付");
		}
		long fee = Math.round(payment.getDoubleValue("amount") * 100);
		if (!String.valueOf(fee).equals(request.param("fee"))) {
			throw ApiError.failed("支付金额不符");
		}
		JSONObject prepay = new JSONObject();
		prepay.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
		prepay.put("payNo", payment.getString("payNo"));
		prepay.put("fee", fee);
		prepay.put("nonceStr", request.param("nonceStr"));
		prepay.put("pfType", request.param("pfType"));
		prepay.put("userId", user.getString("userId"));
		prepay.put("createTime", System.currentTimeMillis());
		request.state().add("prepays", prepay);
		return reply("prepayId", prepay.getString("prepayId"));
	}

	/**
	 * PayOrderResponse: success only when the record (orderNo is its payNo) is paid; an unpaid one
	 * answers an error.
	 */
	static Map<String, Object> payResult(ApiRequest request) throws ApiError {
		JSONObject payment = ownPayment(request, request.param("orderNo"));
		if (payment.getIntValue("payState") != PAY_STATE_DONE) {
			throw ApiError.failed("订单尚未支付");
		}
		return null;
	}

	// ---------- helpers ----------

	/**
	 * The token user's order with that id; refused when it is not one of theirs.
	 */
	static JSONObject ownOrder(ApiRequest request, String orderId) throws ApiError {
		JSONObject user = request.user();
		for (JSONObject order : request.state().listWhere("orders", "orderId", orderId)) {
			if (user.getString("userId").equals(order.getString("userId"))) {
				return order;
			}
		}
		throw ApiError.failed("订单不存在");
	}

	private static JSONObject ownPayment(ApiRequest request, String payNo) throws ApiError {
		JSONObject user = request.user();
		for (JSONObject order : request.state().listWhere("orders", "userId", user.getString("userId"))) {
			for (JSONObject payment : objects(order, "payments")) {
				if (payNo != null && payNo.equals(payment.getString("payNo"))) {
					return payment;
				}
			}
		}
		throw ApiError.failed("支付单不存在");
	}

	/**
	 * The order's state: its orderState, else (a released need) 7 while serving, 10 when done,
	 * 0 otherwise.
	 */
	static int orderState(JSONObject order) {
		if (order.containsKey("orderState")) {
			return order.getIntValue("orderState");
		}
		String status = order.getString("status");
		return "serving".equals(status) ? 7 : "done".equals(status) ? 10 : 0;
	}

	/**
	 * The latest stage or final payment step, or null.
	 */
	static JSONObject currentStep(JSONObject order) {
		JSONObject current = null;
		for (JSONObject payment : objects(order, "payments")) {
			int payType = payment.getIntValue("payType");
			if (payType == PAY_STAGE || payType == PAY_FINAL) {
				current = payment;
			}
		}
		return current;
	}

	private static JSONObject step(JSONObject order, String orderPayId) {
		for (JSONObject payment : objects(order, "payments")) {
			if (orderPayId != null && orderPayId.equals(payment.getString("orderPayId"))) {
				return payment;
			}
		}
		return null;
	}

	private static JSONObject payment(JSONObject order, int payType) {
		JSONObject found = null;
		for (JSONObject payment : objects(order, "payments")) {
			if (payment.getIntValue("payType") == payType) {
				found = payment;
			}
		}
		return found;
	}

	/**
	 * The contract a candidate provider sent for the order.
	 */
	private static JSONObject contract(JSONObject order, String spId) throws ApiError {
		for (JSONObject candidate : objects(order, "candidates")) {
			if (spId != null && spId.equals(candidate.getString("spId"))
					&& candidate.getIntValue("hasContract") == 1 && candidate.containsKey("contract")) {
				return candidate.getJSONObject("contract");
			}
		}
		throw ApiError.failed("该服务商尚未提交合同");
	}

	private static JSONObject provider(ApiState state, String spId) {
		if (spId == null || spId.isEmpty() || "0".equals(spId)) {
			return null;
		}
		List<JSONObject> providers = state.listWhere("providers", "spId", spId);
		return providers.isEmpty() ? null : providers.get(0);
	}

	private static String telephone(JSONObject order, JSONObject provider) {
		for (JSONObject candidate : objects(order, "candidates")) {
			if (candidate.containsKey("spTelephone")
					&& candidate.getString("spId").equals(order.getString("spId"))) {
				return candidate.getString("spTelephone");
			}
		}
		return provider.getString("spTelephone");
	}

	/**
	 * The order's product name, else the name of its productId in "products", else "".
	 */
	private static String productName(ApiState state, JSONObject order) {
		if (order.containsKey("prodName")) {
			return order.getString("prodName");
		}
		List<JSONObject> products = state.listWhere("products", "productId", order.get("productId"));
		return products.isEmpty() ? "" : text(products.get(0), "name", "");
	}

	private static String productCode(ApiState state, JSONObject order) {
		if (order.containsKey("prodCode")) {
			return order.getString("prodCode");
		}
		List<JSONObject> products = state.listWhere("products", "productId", order.get("productId"));
		return products.isEmpty() ? "" : text(products.get(0), "code", "");
	}

	/**
	 * orderApplyTime, else the createTime text ("yyyy-MM-dd HH:mm:ss") of a released need.
	 */
	private static long applyTime(JSONObject order) {
		if (order.containsKey("orderApplyTime")) {
			return order.getLongValue("orderApplyTime");
		}
		String created = order.getString("createTime");
		if (created != null) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created).getTime();
			} catch (ParseException e) {
				return 0;
			}
		}
		return 0;
	}

	private static long changeTime(JSONObject order) {
		return order.containsKey("orderStateChangeTime") ? order.getLongValue("orderStateChangeTime")
				: applyTime(order);
	}

	private static List<JSONObject> objects(JSONObject item, String name) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		JSONArray array = item.getJSONArray(name);
		for (int i = 0; array != null && i < array.size(); i++) {
			result.add(array.getJSONObject(i));
		}
		return result;
	}

	private static String text(JSONObject item, String name, String fallback) {
		String value = item.getString(name);
		return value == null || value.isEmpty() ? fallback : value;
	}

	/**
	 * The number a price text starts with ("3000元/月" gives "3000"), or "" (shown as 面议): the
	 * app reads the order's amounts as numbers.
	 */
	private static String amount(String price) {
		Matcher number = Pattern.compile("^\\s*(\\d+(\\.\\d+)?)").matcher(price == null ? "" : price);
		return number.find() ? number.group(1) : "";
	}

	private static Map<String, Object> reply(String name, Object value) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put(name, value);
		return answer;
	}
}
