/*
 * Creates a fresh user on the test server for each test, gives it copies of seeded orders, and
 * logs the app in as that user, blocking until the login succeeds. Orders are deep-copied through
 * a JSON round trip so changes to a copy leave the seed alone; a copy keeps its orderId, so order
 * and payment find this user's copy by also matching userId. addCopy adds further copies under new
 * ids with a current change time. Tests read and change the stored orders and payments through
 * order and payment.
 */
package com.lanvonia.appclient.ui.order;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.stubserver.ApiState;

import java.util.concurrent.Callable;

/**
 * A user of its own on the server stand-in for each test, so that what one test changes (an order
 * confirmed, evaluated, ...) does not reach another: copies of the demo user's seeded orders are
 * given to a new user, who then logs in through the app's LoginManager as the login screen does.
 */
public final class OrderUser {

	public final String userId;
	public final String userName;

	private OrderUser(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	/**
	 * A new user owning copies of the named orders of the seed's demo user (same ids), logged in.
	 */
	public static OrderUser loginWithOrders(String... orderIds) throws Exception {
		return login("", orderIds);
	}

	/**
	 * A new user with a bound Baidu account (the tools' status checks go by it), logged in.
	 */
	public static OrderUser loginWithBaiduAccount() throws Exception {
		return login("bd" + TestServer.get().getState().nextId());
	}

	private static OrderUser login(String baiduUserName, String... orderIds) throws Exception {
		ApiState state = TestServer.get().getState();
		// Each call takes new ids from the server state, so users of one run never share a name;
		// with id 42 the name is "u42" and the telephone "13900000042".
		String name = "u" + state.nextId();
		JSONObject user = new JSONObject();
		user.put("userName", name);
		// The stored password is the Base64 form, without line breaks, of the same plain text
		// passed to LoginManager below.
		user.put("passWord", Base64.encodeToString("pw123456".getBytes(), Base64.NO_WRAP));
		user.put("telephone", "139" + String.format("%08d", state.nextId()));
		user.put("nickname", name);
		user.put("baiduUserName", baiduUserName);
		state.addUser(user);
		// Read after addUser, which fills in the id the copied orders are given.
		String userId = user.getString("userId");
		for (String orderId : orderIds) {
			// Takes the first stored order with that id; the round trip detaches the copy from it,
			// and its "id" field is dropped before the copy is added.
			JSONObject copy = JSON.parseObject(state.listWhere("orders", "orderId", orderId).get(0).toJSONString());
			copy.remove("id");
			copy.put("userId", userId);
			state.add("orders", copy);
		}
		// A fresh session: the session token survives between tests in the same class loader.
		AppSession.getInstance().setToken(null);
		PreferenceHelper.getInstance().clearAllData();
		// A one-element array so the anonymous callback can set the flag the wait below reads.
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
				// A failed login ends the test with the error text the callback receives.
				throw new AssertionError(errorInfo);
			}
		});
		TestServer.waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return done[0];
			}
		});
		return new OrderUser(userId, name);
	}

	/**
	 * Gives this user one more copy of a seeded order under a new id, its latest change now.
	 */
	public String addCopy(String seedOrderId) {
		ApiState state = TestServer.get().getState();
		JSONObject copy = JSON.parseObject(state.listWhere("orders", "orderId", seedOrderId).get(0).toJSONString());
		copy.remove("id");
		String orderId = String.valueOf(state.nextId());
		copy.put("orderId", orderId);
		copy.put("orderNo", "SO" + orderId);
		copy.put("userId", userId);
		// The current time as change time makes this the user's most recent order, which puts it
		// first in a reloaded list.
		copy.put("orderStateChangeTime", System.currentTimeMillis());
		state.add("orders", copy);
		return orderId;
	}

	/**
	 * This user's copy of an order on the server.
	 */
	public JSONObject order(String orderId) {
		// Several users can hold orders with the same orderId, so the match also requires this
		// user's id; null when the user has none.
		for (JSONObject order : TestServer.get().getState().listWhere("orders", "orderId", orderId)) {
			if (userId.equals(order.getString("userId"))) {
				return order;
			}
		}
		return null;
	}

	public JSONObject payment(String orderId, long orderPayId) {
		// Throws NullPointerException when the user has no such order and returns null when no
		// payment has that orderPayId; tests change payState through the returned object before
		// driving a screen.
		JSONArray payments = order(orderId).getJSONArray("payments");
		for (int i = 0; i < payments.size(); i++) {
			if (payments.getJSONObject(i).getLongValue("orderPayId") == orderPayId) {
				return payments.getJSONObject(i);
			}
		}
		return null;
	}
}
