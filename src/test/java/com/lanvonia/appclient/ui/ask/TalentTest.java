/*
 * Runs the talent screens against TestServer through Screen's open, waitFor, tap, texts and toast
 * calls. Each check goes from server data to the texts shown and on to the intents the screens
 * start. The tall screen set by @Config gives list views room to lay out rows that a normal height
 * would leave off screen, since a ListView only builds views for rows it can show. After each test
 * every screen is closed and the ask page's cached answers are deleted, so the next test reads
 * from the server.
 */
package com.lanvonia.appclient.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.CacheDao;
import com.lanvonia.appclient.db.entity.Cache;
import com.lanvonia.appclient.ui.ask.views.TalentServiceProjectHeadItem;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Asking the talents: the ask page with its questions and hot talents, the talent list by
 * category, a talent's details whose request leads to the need form, a praise, and a success
 * case's conversation. The stand-in's talents: 刘建国 (501, 搜索推广), 陈静 (502, 信息流), 王磊
 * (503, 数据分析, not hot), 赵雪 (504).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TalentTest {

	@Before
	public void startServer() {
		TestServer.get();
	}

	@After
	public void closeScreens() {
		Screen.closeAll();
		// the ask page caches its answers; the database outlives a test
		CacheDao cache = new CacheDao(RuntimeEnvironment.getApplication());
		// The ask list and the ask card type are the two addresses whose answers the page caches;
		// rows are matched on their url column and deleted one by one.
		for (String url : new String[] {ApiUrls.ASK_LIST_URL, ApiUrls.SHOW_TYPE_CARD_URL + "ask"}) {
			Map<String, Object> condition = new HashMap<String, Object>();
			condition.put("url", url);
			for (Cache row : cache.find(condition)) {
				cache.delete(row);
			}
		}
	}

	private static TalentDetailsActivity details(int expertId) throws Exception {
		Bundle extras = new Bundle();
		// as TalentRowClickListener and TalentItemClickListener put it
		extras.putInt("expertId", expertId);
		TalentDetailsActivity activity = Screen.open(TalentDetailsActivity.class, extras);
		// Waiting for a text the details answer shows makes sure the request has come back before
		// the test reads the screen.
		Screen.waitFor(activity, "资深SEM优化师");
		return activity;
	}

	private static void check(TalentDetailsActivity activity, String service, boolean checked) {
		android.view.ViewGroup services = (android.view.ViewGroup) activity.findViewById(R.id.ll_service_project_add);
		for (int i = 0; i < services.getChildCount(); i++) {
			TalentServiceProjectHeadItem item = (TalentServiceProjectHeadItem) services.getChildAt(i);
			// Every item whose texts contain the name is set, so a name found in two items changes
			// both.
			if (Screen.texts(item).contains(service)) {
				((CheckBox) item.findViewById(R.id.cb_check)).setChecked(checked);
			}
		}
	}

	@Test
	public void askPageShowsQuestionsAndHotTalentsWhichOpenTheirDetails() throws Exception {
		// a logged-in user: the page keys its cache by the user's token
		Screen.login("demo", "demo1234");
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, AskTalentFragment_.builder().build()).commitNow();
		Screen.waitFor(host, "刘建国");
		Screen.waitFor(host, "大家都在问");
		Screen.waitFor(host, "医院账户每天消费三千，咨询量却很少，问题在哪里？");
		assertTrue(Screen.texts(host).contains("陈静"));
		// A talent who is not hot stays off the ask page.
		assertFalse(Screen.texts(host).contains("王磊"));

		Screen.tap(host, "刘建国");
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(TalentDetailsActivity_.class.getName(), next.getComponent().getClassName());
		assertEquals(501, next.getIntExtra("expertId", 0));
	}

	@Test
	public void talentListByCategory() throws Exception {
		final TalentListActivity all = Screen.open(TalentListActivity.class, null);
		Screen.waitFor(all, "王磊");
		assertTrue(Screen.texts(all).contains("刘建国"));
		// Tab index 2 narrows the list to one category, dropping talents from other categories.
		all.tabLayout.getTabAt(2).select();
		Screen.waitFor(all, "陈静");
		assertFalse(Screen.texts(all).contains("刘建国"));
		assertFalse(Screen.texts(all).contains("王磊"));

		Bundle extras = new Bundle();
		extras.putString("categoryCode", "data");
		final Activity data = Screen.open(TalentListActivity.class, extras);
		Screen.waitFor(data, "王磊");
		assertFalse(Screen.texts(data).contains("陈静"));
	}

	@Test
	public void theRequestForCheckedServicesLeadsToTheNeedForm() throws Exception {
		TalentDetailsActivity activity = details(501);
		Screen.waitFor(activity, "账户诊断");
		assertTrue(Screen.texts(activity).contains("十二年搜索推广经验，擅长医疗和教育行业账户"));

		// the first service starts checked
		check(activity, "账户诊断", false);
		activity.submitLayout.performClick();
		// With nothing checked the submit only shows a toast and starts nothing.
		assertEquals("您还没有勾选服务项目哦~", Screen.toast());

		check(activity, "账户诊断", true);
		check(activity, "投放方案", true);
		activity.submitLayout.performClick();
		Activity need = Screen.openNext(activity);
		assertTrue(need instanceof ReleaseNeedActivity);
		// The checked services are joined with a | between them, each with its price label.
		assertEquals("账户诊断(首单免费)|投放方案(599元/份)", need.getIntent().getStringExtra("AdditionalNeed"));
		assertEquals(501, need.getIntent().getIntExtra("expertId", 0));
		assertEquals(3, need.getIntent().getIntExtra("comWhere", 0));
	}

	@Test
	public void aPraiseCountsOnce() throws Exception {
		final TalentDetailsActivity activity = details(501);
		final int before = Integer.parseInt(activity.thumbView.getText().toString());
		// The server's praise rows for talent 501 are counted first, so the test can wait for
		// exactly one more.
		final int stored = TestServer.get().getState().listWhere("expertPraises", "expertId", 501).size();
		activity.thumbView.performClick();
		assertEquals(String.valueOf(before + 1), activity.thumbView.getText().toString());
		TestServer.waitUntil(() -> TestServer.get().getState().listWhere("expertPraises", "expertId", 501).size() == stored + 1);

		// A second praise is refused on the screen: a toast appears, and the count stays one above
		// where it started.
		activity.thumbView.performClick();
		assertEquals("您已经赞过TA了哦~", Screen.toast());
		assertEquals(String.valueOf(before + 1), activity.thumbView.getText().toString());
	}

	@Test
	public void aSuccessCaseOpensItsConversation() throws Exception {
		TalentDetailsActivity activity = details(501);
		Screen.waitFor(activity, "教育行业淡季要不要停投？");
		// Header rows come first in the list's positions, so the header count plus one is the
		// second row below them.
		int position = activity.talentDetailsList.getHeaderViewsCount() + 1;
		activity.talentDetailsList.performItemClick(null, position, position);
		final Activity conversation = Screen.openNext(activity);
		assertTrue(conversation instanceof TalentSuccessDetailsActivity);
		Screen.waitFor(conversation, "不建议完全停投，可以收缩到品牌词和高转化词，保持账户权重。");
		assertTrue(Screen.texts(conversation).contains("教育行业淡季要不要停投？"));
	}
}
