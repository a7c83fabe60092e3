// Stand-in for the app's API server: one parsed request.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as the endpoints see it: method, path, query parameters, the body (raw and, when it
 * is a JSON object, parsed) and the server state. The app sends its token as the "token" query
 * parameter; user() resolves it.
 */
public class ApiRequest {

	private final String method;
	private final String path;
	private final Map<String, String> query;
	private final byte[] body;
	private final String contentType;
	private final JSONObject json;
	private final ApiState state;

	ApiRequest(String method, String path, String rawQuery, byte[] body, String contentType,
			ApiState state) {
		this.method = method;
		this.path = path;
		this.query = parseQuery(rawQuery);
		this.body = body == null ? new byte[0] : body;
		this.contentType = contentType == null ? "" : contentType;
		this.json = parseJson(this.body, this.contentType);
		this.state = state;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		if (rawQuery == null || rawQuery.isEmpty()) {
			return result;
		}
		for (String pair : rawQuery.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			result.put(decode(name), decode(value));
		}
		return result;
	}

	/**
	 * The app puts values into URLs without encoding them, so a value that does not decode is
	 * kept as it came.
	 */
	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	private static JSONObject parseJson(byte[] body, String contentType) {
		if (body.length == 0 || contentType.startsWith("multipart/")) {
			return new JSONObject();
		}
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (!text.startsWith("{")) {
			return new JSONObject();
		}
		try {
			JSONObject parsed = JSON.parseObject(text);
			return parsed == null ? new JSONObject() : parsed;
		} catch (RuntimeException e) {
			return new JSONObject();
		}
	}

	public String method() {
		return method;
	}

	public String path() {
		return path;
	}

	public Map<String, String> query() {
		return Collections.unmodifiableMap(query);
	}

	/**
	 * The body as a JSON object; empty when the body is not one.
	 */
	public JSONObject json() {
		return json;
	}

	public byte[] body() {
		return body;
	}

	public String bodyText() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public String contentType() {
		return contentType;
	}

	public ApiState state() {
		return state;
	}

	/**
	 * A parameter from the query string, else from the JSON body, else null.
	 */
	public String param(String name) {
		if (query.containsKey(name)) {
			return query.get(name);
		}
		Object value = json.get(name);
		return value == null ? null : String.valueOf(value);
	}

	public String param(String name, String defaultValue) {
		String value = param(name);
		return value == null ? defaultValue : value;
	}

	public int intParam(String name, int defaultValue) {
		String value = param(name);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public String token() {
		return param("token");
	}

	/**
	 * The user the request's token was issued to. Throws the "login no longer valid" error when
	 * the token is missing, unknown or expired.
	 */
	public JSONObject user() throws ApiError {
		JSONObject user = state.userForToken(token());
		if (user == null) {
			throw ApiError.tokenInvalid();
		}
		return user;
	}

	/**
	 * The token's user, or null for a request without a valid token.
	 */
	public JSONObject userOrNull() {
		return state.userForToken(token());
	}
}
