// Stand-in for the app's API server: loads an area's seed file into the server's collections.
package com.lanvonia.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * An area seed file holds {"collections": {name: {"key": field, "items": [...]}}}. Each item is
 * stored with ApiState.put under its key field, so loading a file twice stores nothing twice and
 * items of another seed with the same key are replaced rather than repeated. The file is read
 * from the class path, else from stubs/src under the working directory (or its parent).
 */
final class AreaSeed {

	private AreaSeed() {
	}

	static synchronized void load(ApiState state, String resource) {
		JSONObject collections;
		try {
			collections = JSON.parseObject(read(resource)).getJSONObject("collections");
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + resource, e);
		}
		if (collections == null) {
			return;
		}
		for (String name : collections.keySet()) {
			JSONObject collection = collections.getJSONObject(name);
			String key = collection.getString("key");
			JSONArray items = collection.getJSONArray("items");
			for (int i = 0; items != null && i < items.size(); i++) {
				state.put(name, key, (JSONObject) items.getJSONObject(i).clone());
			}
		}
	}

	/**
	 * A seed file's text, from the class path, else from stubs/src under the working directory (or
	 * its parent).
	 */
	static String read(String resource) throws IOException {
		ClassLoader loader = AreaSeed.class.getClassLoader();
		InputStream in = loader == null ? null : loader.getResourceAsStream(resource);
		if (in == null) {
			File file = new File("stubs/src/" + resource);
			if (!file.exists()) {
				file = new File("../stubs/src/" + resource);
			}
			in = new FileInputStream(file);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}
}
