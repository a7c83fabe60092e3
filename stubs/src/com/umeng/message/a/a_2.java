// Stand-in for the Umeng push SDK's message class (UMessage, named a_2 as the app's code names it): parsed from the message JSON {"body":{"title":..,..},"extra":{..}}.
package com.umeng.message.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a_2 {

	/**
	 * The notification title: body.title.
	 */
	public final String u;

	/**
	 * The custom key/value pairs ("extra"), null when the JSON has none.
	 */
	public final Map<String, String> B;

	/**
	 * @throws JSONException when the JSON has no "body" object
	 */
	public a_2(JSONObject json) throws JSONException {
		JSONObject body = json.getJSONObject("body");
		u = body.optString("title");
		JSONObject extra = json.optJSONObject("extra");
		if (extra == null) {
			B = null;
		} else {
			B = new HashMap<String, String>();
			Iterator<String> keys = extra.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				B.put(key, extra.optString(key));
			}
		}
	}
}
