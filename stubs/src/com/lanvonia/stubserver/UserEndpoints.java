// Stand-in for the app's API server: login and the user's own state.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Login (password, SMS code, WeChat) issuing a token, and the serving-order check that needs it.
 */
final class UserEndpoints {

	/** Login types as LoginManager sends them. */
	static final int TYPE_PASSWORD = 1;
	static final int TYPE_WECHAT = 3;
	static final int TYPE_USERNAME = 6;

	private UserEndpoints() {
	}

	static void register(ApiServer server) {
		server.on("/api/user/login", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return login(request);
			}
		});
		server.on("/api/user/servingOrder", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return servingOrder(request);
			}
		});
	}

	/**
	 * Answers as UserInfo: token, userId, userName, baiduUserName, telephone, pfPhone. userName and
	 * passWord arrive Base64-encoded. Type 1 and 6 check the password (type 6 also takes an SMS code
	 * stored in "authCodes" for that phone); type 3 finds the user by WeChat openId.
	 */
	static Map<String, Object> login(ApiRequest request) throws ApiError {
		int type = request.intParam("type", 0);
		String loginName = Codec.fromBase64(request.param("userName"));
		JSONObject user;
		if (type == TYPE_PASSWORD || type == TYPE_USERNAME) {
			user = request.state().findUserByLogin(loginName);
			String password = Codec.fromBase64(request.param("passWord"));
			boolean accepted = user != null && password != null
					&& (password.equals(storedPassword(user))
							|| (type == TYPE_USERNAME && smsCodeMatches(request, user, password)));
			if (!accepted) {
				throw ApiError.failed("用户名或密码错误");
			}
		} else if (type == TYPE_WECHAT) {
			String openId = request.param("openId");
			user = openId == null || openId.isEmpty() ? null
					: request.state().findUser("wechatOpenId", openId);
			if (user == null) {
				throw ApiError.failed("该微信号未绑定账号");
			}
		} else {
			throw ApiError.failed("不支持的登录方式");
		}
		return userInfo(request, user, request.state().issueToken(user));
	}

	/**
	 * The seed keeps passwords the way the app sends them (Base64).
	 */
	private static String storedPassword(JSONObject user) {
		String stored = user.getString("passWord");
		String decoded = Codec.fromBase64(stored);
		return decoded != null ? decoded : stored;
	}

	private static boolean smsCodeMatches(ApiRequest request, JSONObject user, String code) {
		for (JSONObject sent : request.state().listWhere("authCodes", "phone", user.getString("telephone"))) {
			if (code.equals(sent.getString("code"))) {
				return true;
			}
		}
		return false;
	}

	static Map<String, Object> userInfo(ApiRequest request, JSONObject user, String token) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("token", token);
		answer.put("userId", user.getString("userId"));
		answer.put("userName", user.getString("userName"));
		answer.put("baiduUserName", user.getString("baiduUserName"));
		answer.put("telephone", user.getString("telephone"));
		String pfPhone = user.getString("pfPhone");
		answer.put("pfPhone", pfPhone != null ? pfPhone : request.state().section("config").getString("pfphone"));
		return answer;
	}

	/**
	 * Answers as LoginResult: result 1 when the token's user has an order in "orders" with status
	 * "serving", else 0.
	 */
	static Map<String, Object> servingOrder(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		List<JSONObject> orders = request.state().listWhere("orders", "userId", user.getString("userId"));
		int result = 0;
		for (JSONObject order : orders) {
			if ("serving".equals(order.getString("status"))) {
				result = 1;
			}
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("result", result);
		return answer;
	}
}
