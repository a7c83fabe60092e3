/*
 * Drives the tool detail screen under Robolectric: open builds ToolDetailActivity_ with a toolId
 * extra and blocks until its toolDetail arrives, and buy presses the bottom button, fills the
 * phone field of the newest dialog and confirms it. The first test waits for the aliRsaPrivate
 * preference to be filled before opening tool 103, then checks the decoded page text, the
 * three-picture pager and the payment alert. The second test blanks that preference first, so the
 * payment step runs without account settings. It also checks a rejected phone number and an
 * unknown tool id.
 */
package com.lanvonia.appclient.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.order.Ui;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/**
 * A WeChat tool's detail page: its web page and pictures from the server stand-in, the phone
 * dialog, and buying through PurchaseManager, whose Alipay stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolDetailTest {

	@Before
	public void startServer() {
		TestServer.get();
	}

	/** The detail page as the WeChat tool list opens it. */
	private static ToolDetailActivity_ open(int toolId) throws Exception {
		final ToolDetailActivity_ activity = Robolectric.buildActivity(ToolDetailActivity_.class,
				new Intent().putExtra("toolId", toolId)).setup().get();
		// setup() returns before the detail request answers, so every caller of open can rely on
		// toolDetail being set once this wait ends.
		TestServer.waitUntil(() -> activity.toolDetail != null);
		return activity;
	}

	/** Taps 立即购买 and types the phone number into the dialog it opens, then 确定. */
	private static Dialog buy(ToolDetailActivity_ activity, String phone) {
		activity.bottomButton.performClick();
		// The newest dialog is the one the click just opened; the assertion stops the test early
		// if the click showed none.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.et_input)).setText(phone);
		// The dialog is returned whether or not confirm closed it, so callers can check isShowing
		// for either outcome.
		dialog.findViewById(R.id.tv_confirm).performClick();
		return dialog;
	}

	@Test
	public void theDetailShowsItsPageAndPicturesAndBuyingAnswersUnpaid() throws Exception {
		ContractCallback.loadPlatformAccountInfo();
		// Buying reads the aliRsaPrivate setting, and waiting for it here keeps this test off the
		// not-loaded path that the other test checks.
		TestServer.waitUntil(() -> !PrefsManager.getInstance().getString("aliRsaPrivate", "").isEmpty());
		final ToolDetailActivity_ activity = open(103);
		// The last loaded URL is percent-encoded, so it is decoded as UTF-8 before the Chinese
		// page text is searched.
		String page = URLDecoder.decode(shadowOf(activity.webView).getLastLoadedUrl(), "UTF-8");
		assertTrue(page.contains("H5活动页制作") && page.contains("价格：￥499.00"));
		final ViewPager pictures = (ViewPager) activity.imageBrowser.getChildAt(0);
		assertEquals(3, pictures.getAdapter().getCount());
		assertEquals(1, pictures.getCurrentItem());
		// Pictures load off the main thread. The wait passes only once all three pages exist and
		// every iv_pic holds a BitmapDrawable; a page that still shows a placeholder fails it.
		TestServer.waitUntil(() -> {
			for (int i = 0; i < pictures.getChildCount(); i++) {
				ImageView picture = (ImageView) pictures.getChildAt(i).findViewById(R.id.iv_pic);
				if (!(picture.getDrawable() instanceof BitmapDrawable)) {
					return false;
				}
			}
			return pictures.getChildCount() == 3;
		});

		Dialog dialog = buy(activity, "13900002222");
		assertTrue(!dialog.isShowing());
		TestServer.waitUntil(() -> "支付失败！".equals(Ui.alertMessage()));
	}

	@Test
	public void aWrongPhoneKeepsTheDialogAndBuyingBeforeTheAccountsAreLoadedSaysSo() throws Exception {
		// the payment accounts not loaded yet (an earlier test's survive in the settings)
		PrefsManager.getInstance().putString("aliRsaPrivate", "");
		ToolDetailActivity_ activity = open(101);
		Dialog dialog = buy(activity, "2390000");
		assertEquals("请输入正确的手机号码", Ui.toast());
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertTrue(!dialog.isShowing());

		buy(activity, "13900002222");
		assertEquals("服务器异常，获取支付信息失败!", Ui.alertMessage());
		Ui.clickAlertButton("确定");
		// The preference is filled again after the alert is dismissed, and the wait lets that
		// finish before the test goes on.
		TestServer.waitUntil(() -> !PrefsManager.getInstance().getString("aliRsaPrivate", "").isEmpty());

		// Tool 999 has no detail, so open cannot be used: its wait on toolDetail would never end.
		// The screen is built directly, and only its toast is awaited.
		Robolectric.buildActivity(ToolDetailActivity_.class, new Intent().putExtra("toolId", 999)).setup();
		TestServer.waitUntil(() -> "该工具不存在或已下架".equals(Ui.toast()));
	}
}
