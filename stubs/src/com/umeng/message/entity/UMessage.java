// Stand-in for the Umeng push SDK's message class UMessage: parsed from the message JSON {"body":{"title":..,..},"extra":{..}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

	/**
	 * The notification title: body.title.
	 */
	public final String title;

	/**
	 * The custom key/value pairs ("extra"), null when the JSON has none.
	 */
	public final Map<String, String> extra;

	/**
	 * @throws JSONException when the JSON has no "body" object
	 */
	public UMessage(JSONObject json) throws JSONException {
		JSONObject body = json.getJSONObject("body");
		title = body.optString("title");
		JSONObject extraJson = json.optJSONObject("extra");
		if (extraJson == null) {
			extra = null;
		} else {
			extra = new HashMap<String, String>();
			Iterator<String> keys = extraJson.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, extraJson.optString(key));
			}
		}
	}
}
