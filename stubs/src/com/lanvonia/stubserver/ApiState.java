// Stand-in for the app's API server: its in-memory state, seeded from seed.json.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server knows: the seeded users, config and version info, the tokens it issued,
 * and named collections of stored items (action logs, devices, orders, messages, ...). An area
 * that stores submitted things uses add(collection, item) and reads them back with
 * list(collection), so they show in later answers. All methods are synchronized.
 */
public class ApiState {

	/** System property naming a seed file to use instead of the built-in seed.json. */
	public static final String SEED_PROPERTY = "lanvonia.stub.seed";
	private static final String SEED_RESOURCE = "com/lanvonia/stubserver/seed.json";
	private static final String SEED_FILE = "stubs/src/" + SEED_RESOURCE;

	private final JSONObject seed;
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	private final Map<String, List<JSONObject>> collections = new LinkedHashMap<String, List<JSONObject>>();
	private final Map<String, Token> tokens = new HashMap<String, Token>();
	private final long tokenLifetimeMillis;
	private long nextId = 1000;

	private static final class Token {
		final String userId;
		final long issuedAt;

		Token(String userId, long issuedAt) {
			this.userId = userId;
			this.issuedAt = issuedAt;
		}
	}

	public ApiState(JSONObject seed) {
		this.seed = seed == null ? new JSONObject() : seed;
		JSONArray seededUsers = this.seed.getJSONArray("users");
		if (seededUsers != null) {
			for (int i = 0; i < seededUsers.size(); i++) {
				users.add(seededUsers.getJSONObject(i));
			}
		}
		JSONObject seededCollections = this.seed.getJSONObject("collections");
		if (seededCollections != null) {
			for (String name : seededCollections.keySet()) {
				JSONArray items = seededCollections.getJSONArray(name);
				for (int i = 0; i < items.size(); i++) {
					add(name, items.getJSONObject(i));
				}
			}
		}
		tokenLifetimeMillis = this.seed.getLongValue("tokenLifetimeMinutes") > 0
				? this.seed.getLongValue("tokenLifetimeMinutes") * 60000L : 3L * 3600000L;
	}

	/**
	 * Reads the seed from the file named by the lanvonia.stub.seed property, else from the class
	 * path, else from stubs/src/... under the working directory.
	 */
	public static ApiState load() {
		try {
			return new ApiState(JSON.parseObject(readSeed()));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read the API server seed", e);
		}
	}

	private static String readSeed() throws IOException {
		String named = System.getProperty(SEED_PROPERTY);
		if (named != null && !named.isEmpty()) {
			return readAll(new FileInputStream(named));
		}
		InputStream in = ApiState.class.getClassLoader() == null ? null
				: ApiState.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
		if (in != null) {
			return readAll(in);
		}
		File file = new File(SEED_FILE);
		if (!file.exists()) {
			file = new File("../" + SEED_FILE);
		}
		return readAll(new FileInputStream(file));
	}

	private static String readAll(InputStream in) throws IOException {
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

	// ---------- seeded sections ----------

	/**
	 * A top-level object of the seed (e.g. "config", "version"), or an empty object.
	 */
	public synchronized JSONObject section(String name) {
		JSONObject section = seed.getJSONObject(name);
		return section == null ? new JSONObject() : section;
	}

	// ---------- users and tokens ----------

	/**
	 * The user whose userName or telephone equals the login name, or null.
	 */
	public synchronized JSONObject findUserByLogin(String loginName) {
		if (loginName == null) {
			return null;
		}
		for (JSONObject user : users) {
			if (loginName.equals(user.getString("userName"))
					|| loginName.equals(user.getString("telephone"))) {
				return user;
			}
		}
		return null;
	}

	public synchronized JSONObject findUser(String field, String value) {
		if (value == null) {
			return null;
		}
		for (JSONObject user : users) {
			if (value.equals(user.getString(field))) {
				return user;
			}
		}
		return null;
	}

	public synchronized List<JSONObject> users() {
		return new ArrayList<JSONObject>(users);
	}

	public synchronized JSONObject addUser(JSONObject user) {
		if (!user.containsKey("userId")) {
			user.put("userId", String.valueOf(nextId()));
		}
		users.add(user);
		return user;
	}

	/**
	 * Issues a new token for the user. Earlier tokens of the same user stay valid until they
	 * expire.
	 */
	public synchronized String issueToken(JSONObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, new Token(user.getString("userId"), System.currentTimeMillis()));
		return token;
	}

	/**
	 * The user a token was issued to, or null when the token is missing, unknown or older than the
	 * seed's tokenLifetimeMinutes.
	 */
	public synchronized JSONObject userForToken(String token) {
		if (token == null || token.isEmpty()) {
			return null;
		}
		Token entry = tokens.get(token);
		if (entry == null) {
			return null;
		}
		if (System.currentTimeMillis() - entry.issuedAt > tokenLifetimeMillis) {
			tokens.remove(token);
			return null;
		}
		return findUser("userId", entry.userId);
	}

	// ---------- stored collections ----------

	/**
	 * Stores an item in a named collection and returns it. An item without "id" gets a new one.
	 */
	public synchronized JSONObject add(String collection, JSONObject item) {
		if (!item.containsKey("id")) {
			item.put("id", nextId());
		}
		List<JSONObject> items = collections.get(collection);
		if (items == null) {
			items = new ArrayList<JSONObject>();
			collections.put(collection, items);
		}
		items.add(item);
		return item;
	}

	/**
	 * A copy of a named collection, oldest first; empty when nothing was stored.
	 */
	public synchronized List<JSONObject> list(String collection) {
		List<JSONObject> items = collections.get(collection);
		return items == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(items);
	}

	/**
	 * The items of a collection whose field equals the value.
	 */
	public synchronized List<JSONObject> listWhere(String collection, String field, Object value) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject item : list(collection)) {
			Object v = item.get(field);
			if (v != null && value != null && String.valueOf(v).equals(String.valueOf(value))) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Replaces the items of a collection whose field equals the item's value of that field, or
	 * adds the item when there is none.
	 */
	public synchronized JSONObject put(String collection, String keyField, JSONObject item) {
		List<JSONObject> items = collections.get(collection);
		if (items != null) {
			String key = item.getString(keyField);
			for (int i = 0; i < items.size(); i++) {
				if (key != null && key.equals(items.get(i).getString(keyField))) {
					if (!item.containsKey("id")) {
						item.put("id", items.get(i).get("id"));
					}
					items.set(i, item);
					return item;
				}
			}
		}
		return add(collection, item);
	}

	public synchronized long nextId() {
		return nextId++;
	}
}
