/*
 * Exercises the two interest pickers under Robolectric. InterestAreaActivity, opened in guide mode
 * and logged out, shows areas as circles and caps the choice at five. It submits the names with
 * the stored trade code, then goes on to StartActivity. InterestsAreaActivity, opened logged in
 * and outside the guide, shows eleven grid items plus a footer entry and only closes after
 * submitting. When reopened, it colours saved choices darker. storedChoice finds the single stored
 * record by its owner key, either device: or user: followed by an id.
 */
package com.lanvonia.appclient.ui.guide;

import static com.lanvonia.appclient.ui.StartAreaSupport.className;
import static com.lanvonia.appclient.ui.StartAreaSupport.clearLocalTables;
import static com.lanvonia.appclient.ui.StartAreaSupport.find;
import static com.lanvonia.appclient.ui.StartAreaSupport.lastToast;
import static com.lanvonia.appclient.ui.StartAreaSupport.logIn;
import static com.lanvonia.appclient.ui.StartAreaSupport.loggedOut;
import static com.lanvonia.appclient.ui.StartAreaSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.StartActivity_;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Picking interest areas: the circles of InterestAreaActivity and the grid of
 * InterestsAreaActivity. The chosen names go to the server stand-in, which shows them as chosen
 * on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestAreaTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.get();
		loggedOut();
		// The trade code edu is sent along with the names from the circle screen, as the first
		// test checks.
		PrefsManager.getInstance().putString("business_code", "edu");
		ShadowToast.reset();
	}

	@After
	public void clearTables() {
		clearLocalTables();
	}

	@Test
	public void circlesInTheGuideSubmitTheChosenAreasAndGoOnToTheStart() throws Exception {
		InterestAreaActivity screen = open(InterestAreaActivity_.class, IndustryGuideActivity.GUIDE_INDUSTRY_VALUE);
		assertEquals(View.GONE, screen.findViewById(R.id.rl_title_bar).getVisibility());
		assertTrue(texts(screen).contains("选择您感兴趣的领域"));
		// interestItems stays null until the server's answer is handled, so the wait tracks the
		// request. Idling afterwards lets the circles be drawn before their texts are read.
		TestServer.waitUntil(() -> screen.interestItems != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(screen).contains("营销培训"));

		screen.findViewById(R.id.tv_start).performClick();
		// With nothing chosen, starting is refused with a toast and no request is sent.
		assertEquals("请选择您感兴趣的领域", lastToast());

		// Five at most: a sixth is taken back.
		for (String name : new String[] {"搜索推广", "品牌推广", "网站建设", "数据分析", "电商运营", "营销培训"}) {
			((View) find(screen.findViewById(R.id.rl_circle).getRootView(), name).getParent()).performClick();
		}
		// The sixth tap is refused with the toast for the cap of five.
		assertEquals("最多只能选择5个领域", lastToast());
		// After the refused tap, area_11 shows no tick and area_1 keeps its tick, so the earlier
		// picks stay as they were.
		assertEquals(View.GONE, screen.findViewById(R.id.area_11).findViewById(R.id.iv_selected).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.area_1).findViewById(R.id.iv_selected).getVisibility());

		screen.findViewById(R.id.tv_start).performClick();
		TestServer.waitUntil(screen::isFinishing);
		// Logged out in guide mode, the choice is stored under the device: prefix followed by this
		// device's id.
		JSONObject choice = storedChoice("device:" + DeviceInfo.getDeviceId());
		// The names keep their tap order, and the refused sixth name is not among them.
		assertEquals(Arrays.asList("搜索推广", "品牌推广", "网站建设", "数据分析", "电商运营"), choice.getJSONArray("names"));
		assertEquals("edu", choice.getString("tradeId"));
		assertEquals(StartActivity_.class.getName(), className(shadowOf(screen).getNextStartedActivity()));
		assertEquals("提交成功", lastToast());
	}

	@Test
	public void gridOutsideTheGuideSubmitsAreasAndOtherAndShowsThemChosenNextTime() throws Exception {
		// Logged in, the grid screen stores its choice under user:10002, which is the id the test
		// later reads for this account.
		logIn("zhangsan", "zs2024");
		InterestsAreaActivity screen = open(InterestsAreaActivity_.class, 0);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_title_bar).getVisibility());
		waitForGrid(screen);
		assertTrue(texts(screen).contains("选择您感兴趣的领域"));

		screen.findViewById(R.id.btn_guide_interest_area).performClick();
		assertEquals("请选择您感兴趣的领域", lastToast());

		((View) cell(screen, 1, "信息流").getParent()).performClick();
		// The footer's own entry, after the last row.
		((View) cell(screen, 12, "其他").getParent()).performClick();
		screen.findViewById(R.id.btn_guide_interest_area).performClick();
		TestServer.waitUntil(screen::isFinishing);
		// The grid cell and the footer's entry end up in one list, in the order they were tapped.
		assertEquals(Arrays.asList("信息流", "其他"), storedChoice("user:10002").getJSONArray("names"));
		// Outside the guide, the screen only closes and starts nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());

		InterestsAreaActivity again = open(InterestsAreaActivity_.class, 0);
		waitForGrid(again);
		TextView chosen = (TextView) cell(again, 1, "信息流");
		// On a new screen, the saved name is drawn in #212121 and an unsaved one in #888888, so
		// text colour is what marks a saved choice.
		assertEquals(Color.parseColor("#212121"), chosen.getCurrentTextColor());
		TextView other = (TextView) cell(again, 0, "搜索推广");
		assertEquals(Color.parseColor("#888888"), other.getCurrentTextColor());
	}

	/**
	 * Same as in the trade picker test: 0 leaves the guideIndustry extra out, so the screen opens
	 * in its plain mode.
	 */
	private <T extends Activity> T open(Class<? extends T> screen, int guideIndustry) {
		Intent intent = new Intent(app, screen);
		if (guideIndustry != 0) {
			intent.putExtra("guideIndustry", guideIndustry);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void waitForGrid(final InterestsAreaActivity screen) throws Exception {
		// Waits until eleven items are loaded, then idles so the grid binds its views before cells
		// are looked up.
		TestServer.waitUntil(() -> screen.interestItems.size() == 11);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Scrolls the grid to the cell at the position and returns the view showing the text there.
	 */
	private static View cell(InterestsAreaActivity screen, int position, String text) {
		// setSelection scrolls to the position and the idle lets the rows lay out before find
		// searches the grid. A null result fails with the searched text as the message.
		GridView grid = (GridView) screen.findViewById(R.id.gv_guide_interest_area);
		grid.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View view = find(grid, text);
		assertNotNull(text, view);
		return view;
	}

	private static JSONObject storedChoice(String owner) {
		// Exactly one record per owner is expected, so a second submission for the same owner
		// within one test would fail this check.
		List<JSONObject> choices = TestServer.get().getState().listWhere("interestChoices", "owner", owner);
		assertEquals(1, choices.size());
		return choices.get(0);
	}
}
