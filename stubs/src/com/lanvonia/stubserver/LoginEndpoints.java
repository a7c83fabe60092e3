// Stand-in for the app's API server: SMS codes, registration and the account settings of the login screens.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sending an SMS code (kept in the "authCodes" collection as {phone, code}, one per phone, where
 * UserEndpoints' SMS login and a test read it), registering with a code, and the logged-in user's
 * phone binding, Baidu account binding and password change. Each answers as EmptyResult.
 */
final class LoginEndpoints {

	private static final SecureRandom RANDOM = new SecureRandom();

	private LoginEndpoints() {
	}

	static void register(ApiServer server) {
		server.on("/api/user/authCode/send", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return sendAuthCode(request);
			}
		});
		server.on("/api/user/register", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return registerUser(request);
			}
		});
		server.on("/api/user/mobile/bind", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return bindMobile(request);
			}
		});
		server.on("/api/user/baidu/bind", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return bindBaidu(request);
			}
		});
		server.on("/api/user/password/update", new Endpoint() {
			@Override
			public Map<String, Object> handle(ApiRequest request) throws ApiError {
				return updatePassword(request);
			}
		});
	}

	/**
	 * mobile: 11 digits starting with 1. A new six-digit code replaces the phone's earlier one.
	 */
	static Map<String, Object> sendAuthCode(ApiRequest request) throws ApiError {
		String mobile = mobile(request);
		JSONObject sent = new JSONObject(true);
		sent.put("phone", mobile);
		sent.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
		sent.put("sentAt", System.currentTimeMillis());
		request.state().put("authCodes", "phone", sent);
		return new LinkedHashMap<String, Object>();
	}

	/**
	 * mobile, authCode and password (Base64, 6 to 20 characters). The new user's name and phone
	 * are the mobile; the password is kept Base64 as the seed keeps it.
	 */
	static Map<String, Object> registerUser(ApiRequest request) throws ApiError {
		String mobile = mobile(request);
		checkAuthCode(request, mobile);
		String password = password(request);
		synchronized (request.state()) {
			if (request.state().findUserByLogin(mobile) != null) {
				throw ApiError.failed("该手机号已注册");
			}
			JSONObject user = new JSONObject(true);
			user.put("userName", mobile);
			user.put("passWord", base64(password));
			user.put("telephone", mobile);
			user.put("baiduUserName", "");
			request.state().addUser(user);
		}
		return new LinkedHashMap<String, Object>();
	}

	/**
	 * Token, mobile and authCode. A phone bound to another user is refused.
	 */
	static Map<String, Object> bindMobile(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		String mobile = mobile(request);
		checkAuthCode(request, mobile);
		synchronized (request.state()) {
			JSONObject owner = request.state().findUserByLogin(mobile);
			if (owner != null && owner != user) {
				throw ApiError.failed("该手机号已被其他账号绑定");
			}
			user.put("telephone", mobile);
		}
		return new LinkedHashMap<String, Object>();
	}

	/**
	 * Token, baiduUserName and password (Base64). The account is stored with the user and shows
	 * as baiduUserName in the next login answer; it gives the user its account profile.
	 */
	static Map<String, Object> bindBaidu(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		String baiduUserName = request.param("baiduUserName", "").trim();
		String password = Codec.fromBase64(request.param("password"));
		if (baiduUserName.isEmpty()) {
			throw ApiError.failed("请输入用户名！");
		}
		if (password == null || password.isEmpty()) {
			throw ApiError.failed("请输入密码！");
		}
		synchronized (request.state()) {
			user.put("baiduUserName", baiduUserName);
			user.put("baiduPassWord", base64(password));
			AccountAnalyseEndpoints.bind(request.state(), user);
		}
		return new LinkedHashMap<String, Object>();
	}

	/**
	 * Token and the new password (Base64, 6 to 20 characters).
	 */
	static Map<String, Object> updatePassword(ApiRequest request) throws ApiError {
		JSONObject user = request.user();
		String password = password(request);
		synchronized (request.state()) {
			user.put("passWord", base64(password));
		}
		return new LinkedHashMap<String, Object>();
	}

	private static String mobile(ApiRequest request) throws ApiError {
		String mobile = request.param("mobile", "").trim();
		if (mobile.isEmpty()) {
			throw ApiError.failed("请输入手机号码");
		}
		if (!mobile.matches("1\\d{10}")) {
			throw ApiError.failed("号码错误，请重新输入");
		}
		return mobile;
	}

	private static void checkAuthCode(ApiRequest request, String mobile) throws ApiError {
		String code = request.param("authCode", "").trim();
		List<JSONObject> sent = request.state().listWhere("authCodes", "phone", mobile);
		if (code.isEmpty() || sent.isEmpty() || !code.equals(sent.get(0).getString("code"))) {
			throw ApiError.failed("您输入的验证码不正确");
		}
	}

	private static String password(ApiRequest request) throws ApiError {
		String password = Codec.fromBase64(request.param("password"));
		if (password == null || password.length() < 6) {
			throw ApiError.failed("密码不能小于6位");
		}
		if (password.length() > 20) {
			throw ApiError.failed("密码不能多于20位");
		}
		return password;
	}

	private static String base64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
