// Stand-in for the app's API server: account data, overview, service charts and peer analysis.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account screens (account summary and trend, index overview with notices, columns, traffic
 * and price charts, the overview detail with its cells, day records and savings) and the peer
 * analysis (area and site, the analysis run, keyword overlap, repeated and hot keywords, analyst
 * tasks, plans, units and the keywords added to a unit). register(ApiServer) is called from
 * ApiServer.registerAll. Seeds its collections from account-analyse-seed.json (AreaSeed format).
 * <p/>
 * Every figure of a Baidu account is computed from its "accountProfiles" entry: base daily
 * values of show, cn (clicks), consume and tf (conversions), varied per day, weaker before the
 * service started serviceDaysAgo days ago. Day 0 is today (the part of it up to the day's report
 * hour), day 1 yesterday, and so on. Binding a Baidu account gives its user a profile (bind).
 * Collections written here: "analyses" (one record per run, shared with ToolEndpoints' status
 * check), "analystTasks" (shared with SproviderEndpoints), "unitKeywords" (keywords added to a
 * unit) and "honors".
 */
public final class AccountAnalyseEndpoints {

	private static final String SEED_RESOURCE = "com/lanvonia/stubserver/account-analyse-seed.json";
	private static final long DAY_MILLIS = 24L * 3600000L;
	/** Day records are answered for this many days back, today included. */
	private static final int RECORD_DAYS = 90;
	/** Metric keys by MetricCodes type code (1..8). */
	private static final String[] TYPE_KEYS = {null, "cn", "show", "ctr", "cp", "tf", "tfr", "consume", "balance"};
	/** Metric keys of the account screen's trend tabs (0 点击率, 1 转化, 2 消费, 3 展现). */
	private static final String[] TAB_KEYS = {"ctr", "tf", "consume", "show"};

	private AccountAnalyseEndpoints() {
	}

	public static void register(ApiServer server) {
		AreaSeed.load(server.getState(), SEED_RESOURCE);
		// ---------- account screens ----------
		server.on("/api/account/overview", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return accountOverview(request);
			}
		});
		server.on("/api/account/traffic", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return accountTrend(request);
			}
		});
		server.on("/api/overview/traffic", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return overviewTraffic(request);
			}
		});
		server.on("/api/overview/customerSetting", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return customerSetting(request);
			}
		});
		server.on("/api/service/notice", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return serviceNotices(request);
			}
		});
		server.on("/api/service/cpc/week", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return reply("datas", series(profile(request), "cp", 1, 7));
			}
		});
		server.on("/api/service/ratio/before", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				JSONObject p = profile(request);
				return beforeAfter(series(p, "cp", 1, 7), series(p, "cp", serviceDays(p) + 1, 7));
			}
		});
		server.on("/api/service/cpc/ratio/week", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				JSONObject p = profile(request);
				return beforeAfter(series(p, "cp", 1, 7), series(p, "cp", 8, 7));
			}
		});
		server.on("/api/service/cpc/ratio/month", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				JSONObject p = profile(request);
				return beforeAfter(series(p, "cp", 1, 30), series(p, "cp", 31, 30));
			}
		});
		server.on("/api/overview/records", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return overviewRecords(request);
			}
		});
		server.on("/api/overview/main", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return overviewMain(request);
			}
		});
		server.on("/api/overview/balance", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return overviewBalance(request);
			}
		});
		server.on("/api/overview/saveMoney", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return saveMoney(request);
			}
		});
		server.on("/api/overview/winHonor", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return winHonor(request);
			}
		});
		// ---------- peer analysis ----------
		server.on("/api/analyse/index", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return analyseIndex(request);
			}
		});
		server.on("/api/analyse/trigger", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return triggerAnalysis(request);
			}
		});
		server.on("/api/analyse/contactRatio", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return contactRatio(request);
			}
		});
		Endpoint repeatWords = new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return repeatWords(request);
			}
		};
		server.on("/api/analyse/repeatWords", repeatWords);
		server.on("/api/analyse/repeatWords/all", repeatWords);
		Endpoint hotWords = new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return hotKeywords(request);
			}
		};
		server.on("/api/analyse/hotWords", hotWords);
		server.on("/api/analyse/hotKeywords", hotWords);
		Endpoint submitTask = new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return submitAnalystTask(request);
			}
		};
		server.on("/api/analyse/analystTask/submit", submitTask);
		server.on("/api/analyse/hotKeywords/submit", submitTask);
		server.on("/api/analyse/plans", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return plans(request);
			}
		});
		server.on("/api/analyse/units", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return units(request);
			}
		});
		server.on("/api/analyse/unit/keywords/add", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return addUnitKeywords(request);
			}
		});
	}

	// ---------- account figures ----------

	/**
	 * The token user's account profile; a user without a bound Baidu account is refused.
	 */
	static JSONObject profile(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		JSONObject p = MarketEndpoints.find(request.state().list("accountProfiles"), "userId",
				user.getString("userId"));
		if (p == null) {
			throw ApiError.failed("您还没有绑定百度推广账户");
		}
		return p;
	}

	/**
	 * Gives the user the profile of the Baidu account just bound: the one it has when that account
	 * is already its own (seeded users keep theirs), else base figures derived from the account
	 * name, the same for the same name, with the service not yet started.
	 */
	static void bind(ApiState state, JSONObject user) {
		String name = user.getString("baiduUserName");
		JSONObject own = MarketEndpoints.find(state.list("accountProfiles"), "userId", user.getString("userId"));
		if (own != null && name.equals(own.getString("baiduUserName"))) {
			return;
		}
		int h = name.hashCode();
		int show = 5000 + Math.floorMod(h, 20000);
		int cn = show * (15 + Math.floorMod(h >> 5, 25)) / 1000;
		double consume = round2(cn * (1.5 + Math.floorMod(h >> 10, 30) / 10.0));
		JSONObject p = new JSONObject(new LinkedHashMap<String, Object>());
		p.put("userId", user.getString("userId"));
		p.put("baiduUserName", name);
		p.put("show", show);
		p.put("cn", cn);
		p.put("consume", consume);
		p.put("tf", cn * (2 + Math.floorMod(h >> 15, 6)) / 100);
		p.put("balance", round2(consume * (5 + Math.floorMod(h >> 20, 25))));
		p.put("serviceDaysAgo", 0);
		p.put("cols", JSONArray.parseArray("[\"cn\", \"show\", \"ctr\", \"cp\", \"consume\", \"balance\"]"));
		state.put("accountProfiles", "userId", p);
	}

	private static int serviceDays(JSONObject p) {
		return p.getIntValue("serviceDaysAgo");
	}

	/**
	 * One base figure (show, cn, consume or tf) of day d: the base varied per day, lower before
	 * the service started, and only the passed part of today for day 0.
	 */
	private static double base(JSONObject p, String key, int d) {
		int k = "show".equals(key) ? 0 : "cn".equals(key) ? 1 : "consume".equals(key) ? 2 : 3;
		double value = p.getDoubleValue(key) * (1 + 0.12 * Math.sin(d * 1.3 + k * 0.7));
		if (d > serviceDays(p)) {
			value *= "show".equals(key) ? 0.95 : "cn".equals(key) ? 0.8 : "consume".equals(key) ? 1.05 : 0.7;
		}
		if (d == 0) {
			// the report hour (9 to 17) follows the date, so today's figures hold all day
			value *= (9 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 9) / 24.0;
		}
		return "consume".equals(key) ? round2(value) : Math.round(value);
	}

	/**
	 * A metric of day d: a base figure, a ratio of two (ctr = cn/show, cp = consume/cn, tfr =
	 * tf/cn, tfcost = consume/tf), or the balance at the end of that day.
	 */
	static double metric(JSONObject p, String key, int d) {
		if ("ctr".equals(key)) {
			return ratio(base(p, "cn", d), base(p, "show", d), 4);
		} else if ("cp".equals(key)) {
			return ratio(base(p, "consume", d), base(p, "cn", d), 2);
		} else if ("tfr".equals(key)) {
			return ratio(base(p, "tf", d), base(p, "cn", d), 4);
		} else if ("tfcost".equals(key)) {
			return ratio(base(p, "consume", d), base(p, "tf", d), 2);
		} else if ("balance".equals(key)) {
			double balance = p.getDoubleValue("balance");
			for (int i = 0; i < d; i++) {
				balance += base(p, "consume", i);
			}
			return round2(balance);
		}
		return base(p, key, d);
	}

	/**
	 * A metric over count days from day first on: the sum for show, cn, consume and tf, the
	 * ratio of the sums for the ratios.
	 */
	static double window(JSONObject p, String key, int first, int count) {
		if ("ctr".equals(key)) {
			return ratio(window(p, "cn", first, count), window(p, "show", first, count), 4);
		} else if ("cp".equals(key)) {
			return ratio(window(p, "consume", first, count), window(p, "cn", first, count), 2);
		} else if ("tfr".equals(key)) {
			return ratio(window(p, "tf", first, count), window(p, "cn", first, count), 4);
		} else if ("tfcost".equals(key)) {
			return ratio(window(p, "consume", first, count), window(p, "tf", first, count), 2);
		} else if ("balance".equals(key)) {
			return metric(p, key, first);
		}
		double sum = 0;
		for (int d = first; d < first + count; d++) {
			sum += base(p, key, d);
		}
		return round2(sum);
	}

	/**
	 * The average day of a window: sums divided by the days, ratios as they are.
	 */
	static double dayAverage(JSONObject p, String key, int first, int count) {
		if ("show".equals(key) || "cn".equals(key) || "consume".equals(key) || "tf".equals(key)) {
			return round2(window(p, key, first, count) / count);
		}
		return window(p, key, first, count);
	}

	/**
	 * {date, price} points of a metric, oldest first, for count days ending with day first.
	 */
	static JSONArray series(JSONObject p, String key, int first, int count) {
		JSONArray points = new JSONArray();
		for (int d = first + count - 1; d >= first; d--) {
			JSONObject point = new JSONObject(new LinkedHashMap<String, Object>());
			point.put("date", dayStart(d));
			point.put("price", metric(p, key, d));
			points.add(point);
		}
		return points;
	}

	private static Map<String, Object> beforeAfter(JSONArray after, JSONArray before) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("afterService", after);
		answer.put("beforeService", before);
		return answer;
	}

	/**
	 * The yes/befYes/befService figures of AccountSummary and AdPerformanceReport: current from
	 * the window [first, first+count), compared with the next window back, and the average day
	 * of the week before the service started.
	 */
	private static Map<String, Object> comparison(JSONObject p, int first, int count) {
		return periods(p, first, count, first + count, count, true);
	}

	/**
	 * As comparison, with the current window [first, first+count) against the previous window
	 * [prevFirst, prevFirst+prevCount): the sums of the windows, or their average days when
	 * average is set.
	 */
	private static Map<String, Object> periods(JSONObject p, int first, int count, int prevFirst,
			int prevCount, boolean average) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		String[][] names = {{"ctr", "CTR"}, {"cp", "CP"}, {"cn", "CN"}, {"show", "Show"},
				{"consume", "Consume"}, {"tf", "Tf"}, {"tfr", "TfRate"}, {"tfcost", "TfCost"}};
		int before = serviceDays(p) + 1;
		for (String[] name : names) {
			double current = average ? dayAverage(p, name[0], first, count) : window(p, name[0], first, count);
			double previous = average ? dayAverage(p, name[0], prevFirst, prevCount)
					: window(p, name[0], prevFirst, prevCount);
			double service = dayAverage(p, name[0], before, 7);
			boolean whole = "cn".equals(name[0]) || "show".equals(name[0]);
			answer.put("yes" + name[1], whole ? (Object) Math.round(current) : current);
			answer.put("befYes" + name[1], whole ? (Object) Math.round(previous) : previous);
			answer.put("befService" + name[1], whole ? (Object) Math.round(service) : service);
		}
		double balance = p.getDoubleValue("balance");
		double daily = dayAverage(p, "consume", 1, 7);
		answer.put("balance", balance);
		answer.put("remainDays", daily > 0 ? (int) (balance / daily) : 0);
		return answer;
	}

	/**
	 * AccountSummary: yesterday against the day before.
	 */
	static Map<String, Object> accountOverview(ApiRequest request) throws ApiError {
		return comparison(profile(request), 1, 1);
	}

	/**
	 * AdServiceBeforeAfter of the tab's metric: the last 7 days, and the 7 days before the
	 * service started.
	 */
	static Map<String, Object> accountTrend(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		int tab = request.intParam("type", 0);
		String key = TAB_KEYS[tab >= 0 && tab < TAB_KEYS.length ? tab : 0];
		return beforeAfter(series(p, key, 1, 7), series(p, key, serviceDays(p) + 1, 7));
	}

	/**
	 * AdPerformanceReport for the period type, as the overview's labels (api/*Labels) name the
	 * two figures: 1 today against yesterday, 2 the last seven days against the seven before, 3
	 * the average day since the service started against the seven days before it, 4 last week
	 * (Monday to Sunday) against the week before, 5 last month against the month before.
	 */
	static Map<String, Object> overviewTraffic(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		Calendar today = Calendar.getInstance();
		switch (request.intParam("type", 1)) {
			case 2:
				return periods(p, 1, 7, 8, 7, false);
			case 3:
				return periods(p, 1, Math.max(1, serviceDays(p)), serviceDays(p) + 1, 7, true);
			case 4:
				int sinceMonday = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7;
				return periods(p, sinceMonday + 1, 7, sinceMonday + 8, 7, false);
			case 5:
				int lastMonthEnd = today.get(Calendar.DAY_OF_MONTH);
				Calendar month = Calendar.getInstance();
				month.add(Calendar.MONTH, -1);
				int lastMonthDays = month.getActualMaximum(Calendar.DAY_OF_MONTH);
				month.add(Calendar.MONTH, -1);
				return periods(p, lastMonthEnd, lastMonthDays, lastMonthEnd + lastMonthDays,
						month.getActualMaximum(Calendar.DAY_OF_MONTH), false);
			case 1:
			default:
				return periods(p, 0, 1, 1, 1, false);
		}
	}

	/**
	 * ColumnList: the overview columns the account shows.
	 */
	static Map<String, Object> customerSetting(ApiRequest request) throws ApiError {
		return reply("cols", profile(request).getJSONArray("cols"));
	}

	/**
	 * ItemListResult: the account's service notices, newest first.
	 */
	static Map<String, Object> serviceNotices(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		List<JSONObject> notices = request.state().listWhere("serviceNotices", "userId", user.getString("userId"));
		sortDescending(notices, "time");
		JSONArray datas = new JSONArray();
		for (JSONObject notice : notices) {
			datas.add(MarketEndpoints.pick(notice, "notice"));
		}
		return reply("datas", datas);
	}

	// ---------- overview detail ----------

	private static String typeKey(ApiRequest request) {
		int type = request.intParam("type", 1);
		return type >= 1 && type < TYPE_KEYS.length ? TYPE_KEYS[type] : "cn";
	}

	/**
	 * ReportListResult: {date, data} of the metric for the days begin to end (0 today), within
	 * the last RECORD_DAYS days.
	 */
	static Map<String, Object> overviewRecords(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		String key = typeKey(request);
		int begin = Math.max(0, request.intParam("begin", 0));
		int end = request.intParam("end", begin + 9);
		JSONArray datas = new JSONArray();
		for (int d = begin; d <= end && d < RECORD_DAYS; d++) {
			JSONObject point = new JSONObject(new LinkedHashMap<String, Object>());
			point.put("date", dayStart(d));
			point.put("data", metric(p, key, d));
			datas.add(point);
		}
		return reply("datas", datas);
	}

	/**
	 * StringListResult: yesterday's figure and the last seven days' figure of the metric.
	 */
	static Map<String, Object> overviewMain(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		String key = typeKey(request);
		JSONArray datas = new JSONArray();
		datas.add(format(key, metric(p, key, 1)));
		datas.add(format(key, window(p, key, 1, 7)));
		return reply("datas", datas);
	}

	/**
	 * StringListResult: the balance now and a suggested balance of 30 average days.
	 */
	static Map<String, Object> overviewBalance(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		JSONArray datas = new JSONArray();
		datas.add(format("balance", p.getDoubleValue("balance")));
		datas.add(format("balance", round2(dayAverage(p, "consume", 1, 7) * 30)));
		return reply("datas", datas);
	}

	/**
	 * SaveMoneyInfo: the days served and what the service saved, the clicks since the service
	 * started priced at the difference of the click price before and after.
	 */
	static Map<String, Object> saveMoney(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		int days = serviceDays(p);
		double saved = 0;
		if (days > 0) {
			double cpBefore = window(p, "cp", days + 1, 7);
			double cpAfter = window(p, "cp", 1, days);
			saved = Math.max(0, round2((cpBefore - cpAfter) * window(p, "cn", 1, days)));
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("serviceDay", String.valueOf(days));
		answer.put("saveMoney", saved);
		answer.put("data", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(dayStart(0))));
		return answer;
	}

	/**
	 * Records the honours the app reports (the gained field of the JSON body).
	 */
	static Map<String, Object> winHonor(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		JSONObject honor = new JSONObject(new LinkedHashMap<String, Object>());
		honor.put("userId", user.getString("userId"));
		honor.put("gained", request.intParam("gained", 0));
		honor.put("time", System.currentTimeMillis());
		request.state().add("honors", honor);
		return null;
	}

	// ---------- peer analysis ----------

	private static JSONObject analyseProfile(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		if (p.getJSONArray("areas") == null) {
			throw ApiError.failed("与百度服务器数据通信异常，请稍后重试");
		}
		return p;
	}

	/**
	 * AreaUrlResult: the account's site, its main area and every area it promotes in.
	 */
	static Map<String, Object> analyseIndex(ApiRequest request) throws ApiError {
		JSONObject p = analyseProfile(request);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("url", p.getString("url"));
		answer.put("area", p.getString("area"));
		answer.put("total", p.getJSONArray("areas"));
		return answer;
	}

	/**
	 * PromptInfo of the user's analysis run. A running run (status 1 to 5) moves one step on
	 * with each call and reaches 6 (done). Otherwise a new run starts for the region and site:
	 * promptType 1 for the first run, 2 when the region changed, 4 when the last run is more than
	 * 30 days old, else 3. A region the account does not promote in, or no site, fails (7).
	 */
	static Map<String, Object> triggerAnalysis(ApiRequest request) throws ApiError {
		JSONObject p = analyseProfile(request);
		String userId = p.getString("userId");
		ApiState state = request.state();
		List<JSONObject> runs = state.listWhere("analyses", "userId", userId);
		JSONObject latest = runs.isEmpty() ? null : runs.get(runs.size() - 1);
		JSONObject run;
		if (latest != null && latest.getIntValue("status") >= 1 && latest.getIntValue("status") <= 5) {
			run = (JSONObject) latest.clone();
			run.put("status", latest.getIntValue("status") + 1);
			state.put("analyses", "id", run);
		} else {
			String region = request.param("region");
			String website = request.param("website");
			run = new JSONObject(new LinkedHashMap<String, Object>());
			run.put("userId", userId);
			run.put("region", region);
			run.put("website", website);
			run.put("startTime", System.currentTimeMillis());
			if (latest == null) {
				run.put("promptType", 1);
			} else if (region != null && latest.getString("region") != null
					&& !region.equals(latest.getString("region"))) {
				run.put("promptType", 2);
			} else if (System.currentTimeMillis() - latest.getLongValue("startTime") > 30 * DAY_MILLIS) {
				run.put("promptType", 4);
			} else {
				run.put("promptType", 3);
			}
			if (website == null || website.trim().isEmpty() || "null".equals(website)) {
				run.put("status", 7);
				run.put("errorInfo", "未获取到您的推广网址，请稍后重试");
			} else if (region == null || !p.getJSONArray("areas").contains(region)) {
				run.put("status", 7);
				run.put("errorInfo", "您的账户未在该地域推广，请重新选择推广地域");
			} else {
				run.put("status", 1);
				run.put("errorInfo", "");
			}
			state.add("analyses", run);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", run.getIntValue("status"));
		answer.put("promptType", run.getIntValue("promptType"));
		answer.put("errorInfo", run.getString("errorInfo"));
		return answer;
	}

	/**
	 * KeywordContactratioList: the account's own keyword counts (category 1) and each rival's,
	 * each as a share of the account's own keyword total (own total 1), as text.
	 */
	static Map<String, Object> contactRatio(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		List<JSONObject> items = request.state().listWhere("contactRatios", "userId", user.getString("userId"));
		double own = 0;
		for (JSONObject item : items) {
			if (item.getIntValue("category") == 1) {
				own = item.getDoubleValue("numAllCustom");
			}
		}
		JSONArray datas = new JSONArray();
		for (JSONObject item : items) {
			JSONObject row = MarketEndpoints.pick(item, "rivalName", "category");
			for (String count : new String[] {"numAllCustom", "numOnlyCustom", "numGood", "numBad", "numOnlyCompet"}) {
				row.put(count, String.valueOf(ratio(item.getIntValue(count), own, 4)));
			}
			datas.add(row);
		}
		return reply("datas", datas);
	}

	/**
	 * RepeatWordListResult: one page (currentPage from 1, pageSize) of the account's repeated
	 * keywords, with each rival and the ranking comparison "mine|theirs".
	 */
	static Map<String, Object> repeatWords(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		List<JSONObject> words = request.state().listWhere("repeatWords", "userId", user.getString("userId"));
		JSONArray datas = new JSONArray();
		for (JSONObject word : page(words, request)) {
			JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
			row.put("name", word.getString("name"));
			JSONArray infos = new JSONArray();
			JSONArray rivals = word.getJSONArray("rivals");
			for (int i = 0; rivals != null && i < rivals.size(); i++) {
				JSONObject rival = rivals.getJSONObject(i);
				JSONObject info = new JSONObject(new LinkedHashMap<String, Object>());
				info.put("rival", rival.getString("rival"));
				info.put("contranst", word.getIntValue("myRank") + "|" + rival.getIntValue("rank"));
				infos.add(info);
			}
			row.put("repeatWordInfos", infos);
			datas.add(row);
		}
		return reply("datas", datas);
	}

	/**
	 * RivalSummaryList: one page of the hot keywords the account does not buy, most searched
	 * first, with the rivals that buy each, their count and average rank.
	 */
	static Map<String, Object> hotKeywords(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		List<JSONObject> words = request.state().listWhere("hotKeywords", "userId", user.getString("userId"));
		sortDescending(words, "searchNum");
		JSONArray datas = new JSONArray();
		for (JSONObject word : page(words, request)) {
			JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
			row.put("name", word.getString("name"));
			row.put("searchNum", word.getLongValue("searchNum"));
			JSONArray rivals = word.getJSONArray("rivals");
			JSONArray hot = new JSONArray();
			double rankSum = 0;
			for (int i = 0; rivals != null && i < rivals.size(); i++) {
				JSONObject rival = rivals.getJSONObject(i);
				JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
				item.put("rivalBought", rival.getString("rival"));
				item.put("rank", rival.getIntValue("rank"));
				rankSum += rival.getIntValue("rank");
				hot.add(item);
			}
			row.put("totalRival", hot.size());
			row.put("avgRank", hot.isEmpty() ? "--" : new DecimalFormat("#.#").format(rankSum / hot.size()));
			row.put("hotKeywords", hot);
			datas.add(row);
		}
		return reply("datas", datas);
	}

	/**
	 * OperationResult: stores the request (content, taskType 410 repeated words or 411 hot
	 * keywords) as a new task of the user's service order, where the analyst's task list shows
	 * it. A user without a service order is refused.
	 */
	static Map<String, Object> submitAnalystTask(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		String content = request.param("content");
		if (content == null || content.trim().isEmpty()) {
			throw ApiError.failed("请您选择关键词");
		}
		List<JSONObject> contracts = SproviderEndpoints.contracts(request.state(), user, null);
		if (contracts.isEmpty()) {
			throw ApiError.failed("您还没有服务订单，暂不能提交给分析师");
		}
		JSONObject contract = contracts.get(contracts.size() - 1);
		JSONObject task = new JSONObject(new LinkedHashMap<String, Object>());
		task.put("orderId", contract.getString("orderId"));
		task.put("spId", contract.get("spId"));
		task.put("userId", user.getString("userId"));
		task.put("taskType", request.param("taskType", "410"));
		task.put("taskState", 0);
		task.put("taskCreateTime", System.currentTimeMillis());
		task.put("taskProcessTime", 0);
		task.put("taskCreateDesc", content.trim());
		task.put("taskProcessDesc", "");
		task.put("read", true);
		request.state().add("analystTasks", task);
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", "提交成功，分析师会尽快为您处理");
		return answer;
	}

	/**
	 * IdNameItemList: one page of the account's promotion plans.
	 */
	static Map<String, Object> plans(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		List<JSONObject> plans = request.state().listWhere("campaigns", "userId", p.getString("userId"));
		JSONArray datas = new JSONArray();
		for (JSONObject plan : page(plans, request)) {
			datas.add(MarketEndpoints.pick(plan, "id", "name"));
		}
		return reply("datas", datas);
	}

	/**
	 * IdNameItemList: one page of the units of one of the account's plans (campaignId).
	 */
	static Map<String, Object> units(ApiRequest request) throws ApiError {
		JSONObject plan = ownPlan(request, request.param("campaignId"));
		List<JSONObject> units = request.state().listWhere("adGroups", "campaignId", plan.get("id"));
		JSONArray datas = new JSONArray();
		for (JSONObject unit : page(units, request)) {
			datas.add(MarketEndpoints.pick(unit, "id", "name"));
		}
		return reply("datas", datas);
	}

	/**
	 * OperationResult: adds the comma-separated keywords to one of the account's units
	 * (adGroupId); a keyword the unit already has is not added again.
	 */
	static Map<String, Object> addUnitKeywords(ApiRequest request) throws ApiError {
		JSONObject p = profile(request);
		ApiState state = request.state();
		JSONObject unit = MarketEndpoints.find(state.list("adGroups"), "id", request.param("adGroupId"));
		if (unit == null) {
			throw ApiError.failed("请选择推广单元");
		}
		ownPlan(request, unit.getString("campaignId"));
		String keywords = request.param("keywords");
		if (keywords == null || keywords.trim().isEmpty()) {
			throw ApiError.failed("请选择您要上传的关键词");
		}
		List<String> existing = new ArrayList<String>();
		for (JSONObject added : state.listWhere("unitKeywords", "adGroupId", unit.get("id"))) {
			existing.add(added.getString("keyword"));
		}
		int count = 0;
		for (String keyword : keywords.split(",")) {
			keyword = keyword.trim();
			if (keyword.isEmpty() || existing.contains(keyword)) {
				continue;
			}
			JSONObject added = new JSONObject(new LinkedHashMap<String, Object>());
			added.put("userId", p.getString("userId"));
			added.put("campaignId", unit.get("campaignId"));
			added.put("adGroupId", unit.get("id"));
			added.put("keyword", keyword);
			added.put("addTime", System.currentTimeMillis());
			state.add("unitKeywords", added);
			existing.add(keyword);
			count++;
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("suCode", 1);
		answer.put("sucMsg", count == 0 ? "这些关键词已在推广单元“" + unit.getString("name") + "”中"
				: "已添加" + count + "个关键词到推广单元“" + unit.getString("name") + "”");
		return answer;
	}

	private static JSONObject ownPlan(ApiRequest request, String campaignId) throws ApiError {
		JSONObject p = profile(request);
		JSONObject plan = MarketEndpoints.find(request.state().list("campaigns"), "id", campaignId);
		if (plan == null || !p.getString("userId").equals(plan.getString("userId"))) {
			throw ApiError.failed("推广计划不存在");
		}
		return plan;
	}

	// ---------- helpers ----------

	/**
	 * Items of page currentPage (from 1) of pageSize items.
	 */
	private static List<JSONObject> page(List<JSONObject> items, ApiRequest request) {
		int size = Math.max(1, request.intParam("pageSize", 10));
		int from = (Math.max(1, request.intParam("currentPage", 1)) - 1) * size;
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = from; i < from + size && i < items.size(); i++) {
			result.add(items.get(i));
		}
		return result;
	}

	private static void sortDescending(List<JSONObject> items, final String field) {
		Collections.sort(items, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(b.getDoubleValue(field), a.getDoubleValue(field));
			}
		});
	}

	/**
	 * Midnight of day d back from today, in milliseconds.
	 */
	private static long dayStart(int d) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, -d);
		return day.getTimeInMillis();
	}

	private static double ratio(double a, double b, int digits) {
		if (b == 0) {
			return 0;
		}
		double scale = Math.pow(10, digits);
		return Math.round(a / b * scale) / scale;
	}

	private static double round2(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/**
	 * A figure as the overview cells show it: a percentage for the rates, two decimals for money,
	 * whole numbers for counts.
	 */
	private static String format(String key, double value) {
		if ("ctr".equals(key) || "tfr".equals(key)) {
			return new DecimalFormat("#0.##%").format(value);
		} else if ("cp".equals(key) || "consume".equals(key) || "balance".equals(key)) {
			return new DecimalFormat("#0.00").format(value);
		}
		return String.valueOf(Math.round(value));
	}

	private static Map<String, Object> reply(String name, Object value) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put(name, value);
		return answer;
	}
}
