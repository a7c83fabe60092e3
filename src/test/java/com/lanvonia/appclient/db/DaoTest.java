/*
 * Runs each of the app's DAOs against the Robolectric database and checks what it keeps: page
 * names, cached responses keyed by URL and user, read-message records, and the cache surviving a
 * schema upgrade. Each test first clears the rows it counts, because the database can still hold
 * rows from an earlier test.
 */
package com.lanvonia.appclient.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lanvonia.appclient.db.dao.imp.CacheDao;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.dao.imp.DataMap;
import com.lanvonia.appclient.db.dao.imp.MessageRecordDao;
import com.lanvonia.appclient.db.dao.imp.PageDao;
import com.lanvonia.appclient.db.entity.DBLog;
import com.lanvonia.appclient.db.entity.MessageRecord;
import com.lanvonia.appclient.db.entity.UserPassword;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tables that DatabaseConfigUtil names are created through the app's DatabaseHelper, and each
 * DAO saves and reads back its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void pagesAreSavedListedAndDeletedById() {
		PageDao pageDao = new PageDao(context);
		// getDates returns null when no page is stored, so earlier rows are deleted only when
		// there are some.
		DataMap before = pageDao.getDates();
		if (before != null) {
			pageDao.deletePage(before.getIds());
		}
		pageDao.savePage("市场");
		pageDao.savePage("我的");
		// The empty name is not kept: two ids are expected afterwards, in insertion order, with
		// "我的" at index 1.
		pageDao.savePage("");

		DataMap dates = pageDao.getDates();
		assertEquals(2, dates.getIds().size());
		assertEquals("我的", dates.getDatas().get(1).getPage());

		pageDao.deletePage(dates.getIds());
		// Once every id is deleted, getDates goes back to null rather than returning an empty
		// DataMap.
		assertNull(pageDao.getDates());
	}

	@Test
	public void cachedResponseReplacesTheEarlierOneForTheSameUrlAndUser() throws Exception {
		CacheDao cacheDao = new CacheDao(context);
		cacheDao.deleteAll();
		cacheDao.setResponse("http://127.0.0.1/api/a", "tenant", 2, "{\"v\":1}");
		// Same URL and user as the line before, so this call replaces that row, and the stored
		// response is trimmed of its spaces; the next call, for another user, adds a second row.
		cacheDao.setResponse("http://127.0.0.1/api/a", "tenant", 2, " {\"v\":2} ");
		cacheDao.setResponse("http://127.0.0.1/api/a", "other", 2, "{\"v\":3}");

		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("username", "tenant");
		assertEquals(1, cacheDao.find(condition).size());
		List<String[]> rows = cacheDao.getBaseDao().queryRaw(
				"select response, expire from cache where username = ?", "tenant").getResults();
		assertEquals("{\"v\":2}", rows.get(0)[0]);
		// The int argument is taken as hours: 2 becomes 2 * 60 * 60 * 1000 = 7200000 milliseconds
		// in the expire column.
		assertEquals(String.valueOf(2 * 60 * 60 * 1000L), rows.get(0)[1]);
		assertEquals(2, cacheDao.getAll().size());
	}

	@Test
	public void readMessagesAreRecordedOnceByIdAndDeleted() {
		MessageRecordDao recordDao = new MessageRecordDao(context);
		recordDao.deleteAll();
		recordDao.saveRecord("m1");
		recordDao.saveRecord("m2");
		// A null id is not recorded, so only m1 and m2 are counted.
		recordDao.saveRecord(null);

		assertNotNull(recordDao.get("m1"));
		List<MessageRecord> all = recordDao.getAll();
		assertEquals(2, all.size());

		recordDao.deleteRecords(all);
		assertEquals(0, recordDao.getAll().size());
	}

	@Test
	public void upgradeFromVersion2KeepsTheCacheAndAddsTheLogTable() throws Exception {
		CacheDao cacheDao = new CacheDao(context);
		cacheDao.deleteAll();
		cacheDao.setResponse("http://127.0.0.1/api/a", "tenant", 2, "{\"v\":1}");
		// a version 2 database had neither of these tables
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ConnectionSource source = helper.getConnectionSource();
		// The true flag makes ORMLite ignore the errors of dropping a table that is already gone.
		TableUtils.dropTable(source, UserPassword.class, true);
		TableUtils.dropTable(source, DBLog.class, true);

		// The upgrade from 2 to 3 must create the two dropped tables again and leave the cache row
		// in place, as the asserts after it check.
		helper.onUpgrade(helper.getWritableDatabase(), source, 2, 3);
		assertEquals(1, cacheDao.getAll().size());
		DBLogDao logDao = new DBLogDao(context);
		logDao.saveActionInfo("sc_list", 1, "action_for_back", "");
		assertEquals(1, logDao.getAll().size());
	}
}
