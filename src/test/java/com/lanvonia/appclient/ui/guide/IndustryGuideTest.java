/*
 * Checks the two trade pickers under Robolectric against the TestServer API. open() adds the
 * guideIndustry extra only when it is nonzero. Passing 0 therefore gives the plain mode, with its
 * title bar and btn_guide. Passing a flag value gives the guide mode, with its footer and a
 * following StartActivity. waitForTrades blocks until the ten trades reach the grid, choose taps
 * one cell and checks its tick, and storedTrade reads back the server row for this device's id.
 */
package com.lanvonia.appclient.ui.guide;

import static com.lanvonia.appclient.ui.StartAreaSupport.className;
import static com.lanvonia.appclient.ui.StartAreaSupport.clearLocalTables;
import static com.lanvonia.appclient.ui.StartAreaSupport.lastToast;
import static com.lanvonia.appclient.ui.StartAreaSupport.loggedOut;
import static com.lanvonia.appclient.ui.StartAreaSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.CategoryGuideActivity;
import com.lanvonia.appclient.ui.CategoryGuideActivity_;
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

/**
 * The trade pickers: CategoryGuideActivity, which the guide and the "me" tab open, and
 * IndustryGuideActivity, each in the guide mode and the plain mode. A chosen trade is sent to the
 * server stand-in and kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryGuideTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The server instance is fetched before any screen is built; the return value is not
		// needed here.
		TestServer.get();
		loggedOut();
		// -1 means no stored position. The plain-mode test overrides it with 4 to see that choice
		// restored.
		PrefsManager.getInstance().putInt("select_position", -1);
		PrefsManager.getInstance().putString("business_code", null);
		// Without this reset, lastToast could read a toast left from an earlier test.
		ShadowToast.reset();
	}

	@After
	public void clearTables() {
		clearLocalTables();
	}

	@Test
	public void guideModeSubmitsTheChosenTradeAndGoesOnToTheStart() throws Exception {
		CategoryGuideActivity picker = open(CategoryGuideActivity_.class, CategoryGuideActivity.guideIndustryFlag);
		// In guide mode the title bar is hidden, and the footer rather than btn_guide submits.
		assertEquals(View.GONE, picker.findViewById(R.id.rl_title_bar).getVisibility());
		assertTrue(texts(picker).contains("选择您所在的行业"));
		GridView grid = waitForTrades(picker);

		// Nothing chosen yet: the footer only asks for a trade.
		picker.findViewById(R.id.tv_guide_footer).performClick();
		assertEquals("请选择行业", lastToast());

		// Position 1 is the trade whose id the server stores as medical, as the assertion below
		// checks.
		choose(grid, 1);
		picker.findViewById(R.id.tv_guide_footer).performClick();
		// The submission is answered off the main thread, so the test polls isFinishing instead of
		// asserting at once.
		TestServer.waitUntil(picker::isFinishing);
		assertEquals("medical", storedTrade().getString("tradeId"));
		assertEquals(StartActivity_.class.getName(), className(shadowOf(picker).getNextStartedActivity()));
		assertEquals("提交成功", lastToast());
		// Besides the server row, the chosen code is also kept locally under business_code.
		assertEquals("medical", PrefsManager.getInstance().getString("business_code", null));
	}

	@Test
	public void plainModeShowsTheToolbarKeepsTheChoiceAndOnlyCloses() throws Exception {
		// Position 4 is the earlier choice. The picker must tick that cell and submit it, as
		// decoration, without a new tap.
		PrefsManager.getInstance().putInt("select_position", 4);
		CategoryGuideActivity picker = open(CategoryGuideActivity_.class, 0);
		assertTrue(texts(picker).contains("选择您所在的行业"));
		// Plain mode hides the guide header instead of the title bar.
		assertEquals(View.GONE, picker.findViewById(R.id.ll_guide_header).getVisibility());
		GridView grid = waitForTrades(picker);
		assertEquals(View.VISIBLE, grid.getChildAt(4).findViewById(R.id.iv_select_industry_guide).getVisibility());

		// The stored choice is sent again without a new tap.
		picker.findViewById(R.id.btn_guide).performClick();
		TestServer.waitUntil(picker::isFinishing);
		assertEquals("decoration", storedTrade().getString("tradeId"));
		// Plain mode only closes and starts nothing, unlike guide mode, which goes on to
		// StartActivity.
		assertNull(shadowOf(picker).getNextStartedActivity());
	}

	@Test
	public void industryGuideActivityInBothModes() throws Exception {
		// IndustryGuideActivity puts its own GUIDE_INDUSTRY_VALUE in the same extra.
		IndustryGuideActivity guide = open(IndustryGuideActivity_.class, IndustryGuideActivity.GUIDE_INDUSTRY_VALUE);
		assertEquals(View.GONE, guide.findViewById(R.id.rl_title_bar).getVisibility());
		GridView grid = waitForTrades(guide);
		guide.findViewById(R.id.tv_guide_footer).performClick();
		assertEquals("请选择行业", lastToast());
		choose(grid, 0);
		guide.findViewById(R.id.tv_guide_footer).performClick();
		TestServer.waitUntil(guide::isFinishing);
		assertEquals("edu", storedTrade().getString("tradeId"));
		assertEquals(StartActivity_.class.getName(), className(shadowOf(guide).getNextStartedActivity()));

		// A second screen, this time in plain mode, submits for the same device id, so its result
		// is read from the same stored row.
		IndustryGuideActivity plain = open(IndustryGuideActivity_.class, 0);
		assertEquals(View.VISIBLE, plain.findViewById(R.id.btn_guide).getVisibility());
		choose(waitForTrades(plain), 2);
		plain.findViewById(R.id.btn_guide).performClick();
		TestServer.waitUntil(plain::isFinishing);
		assertEquals("franchise", storedTrade().getString("tradeId"));
		assertNull(shadowOf(plain).getNextStartedActivity());
		// The plain IndustryGuideActivity stores the chosen position 2 under select_position,
		// replacing the -1 set in setUp.
		assertEquals(2, PrefsManager.getInstance().getInt("select_position", -1));
	}

	/**
	 * Runs the screen through Robolectric's full setup: create, start, resume and visible. A
	 * guideIndustry of 0 leaves the extra out entirely rather than sending 0.
	 */
	private <T extends Activity> T open(Class<? extends T> screen, int guideIndustry) {
		Intent intent = new Intent(app, screen);
		if (guideIndustry != 0) {
			intent.putExtra("guideIndustry", guideIndustry);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static GridView waitForTrades(Activity picker) throws Exception {
		final GridView grid = (GridView) picker.findViewById(R.id.gv_category_guide);
		// Ten is the size of the trade list the server returns. Once the adapter holds ten items,
		// idling lets the grid lay out its children so getChildAt finds them.
		TestServer.waitUntil(() -> grid.getAdapter().getCount() == 10);
		shadowOf(Looper.getMainLooper()).idle();
		// Checking the text of cell 0 proves the grid's child views are bound, not just that the
		// adapter is filled.
		assertEquals("教育培训", texts(grid.getChildAt(0)).get(0));
		return grid;
	}

	private static void choose(GridView grid, int position) {
		// performItemClick returns true only when an item click listener handled the click, so
		// this fails if the grid has none.
		assertTrue(grid.performItemClick(grid.getChildAt(position), position, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, grid.getChildAt(position).findViewById(R.id.iv_select_industry_guide).getVisibility());
		// Requiring the next cell to be unticked catches a tick that spreads to other cells. It
		// needs position + 1 to exist; the positions used here are 0, 1 and 2, out of ten cells.
		assertFalse(grid.getChildAt(position + 1).findViewById(R.id.iv_select_industry_guide).isShown());
	}

	/**
	 * Walks every deviceTrades row and returns the first whose deviceToken equals this device's
	 * id. If no row matches, it throws an AssertionError rather than returning null.
	 */
	private static JSONObject storedTrade() {
		for (JSONObject trade : TestServer.get().getState().list("deviceTrades")) {
			if (DeviceInfo.getDeviceId().equals(trade.getString("deviceToken"))) {
				return trade;
			}
		}
		throw new AssertionError("no trade stored for this device");
	}
}
