/*
 * Writes a token and its update time through PreferenceHelper and db_version through PrefsManager,
 * then reads them back from the SharedPreferences files named PreferenceHelper.prefName and
 * PrefsManager.PREF_NAME. Finally it checks that PreferenceHelper.clearAllData empties the first
 * file while db_version in the second stays 4.
 */
package com.lanvonia.appclient.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's preferences and the app's settings are kept in their files, and logging out clears
 * only the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void valuesAreKeptAndClearingTheUserFileKeepsTheSettings() {
		PreferenceHelper.getInstance().putString("token", "t1");
		PreferenceHelper.getInstance().putLong("token_update_time", 42L);
		PrefsManager.getInstance().putInt("db_version", 4);

		Context context = RuntimeEnvironment.getApplication();
		// Reading through the Context rather than the helper proves the value sits in the file of
		// that name.
		assertEquals("t1", context.getSharedPreferences(PreferenceHelper.prefName, Context.MODE_PRIVATE)
				.getString("token", null));
		assertEquals(42L, PreferenceHelper.getInstance().getLong("token_update_time", 0));
		assertEquals(4, context.getSharedPreferences(PrefsManager.PREF_NAME, Context.MODE_PRIVATE)
				.getInt("db_version", 0));

		PreferenceHelper.getInstance().clearAllData();
		assertEquals(null, PreferenceHelper.getInstance().getString("token", null));
		assertEquals(4, PrefsManager.getInstance().getInt("db_version", 0));
	}
}
