/*
 * Calls BaseHttpClient directly against the shared ApiServer: a login POST whose token authorises
 * a later GET, a wrong password that yields no token, a 404 that surfaces as AppException, and an
 * upload whose only file is missing. The synchronous calls return the body as a string that
 * fastjson parses. The async upload reports through a callback that comes back through the main
 * looper, which waitUntil drains.
 */
package com.lanvonia.appclient.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppException;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.api.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's own http client against the API server stand-in: a POST that logs in, a GET that
 * carries the token it issued, and a status other than 2xx.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHttpClientTest {

	@Before
	public void startServer() {
		// Only makes sure the server is up; its state is not reset, so the tests rely on the
		// seeded demo user.
		TestServer.get();
	}

	private static String base64(String text) {
		// NO_WRAP keeps the encoded credentials on one line with no trailing newline.
		return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
	}

	@Test
	public void postLogsInAndGetCarriesTheIssuedToken() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", base64("demo"));
		params.put("passWord", base64("demo1234"));
		params.put("type", 1);
		JSONObject login = JSON.parseObject(BaseHttpClient.httpPost(ApiUrls.LOGIN, params));
		assertEquals("0", login.getString("errorCode"));
		String token = login.getString("token");
		assertNotNull(token);

		JSONObject serving = JSON.parseObject(BaseHttpClient.httpGet(ApiUrls.SERVING_ORDER, token));
		assertEquals("0", serving.getString("errorCode"));
		assertEquals(1, serving.getIntValue("result"));

		// The same parameters with only the password changed; errorCode is not checked here, only
		// that no token comes back.
		params.put("passWord", base64("wrong"));
		JSONObject refused = JSON.parseObject(BaseHttpClient.httpPost(ApiUrls.LOGIN, params));
		assertEquals(null, refused.getString("token"));
	}

	@Test
	public void statusOtherThan2xxGivesAppException() {
		try {
			BaseHttpClient.httpGet(ApiUrls.BASE_URL + "/api/no/such/path");
			fail();
		} catch (AppException e) {
			// The message puts the HTTP status in parentheses after the fixed text, here (404).
			assertEquals("网络异常，请稍后再试！(404)", e.getMessage());
		}
	}

	@Test
	public void uploadWhoseFilesAreAllGoneReportsAFailure() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", "SO1");
		final String[] failure = new String[1];
		// as OrderManager.uploadAudio sends the voice notes of an order
		BaseHttpClient.httpPostFilesAsync(ApiUrls.UPLOAD_ORDER_AUDIO, null, params,
				Collections.singletonList(new File("record_gone.amr")), "audio/amr",
				new JsonResponseCallback<ErrorInfo>() {
					@Override
					public void onSuccess(ErrorInfo result) {
					}

					@Override
					public void onFailure(String errorInfo) {
						failure[0] = errorInfo;
					}
				});
		// The failure arrives through the main looper, so the looper is idled until the callback
		// has set the text.
		TestServer.waitUntil(() -> failure[0] != null);
	}
}
