/*
 * Drives the first-run guide screen under Robolectric and checks what it shows and where it leads.
 * Before every test the stored version is reset to 0, the trade code is cleared and the dialog
 * record is emptied, so the shortcut offer is always the latest dialog the screen built. The first
 * test answers the offer, pages to the last page and follows its button. The second test checks
 * when the offer is left out and that declining it sends nothing.
 */
package com.lanvonia.appclient.ui.guide;

import static com.lanvonia.appclient.ui.StartAreaSupport.className;
import static com.lanvonia.appclient.ui.StartAreaSupport.clearLocalTables;
import static com.lanvonia.appclient.ui.StartAreaSupport.click;
import static com.lanvonia.appclient.ui.StartAreaSupport.lastToast;
import static com.lanvonia.appclient.ui.StartAreaSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.CategoryGuideActivity;
import com.lanvonia.appclient.ui.CategoryGuideActivity_;
import com.lanvonia.appclient.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The guide the splash opens on a new version: three pages under an indicator, the offer of a
 * desktop shortcut, and the button on the last page that goes on to the trade picker.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/**
	 * Robolectric's application, used to build the intents and to read the broadcasts recorded on
	 * its shadow.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Version 0 and a null trade code put the guide in its first-run state. The first test
		// expects the button to store 1 here, which only means something because this reset runs
		// before every test.
		PrefsManager.getInstance().putInt("app_version", 0);
		PrefsManager.getInstance().putString("business_code", null);
		// Without this reset, getLatestDialog could return a dialog from an earlier test, and the
		// null check in the second test would not hold.
		ShadowDialog.reset();
	}

	@After
	public void clearTables() {
		clearLocalTables();
	}

	@Test
	public void threePagesAndTheLastPagesButtonGoesOnToTheTradePicker() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity_.class,
				new Intent(app, GuideActivity_.class)).setup().get();

		// The shortcut offer: its first button makes the shortcut.
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(texts(offer).contains("创建桌面快捷方式,方便您快速找到"));
		click(offer, "确定");
		// The shadow keeps every broadcast the app sent, in order, so the last entry is the one
		// the confirm button just caused.
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		Intent shortcut = broadcasts.get(broadcasts.size() - 1);
		// The launcher's install-shortcut action, with the name extra being the label the launcher
		// would give the icon.
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("星帆", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals("已成功创建桌面快捷方式", lastToast());

		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, guide.findViewById(R.id.cpi_guide).getVisibility());
		assertTrue(texts(guide).contains("营销"));
		// Index 2 is the last of the three pages, and false skips the scroll animation. Idling the
		// main looper lets the page-change handling run, so the button's visibility is settled
		// before isShown is read.
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		TextView button = (TextView) guide.findViewById(R.id.image_button);
		assertTrue(button.isShown());
		assertEquals("立即体验", button.getText().toString());
		button.performClick();
		// The stored version goes from the 0 set in setUp to 1 only through this click.
		assertEquals(1, PrefsManager.getInstance().getInt("app_version", 0));
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(CategoryGuideActivity_.class.getName(), className(next));
		// The picker learns it was opened from the guide through the guideIndustry extra carrying
		// guideIndustryFlag. The picker tests leave this extra out to get the plain mode.
		assertEquals(CategoryGuideActivity.guideIndustryFlag, next.getIntExtra("guideIndustry", 0));
		// The guide closes itself after starting the picker.
		assertTrue(guide.isFinishing());
	}

	@Test
	public void noShortcutOfferOnceATradeWasChosenAndCancelMakesNone() {
		// With a trade code stored, building the screen must create no dialog at all. The reset in
		// setUp makes null the only possible result in that case.
		PrefsManager.getInstance().putString("business_code", "edu");
		Robolectric.buildActivity(GuideActivity_.class, new Intent(app, GuideActivity_.class)).setup();
		assertNull(ShadowDialog.getLatestDialog());

		PrefsManager.getInstance().putString("business_code", null);
		// The broadcast count is taken before the second screen is built, so any broadcast caused
		// by cancelling would raise it.
		int sent = shadowOf(app).getBroadcastIntents().size();
		Robolectric.buildActivity(GuideActivity_.class, new Intent(app, GuideActivity_.class)).setup();
		click(ShadowDialog.getLatestDialog(), "取消");
		assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
		// Cancel dismisses the offer without making a shortcut, so the latest dialog is no longer
		// showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
