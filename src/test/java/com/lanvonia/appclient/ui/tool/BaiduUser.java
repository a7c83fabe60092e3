/*
 * Creates a fresh user on the test server for each test, optionally with a copy of the demo user's
 * account data and a serving order, and logs in through LoginManager. login builds the user
 * record, copies each OWNED collection item, and then copies the campaigns and their ad groups
 * under new ids. It then clears stored preferences and waits until the login fails, or until it
 * succeeds and the serving-order flag has been stored. get and list read from the server as this
 * user, and get uses the token saved by that login, so login must run first.
 */
package com.lanvonia.appclient.ui.tool;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.stubserver.ApiState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user of its own on the server stand-in for each test, with a bound Baidu account that is a
 * copy of the seed demo user's (account profile, notices, peer data, plans and units, examination
 * account), so that what one test changes does not reach another. Logs in through the app's
 * LoginManager as the login screen does, and waits for the serving-order check that follows.
 */
public final class BaiduUser {

	/**
	 * Id of the seed demo user whose records are copied.
	 */
	private static final String DEMO = "10001";
	/**
	 * Collections copied item by item with only id, userId and key changed; campaigns and ad
	 * groups are handled separately because their ids link them.
	 */
	private static final String[] OWNED = {"accountProfiles", "serviceNotices", "contactRatios",
			"repeatWords", "hotKeywords", "examAccounts"};

	/**
	 * Server id assigned by addUser, used to find this user's records.
	 */
	public final String userId;

	private BaiduUser(String userId) {
		this.userId = userId;
	}

	/**
	 * A new user with a copy of the demo account, logged in; serving gives the user a serving
	 * order (is_has_serving_order 1).
	 */
	public static BaiduUser login(boolean serving) throws Exception {
		return login(serving, true);
	}

	/**
	 * As login(serving), without the copy of the demo account when withAccount is false (a bound
	 * Baidu name the server holds no account for).
	 */
	public static BaiduUser login(boolean serving, boolean withAccount) throws Exception {
		return login(serving, withAccount, true);
	}

	/**
	 * A new user who has bound no Baidu account, logged in.
	 */
	public static BaiduUser loginUnbound() throws Exception {
		return login(false, false, false);
	}

	/**
	 * Takes all three switches; the public overloads fix bound, and all but one fix withAccount.
	 */
	private static BaiduUser login(boolean serving, boolean withAccount, boolean bound) throws Exception {
		ApiState state = TestServer.get().getState();
		// nextId gives a new number on each call, so names differ within a run; if it returns 57,
		// the user is b57.
		String name = "b" + state.nextId();
		JSONObject user = new JSONObject();
		user.put("userName", name);
		// Stores the Base64 of the password bytes without line breaks; the plain text is what the
		// login call below sends.
		user.put("passWord", Base64.encodeToString("pw123456".getBytes(), Base64.NO_WRAP));
		// The phone is 137 plus another id padded to eight digits, so 58 gives 13700000058 and
		// phones differ too.
		user.put("telephone", "137" + String.format("%08d", state.nextId()));
		user.put("nickname", name);
		// An empty baiduUserName marks a user with no bound account.
		user.put("baiduUserName", bound ? name + "_baidu" : "");
		state.addUser(user);
		// Read after addUser, which gives the record its userId.
		String userId = user.getString("userId");
		if (withAccount) {
			for (String collection : OWNED) {
				for (JSONObject item : state.listWhere(collection, "userId", DEMO)) {
					JSONObject copy = copy(item);
					// The id is dropped so the copy gets its own, and key gets -userId appended,
					// e.g. k1 becomes k1-10057, so keys stay apart from the demo's.
					copy.remove("id");
					copy.put("userId", userId);
					if (copy.containsKey("key")) {
						copy.put("key", copy.getString("key") + "-" + userId);
					}
					state.add(collection, copy);
				}
			}
			// Maps each demo campaign id to its copy's new id, so the ad groups below can be
			// pointed at the copies.
			Map<Object, Object> planIds = new HashMap<Object, Object>();
			for (JSONObject plan : state.listWhere("campaigns", "userId", DEMO)) {
				JSONObject copy = copy(plan);
				copy.put("id", state.nextId());
				copy.put("userId", userId);
				planIds.put(plan.get("id"), copy.get("id"));
				state.add("campaigns", copy);
			}
			for (Map.Entry<Object, Object> plan : planIds.entrySet()) {
				// Ad groups are looked up by the demo campaign id and copied under the new
				// campaign; the demo's own ad groups stay where they are.
				for (JSONObject unit : state.listWhere("adGroups", "campaignId", plan.getKey())) {
					JSONObject copy = copy(unit);
					copy.put("id", state.nextId());
					copy.put("campaignId", plan.getValue());
					state.add("adGroups", copy);
				}
			}
		}
		// An order with spId 1 and status serving is what makes this user one with a serving
		// order.
		if (serving) {
			JSONObject order = new JSONObject();
			order.put("orderId", "SO" + state.nextId());
			order.put("userId", userId);
			order.put("spId", "1");
			order.put("status", "serving");
			state.add("orders", order);
		}
		// Clears stored preferences, including any earlier token and serving flag, so the wait
		// below cannot pass on values left by another user.
		PreferenceHelper.getInstance().clearAllData();
		// One-element arrays let the callback set values that the wait below reads.
		final String[] failure = new String[1];
		final boolean[] done = new boolean[1];
		new LoginManager().login(name, "pw123456", LoginManager.TYPE_PASSWORD, new ResponseCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(Object result) {
				done[0] = true;
			}

			@Override
			public void onFailure(String errorInfo) {
				failure[0] = errorInfo;
			}
		});
		// Success alone is not enough: the wait ends only once is_has_serving_order holds a value
		// other than the default -1.
		TestServer.waitUntil(() -> failure[0] != null
				|| done[0] && PreferenceHelper.getInstance().getInt("is_has_serving_order", -1) != -1);
		// A login error surfaces as an assertion failure that carries the server's message.
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
		return new BaiduUser(userId);
	}

	/**
	 * What the server answers this user for a GET, the token and the given name/value pairs
	 * sent as the app sends them.
	 */
	public static JSONObject get(String url, Object... nameValues) throws Exception {
		// Parameters are the saved token plus name/value pairs taken two at a time; an odd count
		// throws ArrayIndexOutOfBoundsException on the last name.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", PreferenceHelper.getInstance().getString("token", null));
		for (int i = 0; i < nameValues.length; i += 2) {
			params.put((String) nameValues[i], nameValues[i + 1]);
		}
		// The response body is parsed as one JSON object.
		return JSON.parseObject(BaseHttpClient.httpGet(url, params));
	}

	/**
	 * This user's items of a collection on the server.
	 */
	public List<JSONObject> list(String collection) {
		return TestServer.get().getState().listWhere(collection, "userId", userId);
	}

	/**
	 * Copies by serialising and parsing again, so changing the copy leaves the seed record as it
	 * was.
	 */
	private static JSONObject copy(JSONObject item) {
		return JSON.parseObject(item.toJSONString());
	}
}
