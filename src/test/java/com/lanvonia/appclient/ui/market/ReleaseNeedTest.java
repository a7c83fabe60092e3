/*
 * Exercises ReleaseNeedActivity_ under Robolectric against TestServer. openForm starts the form
 * for product 101 and lets its first half second pass. holdVoiceButton sends a matched down and up
 * touch pair to record a voice note, and orders reads what the server has stored. The first test
 * fills the form, records once, submits, then opens ReleaseNeedSuccessActivity_ from the captured
 * intent and checks its recommendations. The second test checks the phone refusals, the text limit
 * and the three-note cap, and confirms no order is stored.
 */
package com.lanvonia.appclient.ui.market;

import static com.lanvonia.appclient.ui.ScreenDriver.finish;
import static com.lanvonia.appclient.ui.ScreenDriver.nextStarted;
import static com.lanvonia.appclient.ui.ScreenDriver.open;
import static com.lanvonia.appclient.ui.ScreenDriver.reset;
import static com.lanvonia.appclient.ui.ScreenDriver.rowTexts;
import static com.lanvonia.appclient.ui.ScreenDriver.settle;
import static com.lanvonia.appclient.ui.ScreenDriver.texts;
import static com.lanvonia.appclient.ui.ScreenDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.product.views.VoiceBubbleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Releasing a need (ReleaseNeedActivity, as the hot product's button opens it) against the server
 * stand-in: the text and its counter, the phone, a voice note held down and uploaded after the
 * submit, the success screen; and the rules the form checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNeedTest {

	@Before
	public void setUp() {
		reset();
	}

	@After
	public void tearDown() {
		finish();
	}

	/**
	 * The same product id and code as the market's hot-product button, so the form behaves as if
	 * opened from there.
	 */
	private static ReleaseNeedActivity_ openForm() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseNeedActivity_.class);
		intent.putExtra("prodId", 101);
		intent.putExtra("prodCode", "P001");
		ReleaseNeedActivity_ form = open(intent);
		// the screen's first half second (it tries the recorder once) has passed
		settle(600);
		return form;
	}

	/**
	 * Both events share the down time, as one gesture requires, and the up event's time is down
	 * plus millis. Thread.sleep lets real time pass between them, so clock readings taken during
	 * the press match its length.
	 */
	private static void holdVoiceButton(ReleaseNeedActivity_ form, long millis) throws Exception {
		long down = SystemClock.uptimeMillis();
		form.mRlVoiceNeed.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Thread.sleep(millis);
		form.mRlVoiceNeed.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/**
	 * Reads the server's order list on every call, so waits built on it see new entries as they
	 * arrive.
	 */
	private static List<JSONObject> orders() {
		return TestServer.get().getState().list("orders");
	}

	@Test
	public void needWithAVoiceNoteIsStoredAndTheSuccessScreenRecommendsServices() throws Exception {
		final ReleaseNeedActivity_ form = openForm();
		assertEquals("发需求", form.mTvActivityName.getText().toString());
		assertEquals("0/500", form.mTvDemandWordCount.getText().toString());
		form.mEtExpandIndustry.setText("想做关键词优化abc");
		// 7 Chinese characters count 1 each and 3 ASCII letters half each, 7 + 1.5 = 8.5, which
		// the counter shows as 9.
		assertEquals("9/500", form.mTvDemandWordCount.getText().toString());
		form.mEtUserPhone.setText("13912345678");

		// A 300 ms press is long enough to keep one note, shown as a single bubble.
		holdVoiceButton(form, 300);
		assertEquals(1, form.mLLRecordList.getChildCount());
		assertTrue(form.mLLRecordList.getChildAt(0) instanceof VoiceBubbleView);

		// The count before submitting is held in a final local so the wait's lambda can compare
		// against it.
		final int before = orders().size();
		form.mBtnReleaseNeedButton.performClick();
		// Waiting only for a new order would race the upload, so the wait also needs the newest
		// order's audioFiles to be non-empty.
		TestServer.waitUntil(() -> orders().size() > before
				&& !orders().get(orders().size() - 1).getJSONArray("audioFiles").isEmpty());
		JSONObject need = orders().get(orders().size() - 1);
		assertEquals("13912345678", need.getString("mobile"));
		assertEquals("想做关键词优化abc", need.getString("userRequest"));
		assertEquals(101, need.getIntValue("productId"));
		assertEquals(1, need.getJSONArray("audioFiles").size());
		assertTrue(need.getJSONArray("audioFiles").getString(0).endsWith(".amr"));

		Intent success = nextStarted();
		assertEquals(ReleaseNeedSuccessActivity_.class.getName(), success.getComponent().getClassName());
		assertEquals(101, success.getIntExtra("prodId", 0));
		// The success screen is opened from the captured intent, so it receives exactly the extras
		// the form passed.
		final ReleaseNeedSuccessActivity_ done = open(success);
		TestServer.waitUntil(() -> done.adapter.getCount() > 0);
		assertTrue(texts(done.getWindow().getDecorView()).contains("需求发布成功"));
		List<String> recommended = rowTexts(done.adapter, done.mLvReleaseSuccess);
		assertTrue(recommended.toString(), recommended.contains("关键词诊断优化"));
		assertTrue(!recommended.contains("推广账户托管"));
	}

	@Test
	public void formChecksThePhoneAndLimitsTheTextAndTheVoiceNotes() throws Exception {
		ReleaseNeedActivity_ form = openForm();
		// Every refusal below must leave this count unchanged.
		int before = orders().size();

		form.mBtnReleaseNeedButton.performClick();
		// An empty phone is refused before any other check.
		assertEquals("手机号码不能为空", toast());
		form.mEtUserPhone.setText("23912345678");
		form.mBtnReleaseNeedButton.performClick();
		// An 11-digit number that does not start with 1 is refused.
		assertEquals("请输入正确的手机号码", toast());
		form.mEtUserPhone.setText("1391234567");
		// A 10-digit number is refused through the title-bar action, which gives the same toast as
		// the button.
		form.mTvRightName.performClick();
		assertEquals("请输入正确的手机号码", toast());
		assertEquals(before, orders().size());

		// the text stops at 500 words, ASCII letters counting half
		StringBuilder text = new StringBuilder();
		// Each 字 counts one unit, so 520 of them exceed the limit by 20; the field keeps exactly
		// 500 characters.
		for (int i = 0; i < 520; i++) {
			text.append('字');
		}
		form.mEtExpandIndustry.append(text);
		assertEquals("500/500", form.mTvDemandWordCount.getText().toString());
		assertEquals(500, form.mEtExpandIndustry.getText().length());

		// three voice notes at most
		for (int i = 0; i < 3; i++) {
			// Three short 50 ms presses each still add a note.
			holdVoiceButton(form, 50);
		}
		assertEquals(3, form.mLLRecordList.getChildCount());
		// The fourth press is refused with a toast and adds nothing, and the submit button stays
		// visible.
		holdVoiceButton(form, 50);
		assertEquals("最多3条语音", toast());
		assertEquals(3, form.mLLRecordList.getChildCount());
		assertEquals(View.VISIBLE, form.mBtnReleaseNeedButton.getVisibility());
	}
}
