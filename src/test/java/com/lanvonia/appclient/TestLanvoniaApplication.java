/*
 * Before the app's own onCreate, clears by reflection the static field named instance in each
 * listed class and empties DatabaseHelper's static instances map. It then resets TestServer, so
 * every test's application builds these objects afresh.
 */
package com.lanvonia.appclient;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The tests' application (robolectric.properties): the app's own, after dropping the singletons
 * that an earlier test left holding its application's preferences, database and session.
 * Robolectric gives each test a new application with empty files; the API server stand-in gets
 * its seeded state again too.
 */
public class TestLanvoniaApplication extends LanvoniaApplication {

	private static final String[] SINGLETONS = {
			"com.lanvonia.appclient.LanvoniaApplication",
			"com.lanvonia.appclient.AppContext",
			"com.lanvonia.appclient.AppSession",
			"com.lanvonia.appclient.util.PreferenceHelper",
			"com.lanvonia.appclient.util.PrefsManager",
			"com.lanvonia.appclient.http.TokenManager",
			"com.lanvonia.appclient.db.DatabaseHelper",
			"com.lanvonia.appclient.db.dao.imp.DBLogDao",
			"com.lanvonia.appclient.submit.OrderManager",
			"com.lanvonia.appclient.manager.PurchaseManager" };

	@Override
	public void onCreate() {
		try {
			for (String name : SINGLETONS) {
				// Each listed class must declare a static field named exactly instance. A missing
				// class or field stops startup with IllegalStateException.
				Field field = Class.forName(name).getDeclaredField("instance");
				field.setAccessible(true);
				field.set(null, null);
			}
			// The whole map is emptied, whatever its keys.
			Field helpers = Class.forName("com.lanvonia.appclient.db.DatabaseHelper").getDeclaredField("instances");
			helpers.setAccessible(true);
			((Map<?, ?>) helpers.get(null)).clear();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		TestServer.reset();
		// super.onCreate runs last, so everything it creates is built after the reset.
		super.onCreate();
	}
}
