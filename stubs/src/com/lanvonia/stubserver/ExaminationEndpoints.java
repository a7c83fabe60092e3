// Stand-in for the app's API server: the account examination (体检) and its problem items' detail and repair endpoints.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The account examination: its settings and start, the run that the app polls until it ends, the
 * report (problem items and the seven scores) and the task submitted from it, and each problem
 * item's detail list with the changes the app sends from there (bids, match types, negative words,
 * added keywords, one-click bid optimization).
 * <p/>
 * The accounts come from examination-seed.json ("examAccounts", one per userId, and the rules in
 * "examConfig"). A run is stored in "examinations", one record per user, which ToolEndpoints'
 * /api/examination/status also reads: state "heing" until runSeconds have passed, then "finished"
 * with befscore and the report worked out from the account at that moment, or "failed" for a user
 * without an account. A run starts from /api/examination/start (the settings screen and the
 * message list) or from the report poll when the user's latest run is from an earlier day (the
 * start screen goes straight to the waiting screen). Settings are kept in "examinationSettings",
 * tasks in "examinationTasks", one-click optimizations in "priceOptimizations" and every change
 * sent from a detail screen in "promotionChanges"; the changes are also applied to the account,
 * so later detail lists, price checks and examinations reflect them.
 * <p/>
 * qitem numbers (the report's problem items): 1 高风险搜索词, 2 出价虚高, 3 恶意点击风险,
 * 4 推广地域设置异常, 5 推广网址打开异常, 6 优质词左侧占比小, 7 无效创意数量占比, 8 关键词数低于同行,
 * 9 高消费危险词, 10 关键词平均排名较低, 11 关键词匹配方式设置不合理, 12 热门词排名差, 13 错失热词机会,
 * 14 关键词不宜推广, 15 创意不宜推广, 16 创意通配符内词语不一致. Scores (sitem): 1 账户结构,
 * 2 关键词质量度, 3 消费策略, 4 投放评估, 5 关键词策略, 6 创意策略, 7 资金虚耗.
 * register(ApiServer) is meant to be called from ApiServer.registerAll.
 */
public final class ExaminationEndpoints {

	static final String SEED_RESOURCE = "com/lanvonia/stubserver/examination-seed.json";

	/** One lock for all of this area's handlers: they read and change the accounts in place. */
	private static final Object LOCK = new Object();

	private static final String[] MATCH_TYPE_NAMES = { "", "精确匹配", "广泛匹配", "", "短语-核心包含",
			"短语-同义包含", "短语-精确包含" };

	private ExaminationEndpoints() {
	}

	public static void register(ApiServer server) {
		AreaSeed.load(server.getState(), SEED_RESOURCE);
		String[][] routes = {
				{ "/api/examination/start", "start" },
				{ "/api/examination/report", "report" },
				{ "/api/examination/area", "area" },
				{ "/api/examination/adgroup", "adgroup" },
				{ "/api/examination/task/add", "task" },
				{ "/api/promotion/detail", "detail" },
				{ "/api/promotion/areaSetting/abnormal", "areaAbnormal" },
				{ "/api/promotion/negativeWords", "negativeWords" },
				{ "/api/promotion/negativeWords/set", "setNegativeWords" },
				{ "/api/promotion/keywords/submit", "negateKeywords" },
				{ "/api/promotion/keywords/add", "addKeywords" },
				{ "/api/promotion/bid/adjust", "adjustBid" },
				{ "/api/promotion/matchType/adjust", "adjustMatchType" },
				{ "/api/promotion/priceHigh/analysis", "priceAnalysis" },
				{ "/api/promotion/priceHigh/optimize", "priceOptimize" },
				{ "/api/promotion/website/info", "websiteInfo" } };
		for (String[] route : routes) {
			server.on(route[0], new Route(route[1]));
		}
	}

	private static final class Route implements Endpoint {
		private final String name;

		Route(String name) {
			this.name = name;
		}

		@Override
		public Map<String, Object> handle(ApiRequest request) throws ApiError {
			synchronized (LOCK) {
				JSONObject user = request.user();
				if ("start".equals(name)) {
					return start(request, user);
				} else if ("report".equals(name)) {
					return report(request, user);
				} else if ("area".equals(name)) {
					return area(request, user);
				} else if ("adgroup".equals(name)) {
					return adgroups(request, user);
				} else if ("task".equals(name)) {
					return addTask(request, user);
				} else if ("detail".equals(name)) {
					return detail(request, user);
				} else if ("areaAbnormal".equals(name)) {
					return areaAbnormal(request, user);
				} else if ("negativeWords".equals(name)) {
					return negativeWords(request, user);
				} else if ("setNegativeWords".equals(name)) {
					return setNegativeWords(request, user, "setNegativeWords");
				} else if ("negateKeywords".equals(name)) {
					return setNegativeWords(request, user, "negateKeywords");
				} else if ("addKeywords".equals(name)) {
					return addKeywords(request, user);
				} else if ("adjustBid".equals(name)) {
					return adjustBid(request, user);
				} else if ("adjustMatchType".equals(name)) {
					return adjustMatchType(request, user);
				} else if ("priceAnalysis".equals(name)) {
					return priceAnalysis(request, user);
				} else if ("priceOptimize".equals(name)) {
					return priceOptimize(request, user);
				} else {
					return websiteInfo(request, user);
				}
			}
		}
	}

	// ---------- examination runs ----------

	/**
	 * Answers as ToolRecord. A request with a region (the settings screen) stores the settings
	 * first. A run of today is answered as it stands; otherwise a new run starts, unless the user
	 * has neither settings nor an earlier run, which answers type true (the settings come first).
	 */
	static Map<String, Object> start(ApiRequest request, JSONObject user) {
		ApiState state = request.state();
		String userId = user.getString("userId");
		if (request.param("region") != null) {
			JSONObject settings = new JSONObject();
			settings.put("userId", userId);
			settings.put("region", request.param("region").trim());
			settings.put("competitorUrl", request.param("competitorUrl", "").trim());
			settings.put("mobile", request.param("mobile", "").trim());
			settings.put("savedAt", System.currentTimeMillis());
			state.put("examinationSettings", "userId", settings);
		}
		JSONObject run = latestRun(state, userId);
		if (run == null || !isToday(run.getLongValue("befpedate"))) {
			if (run == null && settings(state, userId) == null) {
				Map<String, Object> answer = new LinkedHashMap<String, Object>();
				answer.put("state", "");
				answer.put("type", true);
				answer.put("befpedate", 0L);
				answer.put("befscore", 0.0);
				return answer;
			}
			run = startRun(state, userId);
		}
		progress(state, run);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("state", run.getString("state"));
		answer.put("type", false);
		answer.put("befpedate", run.getLongValue("befpedate"));
		answer.put("befscore", run.getDoubleValue("befscore"));
		return answer;
	}

	/**
	 * Answers as ScoreResult: type 1 while the run goes on, type 0 with the report once it has
	 * ended; a failed run answers its reason as an error. A user whose latest run is from an
	 * earlier day (or who has none) gets a new run.
	 */
	static Map<String, Object> report(ApiRequest request, JSONObject user) throws ApiError {
		ApiState state = request.state();
		String userId = user.getString("userId");
		JSONObject run = latestRun(state, userId);
		if (run == null || !isToday(run.getLongValue("befpedate"))) {
			run = startRun(state, userId);
		}
		progress(state, run);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		if ("heing".equals(run.getString("state"))) {
			answer.put("type", 1);
			return answer;
		}
		if ("failed".equals(run.getString("state"))) {
			throw ApiError.failed(run.getString("failReason"));
		}
		JSONObject report = run.getJSONObject("report");
		answer.put("type", 0);
		answer.put("tscore", report.getDoubleValue("tscore"));
		answer.put("compare", report.getString("compare"));
		answer.put("roiflag", report.getIntValue("roiflag"));
		answer.put("task", state.listWhere("examinationTasks", "runId", run.get("runId")).isEmpty() ? 0 : 1);
		answer.put("scores", report.getJSONArray("scores"));
		answer.put("datas", report.getJSONArray("datas"));
		return answer;
	}

	private static JSONObject startRun(ApiState state, String userId) {
		JSONObject settings = settings(state, userId);
		JSONObject account = account(state, userId);
		long now = System.currentTimeMillis();
		JSONObject run = new JSONObject();
		run.put("userId", userId);
		run.put("runId", state.nextId());
		run.put("state", "heing");
		run.put("befpedate", now);
		run.put("befscore", 0.0);
		run.put("finishAt", now + config(state).getLongValue("runSeconds") * 1000L);
		run.put("region", region(settings, account));
		run.put("competitorUrl", settings == null ? "" : settings.getString("competitorUrl"));
		run.put("mobile", settings == null ? "" : settings.getString("mobile"));
		return state.put("examinations", "userId", run);
	}

	/**
	 * Ends a run whose time is up: the report is worked out from the account as it is now. A run
	 * without a runId or finishAt (a seeded one) gets them here; a finished one without a report
	 * gets its report worked out now.
	 */
	private static void progress(ApiState state, JSONObject run) {
		if (!run.containsKey("runId")) {
			run.put("runId", state.nextId());
		}
		if (!run.containsKey("finishAt")) {
			run.put("finishAt", run.getLongValue("befpedate") + config(state).getLongValue("runSeconds") * 1000L);
		}
		String current = run.getString("state");
		boolean due = "heing".equals(current) && System.currentTimeMillis() >= run.getLongValue("finishAt");
		boolean unreported = "finished".equals(current) && run.getJSONObject("report") == null;
		if (!due && !unreported) {
			return;
		}
		JSONObject account = account(state, run.getString("userId"));
		if (account == null) {
			run.put("state", "failed");
			run.put("befscore", 0.0);
			run.put("failReason", "没有获取到您的百度推广账户数据，请绑定百度推广账户后再体检");
			return;
		}
		if (run.getString("region") == null) {
			run.put("region", region(settings(state, run.getString("userId")), account));
		}
		JSONObject report = buildReport(account, config(state), run.getString("region"));
		run.put("report", report);
		run.put("befscore", report.getDoubleValue("tscore"));
		run.put("state", "finished");
	}

	private static JSONObject latestRun(ApiState state, String userId) {
		List<JSONObject> runs = state.listWhere("examinations", "userId", userId);
		return runs.isEmpty() ? null : runs.get(runs.size() - 1);
	}

	private static JSONObject settings(ApiState state, String userId) {
		List<JSONObject> found = state.listWhere("examinationSettings", "userId", userId);
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	private static String region(JSONObject settings, JSONObject account) {
		if (settings != null && settings.getString("region") != null && !settings.getString("region").isEmpty()) {
			return settings.getString("region");
		}
		return account == null ? "" : account.getString("area");
	}

	static boolean isToday(long millis) {
		return millis >= startOfToday();
	}

	private static long startOfToday() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Answers as AreaUrlResult: the chosen area (from the settings, else the account's main one),
	 * all areas the account can choose and its promoted site.
	 */
	static Map<String, Object> area(ApiRequest request, JSONObject user) throws ApiError {
		JSONObject account = requireAccount(request.state(), user);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("area", region(settings(request.state(), user.getString("userId")), account));
		answer.put("total", account.getJSONArray("areas"));
		answer.put("url", account.getString("url"));
		return answer;
	}

	/**
	 * Answers as AnalystListResult: each ad group with its keywords.
	 */
	static Map<String, Object> adgroups(ApiRequest request, JSONObject user) throws ApiError {
		JSONObject account = requireAccount(request.state(), user);
		List<Object> datas = new ArrayList<Object>();
		for (JSONObject group : objects(account, "adgroups")) {
			List<String> words = new ArrayList<String>();
			for (JSONObject keyword : objects(account, "keywords")) {
				if (keyword.getLongValue("adGroupId") == group.getLongValue("adGroupId")) {
					words.add(keyword.getString("keyword"));
				}
			}
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("adgroupnName", group.getString("adGroup"));
			item.put("keywords", words);
			datas.add(item);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("datas", datas);
		return answer;
	}

	/**
	 * Stores the problems the user hands to the analyst, with the run they belong to; the report
	 * then answers task 1. Answers as OperationResult.
	 */
	static Map<String, Object> addTask(ApiRequest request, JSONObject user) throws ApiError {
		String content = request.param("content");
		if (content == null || content.trim().isEmpty()) {
			throw ApiError.failed("没有需要提交的体检问题");
		}
		JSONObject run = latestRun(request.state(), user.getString("userId"));
		JSONObject task = new JSONObject();
		task.put("userId", user.getString("userId"));
		task.put("runId", run == null ? null : run.get("runId"));
		task.put("taskType", request.param("taskType"));
		task.put("content", content);
		task.put("submitTime", System.currentTimeMillis());
		request.state().add("examinationTasks", task);
		return status("提交成功");
	}

	// ---------- the report ----------

	/**
	 * Finds the account's problems and scores them. Each problem takes points off the scores it
	 * bears on; tscore is the mean of the seven, compare the share of peers it beats.
	 */
	static JSONObject buildReport(JSONObject account, JSONObject cfg, String region) {
		int[] scores = { 0, 100, 100, 100, 100, 100, 100, 100 };
		JSONArray datas = new JSONArray();

		List<JSONObject> risky = highRiskTerms(account, cfg);
		if (!risky.isEmpty()) {
			double cost = 0;
			for (JSONObject term : risky) {
				cost += term.getDoubleValue("cost");
			}
			problem(datas, 1, String.format(Locale.US, "发现%d个高风险搜索词，近7天共消费%.2f元却没有转化", risky.size(), cost));
			scores[5] -= 10;
			scores[7] -= 15;
		}
		List<JSONObject> highPrice = highPriceKeywords(account, cfg);
		if (!highPrice.isEmpty()) {
			problem(datas, 2, String.format(Locale.US, "%d个关键词出价高于保持当前排名所需，每次点击最多可节省%.2f元",
					highPrice.size(), maxSaving(highPrice)));
			scores[3] -= 15;
		}
		List<JSONObject> clicks = objects(account, "maliciousClicks");
		if (!clicks.isEmpty()) {
			int count = 0;
			for (JSONObject click : clicks) {
				count += click.getIntValue("clickCount");
			}
			problem(datas, 3, String.format(Locale.US, "近7天发现%d次疑似恶意点击，涉及%d个IP", count, clicks.size()));
			scores[7] -= 15;
		}
		List<JSONObject> plans = abnormalPlans(account, region);
		if (!plans.isEmpty()) {
			problem(datas, 4, String.format(Locale.US, "%d个推广计划的推广地域没有覆盖您的主要推广地域“%s”", plans.size(), region));
			scores[1] -= 15;
		}
		if (!account.getBooleanValue("urlReachable")) {
			problem(datas, 5, "推广网址" + account.getString("url") + "无法正常打开，点击将无法转化");
			scores[4] -= 20;
		}
		double leftShare = leftShare(account, cfg);
		if (leftShare >= 0 && leftShare < cfg.getDoubleValue("leftShareMin")) {
			problem(datas, 6, String.format(Locale.US, "优质关键词中只有%d%%排在左侧", Math.round(leftShare * 100)));
			scores[2] -= 15;
		}
		JSONObject creatives = account.getJSONObject("creatives");
		if (creatives != null && creatives.getIntValue("total") > 0) {
			double invalid = creatives.getDoubleValue("invalid") / creatives.getDoubleValue("total");
			if (invalid > cfg.getDoubleValue("invalidCreativeMax")) {
				problem(datas, 7, String.format(Locale.US, "无效创意%d个，占全部创意的%d%%", creatives.getIntValue("invalid"),
						Math.round(invalid * 100)));
				scores[6] -= 15;
			}
		}
		int lessPercent = lessThanPeerPercent(account);
		if (lessPercent > 0) {
			problem(datas, 8, String.format(Locale.US, "您的关键词数比同行平均关键词数少%d%%", lessPercent));
			scores[1] -= 10;
			scores[5] -= 10;
		}
		List<JSONObject> dangerous = dangerousKeywords(account, cfg);
		if (!dangerous.isEmpty()) {
			double cost = 0;
			for (JSONObject keyword : dangerous) {
				cost += keyword.getDoubleValue("cost");
			}
			problem(datas, 9, String.format(Locale.US, "%d个关键词近7天共消费%.2f元却没有转化", dangerous.size(), cost));
			scores[3] -= 15;
			scores[7] -= 10;
		}
		double avgRank = averageRank(account);
		if (avgRank > cfg.getDoubleValue("avgRankMax")) {
			problem(datas, 10, String.format(Locale.US, "关键词平均排名为%.1f，低于同行", avgRank));
			scores[2] -= 10;
			scores[4] -= 5;
		}
		List<JSONObject> keywords = activeKeywords(account);
		int broad = 0;
		for (JSONObject keyword : keywords) {
			if (keyword.getIntValue("matchType") == 2) {
				broad++;
			}
		}
		if (!keywords.isEmpty() && broad / (double) keywords.size() > cfg.getDoubleValue("broadShareMax")) {
			problem(datas, 11, String.format(Locale.US, "%d个关键词使用广泛匹配，占%d%%，容易带来无效点击", broad,
					Math.round(broad * 100.0 / keywords.size())));
			scores[1] -= 10;
		}
		List<JSONObject> badHot = badRankHotKeywords(account, cfg);
		if (!badHot.isEmpty()) {
			problem(datas, 12, String.format(Locale.US, "%d个热门词平均排名在第%d位之后", badHot.size(), cfg.getIntValue("hotRankMax")));
			scores[4] -= 15;
		}
		List<JSONObject> missed = missedHotWords(account);
		if (!missed.isEmpty()) {
			problem(datas, 13, String.format(Locale.US, "%d个热门词同行已在投放，您还没有购买", missed.size()));
			scores[5] -= 15;
		}
		if (account.getIntValue("unsuitableKeywords") > 0) {
			problem(datas, 14, account.getIntValue("unsuitableKeywords") + "个关键词含有不宜推广的内容");
			scores[2] -= 10;
		}
		if (creatives != null && creatives.getIntValue("unsuitable") > 0) {
			problem(datas, 15, creatives.getIntValue("unsuitable") + "条创意含有不宜推广的内容");
			scores[6] -= 10;
		}
		if (creatives != null && creatives.getIntValue("wildcardMismatch") > 0) {
			problem(datas, 16, creatives.getIntValue("wildcardMismatch") + "条创意通配符内的词语与关键词不一致");
			scores[6] -= 10;
		}

		JSONArray scoreItems = new JSONArray();
		int sum = 0;
		for (int sitem = 1; sitem <= 7; sitem++) {
			JSONObject item = new JSONObject();
			item.put("sitem", sitem);
			item.put("score", (double) scores[sitem]);
			scoreItems.add(item);
			sum += scores[sitem];
		}
		double tscore = Math.round(sum * 10.0 / 7) / 10.0;
		long beaten = Math.max(1, Math.min(99, Math.round(tscore * 0.9)));

		double cost = 0;
		for (JSONObject keyword : keywords) {
			cost += keyword.getDoubleValue("cost");
		}
		JSONObject report = new JSONObject();
		report.put("datas", datas);
		report.put("scores", scoreItems);
		report.put("tscore", tscore);
		report.put("compare", beaten + "%");
		report.put("roiflag", cost > 0 ? 1 : 0);
		return report;
	}

	private static void problem(JSONArray datas, int qitem, String info) {
		JSONObject item = new JSONObject();
		item.put("qitem", qitem);
		item.put("info", info);
		datas.add(item);
	}

	// ---------- problem finders (on the account as it is now) ----------

	/** Keywords not set as negative words in their ad group. */
	private static List<JSONObject> activeKeywords(JSONObject account) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject keyword : objects(account, "keywords")) {
			if (!isNegative(account, keyword.getString("keyword"), keyword.getLongValue("adGroupId"))) {
				result.add(keyword);
			}
		}
		return result;
	}

	/**
	 * Search terms that cost at least riskCost in 7 days without a conversion, unless a negative
	 * word blocks them or they were added as keywords of their ad group.
	 */
	static List<JSONObject> highRiskTerms(JSONObject account, JSONObject cfg) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject term : objects(account, "searchTerms")) {
			JSONObject keyword = keyword(account, term.getLongValue("keywordId"));
			long adGroupId = keyword == null ? 0 : keyword.getLongValue("adGroupId");
			String word = term.getString("searchWord");
			if (term.getIntValue("conversions") == 0 && term.getDoubleValue("cost") >= cfg.getDoubleValue("riskCost")
					&& !isNegative(account, word, adGroupId) && keyword(account, word, adGroupId) == null) {
				result.add(term);
			}
		}
		return result;
	}

	/** Keywords bid more than highPriceRatio times the price that keeps their rank. */
	static List<JSONObject> highPriceKeywords(JSONObject account, JSONObject cfg) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject keyword : activeKeywords(account)) {
			if (keyword.getDoubleValue("rankPrice") > 0
					&& keyword.getDoubleValue("price") > keyword.getDoubleValue("rankPrice") * cfg.getDoubleValue("highPriceRatio")) {
				result.add(keyword);
			}
		}
		return result;
	}

	private static double maxSaving(List<JSONObject> keywords) {
		double max = 0;
		for (JSONObject keyword : keywords) {
			max = Math.max(max, keyword.getDoubleValue("price") - keyword.getDoubleValue("rankPrice"));
		}
		return max;
	}

	/** Plans whose areas cover neither the region nor the whole country. */
	static List<JSONObject> abnormalPlans(JSONObject account, String region) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject plan : objects(account, "plans")) {
			JSONArray areas = plan.getJSONArray("areas");
			if (areas == null || (!areas.contains(region) && !areas.contains("全国"))) {
				result.add(plan);
			}
		}
		return result;
	}

	/** The share of keywords of quality 4 and up that rank within leftRankMax; -1 with none. */
	private static double leftShare(JSONObject account, JSONObject cfg) {
		int good = 0;
		int left = 0;
		for (JSONObject keyword : activeKeywords(account)) {
			if (keyword.getIntValue("quality") >= 4 && keyword.getIntValue("show") > 0) {
				good++;
				if (keyword.getDoubleValue("avgRank") <= cfg.getDoubleValue("leftRankMax")) {
					left++;
				}
			}
		}
		return good == 0 ? -1 : left / (double) good;
	}

	/** How many percent fewer keywords the account has than its peers on average; 0 if not fewer. */
	static int lessThanPeerPercent(JSONObject account) {
		int peer = account.getIntValue("peerKeywordAvg");
		int mine = activeKeywords(account).size();
		if (peer <= 0 || mine >= peer) {
			return 0;
		}
		return (int) Math.round((peer - mine) * 100.0 / peer);
	}

	/** Keywords that cost at least dangerCost in 7 days without a conversion. */
	static List<JSONObject> dangerousKeywords(JSONObject account, JSONObject cfg) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject keyword : activeKeywords(account)) {
			if (keyword.getIntValue("conversions") == 0 && keyword.getDoubleValue("cost") >= cfg.getDoubleValue("dangerCost")) {
				result.add(keyword);
			}
		}
		return result;
	}

	/** The mean rank of the keywords that were shown; 0 with none. */
	private static double averageRank(JSONObject account) {
		double sum = 0;
		int count = 0;
		for (JSONObject keyword : activeKeywords(account)) {
			if (keyword.getIntValue("show") > 0) {
				sum += keyword.getDoubleValue("avgRank");
				count++;
			}
		}
		return count == 0 ? 0 : sum / count;
	}

	/** Hot keywords ranking below hotRankMax. */
	static List<JSONObject> badRankHotKeywords(JSONObject account, JSONObject cfg) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject keyword : activeKeywords(account)) {
			if (keyword.getBooleanValue("hot") && keyword.getDoubleValue("avgRank") > cfg.getDoubleValue("hotRankMax")) {
				result.add(keyword);
			}
		}
		return result;
	}

	/** The industry's hot words that are none of the account's keywords. */
	static List<JSONObject> missedHotWords(JSONObject account) {
		Set<String> bought = new LinkedHashSet<String>();
		for (JSONObject keyword : activeKeywords(account)) {
			bought.add(keyword.getString("keyword"));
		}
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject word : objects(account, "hotWords")) {
			if (!bought.contains(word.getString("keyword"))) {
				result.add(word);
			}
		}
		return result;
	}

	// ---------- detail lists ----------

	/**
	 * Answers as PromotionListResult: qdatas (key1 to key8, key3 the plan and ad group) for a page
	 * of the qitem's rows, with bottom, content and url where the screen shows them.
	 */
	static Map<String, Object> detail(ApiRequest request, JSONObject user) throws ApiError {
		ApiState state = request.state();
		JSONObject account = requireAccount(state, user);
		JSONObject cfg = config(state);
		int qitem = request.intParam("qitem", 0);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		String bottom = "";
		String content = "";
		String url = "";
		switch (qitem) {
		case 1:
			for (JSONObject term : highRiskTerms(account, cfg)) {
				JSONObject keyword = keyword(account, term.getLongValue("keywordId"));
				rows.add(row(term.getString("searchWord"), keyword == null ? "" : keyword.getString("keyword"),
						campaignInfo(account, keyword == null ? 0 : keyword.getLongValue("adGroupId")),
						term.getString("show"), term.getString("click"), money(term.getDoubleValue("cost")), null, null));
			}
			bottom = "以上搜索词近7天有消费却没有带来转化，建议设为否定词；有价值的搜索词可添加为关键词";
			break;
		case 2:
			for (JSONObject rank : objects(account, "ensureRank")) {
				rows.add(row(rank.getString("keyword"), rank.getString("rule"), null, null, null, null, null, null));
			}
			break;
		case 3:
			int count = 0;
			for (JSONObject click : objects(account, "maliciousClicks")) {
				count += click.getIntValue("clickCount");
				rows.add(row(click.getBooleanValue("isNew") ? "1" : "0", click.getString("keyword"), null,
						click.getString("stayTime"), click.getString("ip"), click.getString("clickCount"), null, null));
			}
			content = rows.isEmpty() ? "近7天没有发现恶意点击"
					: String.format(Locale.US, "近7天共发现%d次疑似恶意点击，涉及%d个IP，已为您自动拦截", count, rows.size());
			url = tutorialPage(account);
			break;
		case 8:
			int mine = activeKeywords(account).size();
			rows.add(row(String.valueOf(mine), String.valueOf(account.getIntValue("peerKeywordAvg")), null,
					String.valueOf(lessThanPeerPercent(account)), null, null, null, null));
			break;
		case 9:
			for (JSONObject keyword : dangerousKeywords(account, cfg)) {
				rows.add(row(keyword.getString("keywordId"), keyword.getString("keyword"),
						campaignInfo(account, keyword.getLongValue("adGroupId")), rank(keyword), keyword.getString("show"),
						keyword.getString("click"), money(keyword.getDoubleValue("cost")), money(keyword.getDoubleValue("price"))));
			}
			bottom = "以上关键词近7天消费较高却没有转化，可调整出价、匹配方式，或设为否定词";
			break;
		case 12:
			for (JSONObject keyword : badRankHotKeywords(account, cfg)) {
				rows.add(row(keyword.getString("keywordId"), keyword.getString("keyword"),
						campaignInfo(account, keyword.getLongValue("adGroupId")), rank(keyword),
						money(keyword.getDoubleValue("price")), null, null, null));
			}
			bottom = String.format(Locale.US, "以上热门词平均排名在第%d位之后，提高出价可获得更多展现", cfg.getIntValue("hotRankMax"));
			break;
		case 13:
			for (JSONObject word : missedHotWords(account)) {
				rows.add(row(word.getString("keyword"), word.getString("keyword"), null, word.getString("show"),
						word.getString("rivalsBought"), null, null, null));
			}
			break;
		default:
			break;
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("qdatas", page(rows, request));
		answer.put("bottom", bottom);
		answer.put("content", content);
		answer.put("url", url);
		return answer;
	}

	/**
	 * The install guide of the click-blocking code, as an HTML data URL (the stand-in serves no
	 * pages).
	 */
	private static String tutorialPage(JSONObject account) {
		String html = "<html><head><meta charset=\"utf-8\"></head><body>"
				+ "<h3>恶意点击拦截代码安装教程</h3>"
				+ "<p>1. 复制拦截代码，粘贴到网站 " + escape(account.getString("url")) + " 每个页面的&lt;/body&gt;之前。</p>"
				+ "<p>2. 保存并发布网页，代码会记录每次点击的来源IP和停留时间。</p>"
				+ "<p>3. 同一IP短时间内多次点击推广将被自动拦截，拦截记录可在体检报告中查看。</p>"
				+ "</body></html>";
		try {
			return "data:text/html;charset=utf-8," + URLEncoder.encode(html, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Answers as PromotionListResult: the plans whose areas miss the run's region (key1 the row
	 * number, key2 the plan, key4 its areas).
	 */
	static Map<String, Object> areaAbnormal(ApiRequest request, JSONObject user) throws ApiError {
		ApiState state = request.state();
		JSONObject account = requireAccount(state, user);
		JSONObject run = latestRun(state, user.getString("userId"));
		String region = run != null && run.getString("region") != null ? run.getString("region")
				: region(settings(state, user.getString("userId")), account);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		int number = 1;
		for (JSONObject plan : abnormalPlans(account, region)) {
			JSONArray areas = plan.getJSONArray("areas");
			rows.add(row(String.valueOf(number++), plan.getString("campaign"), null,
					join(areas == null ? new ArrayList<Object>() : areas, "、"), null, null, null, null));
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("qdatas", page(rows, request));
		answer.put("bottom", "");
		answer.put("content", "");
		return answer;
	}

	/**
	 * Answers as PromotionListResult: the account's negative words (key2 the word, key4 the mean
	 * click price, key5 the cost they save a month), newest first, with the totals in content.
	 */
	static Map<String, Object> negativeWords(ApiRequest request, JSONObject user) throws ApiError {
		JSONObject account = requireAccount(request.state(), user);
		List<JSONObject> words = new ArrayList<JSONObject>(objects(account, "negatives"));
		Collections.reverse(words);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		double saved = 0;
		for (JSONObject word : words) {
			saved += word.getDoubleValue("estimateCost");
			rows.add(row(word.getString("adGroupId"), word.getString("word"), null, money(word.getDoubleValue("avgClick")),
					money(word.getDoubleValue("estimateCost")), null, null, null));
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("qdatas", page(rows, request));
		answer.put("content", String.format(Locale.US, "已为您设定%d个否定词，预计每月可节省%.2f元", words.size(), saved));
		answer.put("bottom", "设定否定词后，包含这些词的搜索不会再展现您的推广");
		return answer;
	}

	// ---------- changes sent from the detail screens ----------

	/**
	 * keywordAndAdGroupIds holds "word,adGroupId" pairs joined by ";". setNegativeWords (高风险搜索词)
	 * names search terms, negateKeywords (高消费危险词) keywords; each becomes a negative word of its
	 * ad group, priced from the term's or keyword's last 7 days. Answers as ApiStatusResponse.
	 */
	static Map<String, Object> setNegativeWords(ApiRequest request, JSONObject user, String action) throws ApiError {
		JSONObject account = requireAccount(request.state(), user);
		List<String[]> pairs = pairs(request.param("keywordAndAdGroupIds"));
		if (pairs.isEmpty()) {
			throw ApiError.failed("请您选择关键词");
		}
		JSONArray negatives = array(account, "negatives");
		List<String> added = new ArrayList<String>();
		for (String[] pair : pairs) {
			long adGroupId = parseLong(pair[1]);
			if (isNegative(account, pair[0], adGroupId)) {
				continue;
			}
			double click = 0;
			double cost = 0;
			for (JSONObject source : "negateKeywords".equals(action) ? objects(account, "keywords")
					: objects(account, "searchTerms")) {
				String word = source.containsKey("searchWord") ? source.getString("searchWord") : source.getString("keyword");
				if (pair[0].equals(word)) {
					click += source.getDoubleValue("click");
					cost += source.getDoubleValue("cost");
				}
			}
			JSONObject negative = new JSONObject();
			negative.put("word", pair[0]);
			negative.put("adGroupId", adGroupId);
			negative.put("avgClick", click > 0 ? Math.round(cost / click * 100) / 100.0 : 0.0);
			negative.put("estimateCost", Math.round(cost * 30 / 7 * 100) / 100.0);
			negative.put("setAt", System.currentTimeMillis());
			negatives.add(negative);
			added.add(pair[0]);
		}
		recordChange(request, user, action, "words", added);
		return status(added.isEmpty() ? "所选词语已经是否定词" : "已成功设置" + added.size() + "个否定词");
	}

	/**
	 * keywordAndAdGroupIds holds "searchWord,adGroupId" pairs; each search term becomes an exact
	 * keyword of that ad group, bid like the keyword that brought it. Answers as ApiStatusResponse.
	 */
	static Map<String, Object> addKeywords(ApiRequest request, JSONObject user) throws ApiError {
		JSONObject account = requireAccount(request.state(), user);
		List<String[]> pairs = pairs(request.param("keywordAndAdGroupIds"));
		if (pairs.isEmpty()) {
			throw ApiError.failed("请您选择关键词");
		}
		JSONArray keywords = array(account, "keywords");
		List<String> added = new ArrayList<String>();
		for (String[] pair : pairs) {
			long adGroupId = parseLong(pair[1]);
			if (keyword(account, pair[0], adGroupId) != null) {
				continue;
			}
			double price = 1.0;
			for (JSONObject term : objects(account, "searchTerms")) {
				JSONObject source = keyword(account, term.getLongValue("keywordId"));
				if (pair[0].equals(term.getString("searchWord")) && source != null) {
					price = source.getDoubleValue("price");
				}
			}
			JSONObject keyword = new JSONObject();
			keyword.put("keywordId", request.state().nextId());
			keyword.put("keyword", pair[0]);
			keyword.put("adGroupId", adGroupId);
			keyword.put("price", price);
			keyword.put("rankPrice", price);
			keyword.put("avgRank", 0.0);
			keyword.put("show", 0);
			keyword.put("click", 0);
			keyword.put("cost", 0.0);
			keyword.put("conversions", 0);
			keyword.put("matchType", 1);
			keyword.put("quality", 3);
			keyword.put("hot", false);
			keywords.add(keyword);
			added.add(pair[0]);
		}
		recordChange(request, user, "addKeywords", "words", added);
		return status(added.isEmpty() ? "所选词语已经是关键词" : "已成功添加" + added.size() + "个关键词");
	}

	/**
	 * Sets one keyword's bid (keywordId, price). Its rank moves in proportion to the bid change,
	 * between 1 and 10, and the price that keeps the rank moves with the bid. Answers as
	 * ApiStatusResponse.
	 */
	static Map<String, Object> adjustBid(ApiRequest request, JSONObject user) throws ApiError {
		JSONObject account = requireAccount(request.state(), user);
		JSONObject keyword = keyword(account, parseLong(request.param("keywordId")));
		if (keyword == null) {
			throw ApiError.failed("没有找到这个关键词");
		}
		double price;
		try {
			price = Double.parseDouble(request.param("price", ""));
		} catch (NumberFormatException e) {
			throw ApiError.failed("请输入一个数字");
		}
		if (price < 0.01 || price > 999.99) {
			throw ApiError.failed("请输入0.01~999.99内的数字");
		}
		price = Math.round(price * 100) / 100.0;
		double oldPrice = keyword.getDoubleValue("price");
		double rank = keyword.getDoubleValue("avgRank");
		if (oldPrice > 0) {
			if (rank > 0) {
				keyword.put("avgRank", Math.round(Math.max(1.0, Math.min(10.0, rank * oldPrice / price)) * 10) / 10.0);
			}
			// The share of the bid that buys no rank stays as it was.
			keyword.put("rankPrice", Math.round(keyword.getDoubleValue("rankPrice") * price / oldPrice * 100) / 100.0);
		}
		keyword.put("price", price);
		Map<String, Object> change = new LinkedHashMap<String, Object>();
		change.put("keywordId", keyword.getLongValue("keywordId"));
		change.put("keyword", keyword.getString("keyword"));
		change.put("oldPrice", oldPrice);
		change.put("price", price);
		recordChange(request, user, "adjustBid", "change", change);
		return status(String.format(Locale.US, "“%s”的出价已调整为%.2f元", keyword.getString("keyword"), price));
	}

	/**
	 * Sets the match type (1 exact, 4 to 6 the phrase kinds) of the keywords listed in keywordIds,
	 * comma separated. Answers as ApiStatusResponse.
	 */
	static Map<String, Object> adjustMatchType(ApiRequest request, JSONObject user) throws ApiError {
		JSONObject account = requireAccount(request.state(), user);
		int matchType = request.intParam("matchType", -1);
		if (matchType < 1 || matchType >= MATCH_TYPE_NAMES.length || MATCH_TYPE_NAMES[matchType].isEmpty()) {
			throw ApiError.failed("请选择匹配方式");
		}
		List<String> changed = new ArrayList<String>();
		for (String id : request.param("keywordIds", "").split(",")) {
			JSONObject keyword = keyword(account, parseLong(id.trim()));
			if (keyword != null) {
				keyword.put("matchType", matchType);
				changed.add(keyword.getString("keyword"));
			}
		}
		if (changed.isEmpty()) {
			throw ApiError.failed("请您选择关键词");
		}
		Map<String, Object> change = new LinkedHashMap<String, Object>();
		change.put("keywords", changed);
		change.put("matchType", matchType);
		recordChange(request, user, "adjustMatchType", "change", change);
		return status("已将" + changed.size() + "个关键词的匹配方式调整为" + MATCH_TYPE_NAMES[matchType]);
	}

	// ---------- bids higher than needed (出价虚高) ----------

	/**
	 * Answers as QuotaStatus: status 1 for the first check of the day (priceAnalysisSeconds long),
	 * 3 with the result of today's optimization, 2 with no_keyword, no_balance or other_error, else
	 * 0 with the keywords to optimize and remain, the optimizations left today.
	 */
	static Map<String, Object> priceAnalysis(ApiRequest request, JSONObject user) throws ApiError {
		ApiState state = request.state();
		JSONObject account = requireAccount(state, user);
		JSONObject cfg = config(state);
		String userId = user.getString("userId");
		Map<String, Object> answer = new LinkedHashMap<String, Object>();

		List<JSONObject> checks = state.listWhere("priceAnalyses", "userId", userId);
		JSONObject check = checks.isEmpty() ? null : checks.get(checks.size() - 1);
		if (check == null || !isToday(check.getLongValue("startedAt"))) {
			check = new JSONObject();
			check.put("userId", userId);
			check.put("startedAt", System.currentTimeMillis());
			state.put("priceAnalyses", "userId", check);
		}
		if (System.currentTimeMillis() - check.getLongValue("startedAt") < cfg.getLongValue("priceAnalysisSeconds") * 1000L) {
			answer.put("status", 1);
			return answer;
		}

		List<JSONObject> today = optimizationsToday(state, userId);
		if (!today.isEmpty()) {
			JSONObject last = today.get(today.size() - 1);
			answer.put("status", 3);
			answer.put("title", last.getString("title"));
			answer.put("info", last.getString("info"));
			answer.put("datas", last.getJSONArray("datas"));
			answer.put("remain", remain(state, cfg, userId));
			return answer;
		}
		List<JSONObject> keywords = activeKeywords(account);
		List<JSONObject> high = highPriceKeywords(account, cfg);
		answer.put("status", 2);
		if (keywords.isEmpty()) {
			answer.put("errorinfo", "no_keyword");
		} else if (account.getDoubleValue("balance") <= 0) {
			answer.put("errorinfo", "no_balance");
		} else if (high.isEmpty()) {
			answer.put("errorinfo", "other_error");
		} else {
			answer.put("status", 0);
			answer.put("info", String.format(Locale.US, "共检查%d个关键词，%d个出价虚高，一键优化后预计每天可节省%.2f元",
					keywords.size(), high.size(), dailySaving(high)));
			answer.put("datas", priceRows(high));
			answer.put("remain", remain(state, cfg, userId));
		}
		return answer;
	}

	/**
	 * Lowers each keyword bid higher than needed to the price that keeps its rank, and stores the
	 * optimization. Answers as InfoResponse.
	 */
	static Map<String, Object> priceOptimize(ApiRequest request, JSONObject user) throws ApiError {
		ApiState state = request.state();
		JSONObject account = requireAccount(state, user);
		JSONObject cfg = config(state);
		String userId = user.getString("userId");
		if (remain(state, cfg, userId) <= 0) {
			throw ApiError.failed("今天的一键优化次数已用完，请明天再试");
		}
		List<JSONObject> high = highPriceKeywords(account, cfg);
		if (high.isEmpty()) {
			throw ApiError.failed("没有需要优化出价的关键词");
		}
		JSONArray rows = priceRows(high);
		double saving = dailySaving(high);
		for (JSONObject keyword : high) {
			keyword.put("price", Math.round(keyword.getDoubleValue("rankPrice") * 100) / 100.0);
		}
		JSONObject optimization = new JSONObject();
		optimization.put("userId", userId);
		optimization.put("time", System.currentTimeMillis());
		optimization.put("title", "一键优化完成");
		optimization.put("info", String.format(Locale.US, "已为您优化%d个关键词的出价，排名不变，预计每天可节省%.2f元", high.size(), saving));
		optimization.put("datas", rows);
		state.add("priceOptimizations", optimization);
		recordChange(request, user, "priceOptimize", "change", rows);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("title", optimization.getString("title"));
		answer.put("info", optimization.getString("info"));
		return answer;
	}

	private static JSONArray priceRows(List<JSONObject> keywords) {
		JSONArray rows = new JSONArray();
		for (JSONObject keyword : keywords) {
			JSONObject row = new JSONObject();
			row.put("key", keyword.getString("keyword"));
			row.put("rank", (int) Math.max(1, Math.round(keyword.getDoubleValue("avgRank"))));
			row.put("price", keyword.getDoubleValue("price"));
			row.put("ajprice", Math.round(keyword.getDoubleValue("rankPrice") * 100) / 100.0);
			rows.add(row);
		}
		return rows;
	}

	/** What the lower bids save a day at the last 7 days' clicks. */
	private static double dailySaving(List<JSONObject> keywords) {
		double saving = 0;
		for (JSONObject keyword : keywords) {
			saving += (keyword.getDoubleValue("price") - keyword.getDoubleValue("rankPrice")) * keyword.getDoubleValue("click") / 7;
		}
		return saving;
	}

	private static List<JSONObject> optimizationsToday(ApiState state, String userId) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject optimization : state.listWhere("priceOptimizations", "userId", userId)) {
			if (isToday(optimization.getLongValue("time"))) {
				result.add(optimization);
			}
		}
		return result;
	}

	private static int remain(ApiState state, JSONObject cfg, String userId) {
		return Math.max(0, cfg.getIntValue("dailyOptimizeQuota") - optimizationsToday(state, userId).size());
	}

	// ---------- peer analysis status (关键词数低于同行) ----------

	/**
	 * Answers as PromptInfo from the user's latest peer analysis ("analyses", as
	 * /api/analyse/status): status 0 when there is none.
	 */
	static Map<String, Object> websiteInfo(ApiRequest request, JSONObject user) {
		List<JSONObject> analyses = request.state().listWhere("analyses", "userId", user.getString("userId"));
		JSONObject latest = analyses.isEmpty() ? null : analyses.get(analyses.size() - 1);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", latest == null ? 0 : latest.getIntValue("status"));
		answer.put("promptType", latest == null ? 0 : latest.getIntValue("promptType"));
		answer.put("errorInfo", latest == null ? "" : latest.getString("errorInfo"));
		return answer;
	}

	// ---------- helpers ----------

	private static JSONObject config(ApiState state) {
		List<JSONObject> found = state.listWhere("examConfig", "name", "default");
		return found.isEmpty() ? new JSONObject() : found.get(0);
	}

	private static JSONObject account(ApiState state, String userId) {
		List<JSONObject> found = state.listWhere("examAccounts", "userId", userId);
		return found.isEmpty() ? null : found.get(found.size() - 1);
	}

	private static JSONObject requireAccount(ApiState state, JSONObject user) throws ApiError {
		JSONObject account = account(state, user.getString("userId"));
		if (account == null) {
			throw ApiError.failed("没有获取到您的百度推广账户数据");
		}
		return account;
	}

	/** The objects of an array field of the account (a live view: changes stay). */
	private static List<JSONObject> objects(JSONObject owner, String field) {
		JSONArray items = owner.getJSONArray(field);
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = 0; items != null && i < items.size(); i++) {
			result.add(items.getJSONObject(i));
		}
		return result;
	}

	/** The array field of the account, made when it is missing. */
	private static JSONArray array(JSONObject owner, String field) {
		JSONArray items = owner.getJSONArray(field);
		if (items == null) {
			items = new JSONArray();
			owner.put(field, items);
		}
		return items;
	}

	private static JSONObject keyword(JSONObject account, long keywordId) {
		for (JSONObject keyword : objects(account, "keywords")) {
			if (keyword.getLongValue("keywordId") == keywordId) {
				return keyword;
			}
		}
		return null;
	}

	private static JSONObject keyword(JSONObject account, String word, long adGroupId) {
		for (JSONObject keyword : objects(account, "keywords")) {
			if (keyword.getLongValue("adGroupId") == adGroupId && keyword.getString("keyword").equals(word)) {
				return keyword;
			}
		}
		return null;
	}

	/**
	 * A negative word with an ad group blocks that word in that group; one without blocks every
	 * search that contains it.
	 */
	private static boolean isNegative(JSONObject account, String word, long adGroupId) {
		for (JSONObject negative : objects(account, "negatives")) {
			String blocked = negative.getString("word");
			if (negative.containsKey("adGroupId")) {
				if (negative.getLongValue("adGroupId") == adGroupId && blocked.equals(word)) {
					return true;
				}
			} else if (word != null && word.contains(blocked)) {
				return true;
			}
		}
		return false;
	}

	/** The plan and ad group of an ad group id, as CampaignInfo reads them. */
	private static Map<String, Object> campaignInfo(JSONObject account, long adGroupId) {
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		for (JSONObject group : objects(account, "adgroups")) {
			if (group.getLongValue("adGroupId") == adGroupId) {
				info.put("adGroupId", adGroupId);
				info.put("adGroup", group.getString("adGroup"));
				info.put("campaignId", group.getLongValue("campaignId"));
				for (JSONObject plan : objects(account, "plans")) {
					if (plan.getLongValue("campaignId") == group.getLongValue("campaignId")) {
						info.put("campaign", plan.getString("campaign"));
					}
				}
			}
		}
		return info;
	}

	private static Map<String, Object> row(String key1, String key2, Map<String, Object> key3, String key4,
			String key5, String key6, String key7, String key8) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("key1", key1);
		row.put("key2", key2);
		if (key3 != null) {
			row.put("key3", key3);
		}
		row.put("key4", key4);
		row.put("key5", key5);
		row.put("key6", key6);
		row.put("key7", key7);
		row.put("key8", key8);
		return row;
	}

	private static String rank(JSONObject keyword) {
		return String.format(Locale.US, "%.1f", keyword.getDoubleValue("avgRank"));
	}

	private static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/** The rows of page pagenum (from 1) of pagesize rows (10 when missing). */
	private static List<Map<String, Object>> page(List<Map<String, Object>> rows, ApiRequest request) {
		int size = Math.max(1, request.intParam("pagesize", 10));
		int number = Math.max(1, request.intParam("pagenum", 1));
		int from = (number - 1) * size;
		if (from >= rows.size()) {
			return new ArrayList<Map<String, Object>>();
		}
		return new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** "word,id;word,id" split into pairs; parts without a comma are skipped. */
	private static List<String[]> pairs(String text) {
		List<String[]> result = new ArrayList<String[]>();
		if (text == null) {
			return result;
		}
		for (String part : text.split(";")) {
			int comma = part.lastIndexOf(',');
			if (comma > 0) {
				result.add(new String[] { part.substring(0, comma).trim(), part.substring(comma + 1).trim() });
			}
		}
		return result;
	}

	private static long parseLong(String text) {
		try {
			return Long.parseLong(text == null ? "" : text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String join(List<Object> items, String separator) {
		StringBuilder sb = new StringBuilder();
		for (Object item : items) {
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(item);
		}
		return sb.toString();
	}

	/** Stores a change sent from a detail screen, with its qitem and the user. */
	private static void recordChange(ApiRequest request, JSONObject user, String action, String field, Object value) {
		JSONObject change = new JSONObject();
		change.put("userId", user.getString("userId"));
		change.put("action", action);
		change.put("qitem", request.intParam("qitem", 0));
		change.put(field, value);
		change.put("time", System.currentTimeMillis());
		request.state().add("promotionChanges", change);
	}

	private static Map<String, Object> status(String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", message);
		return answer;
	}
}
