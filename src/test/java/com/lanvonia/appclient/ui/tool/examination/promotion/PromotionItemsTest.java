/*
 * Drives the examination report and the promotion item screens it opens, checking what the screens
 * show against the same endpoints queried directly through BaiduUser.get, and what they send by
 * reading the records the TestServer keeps. itemScreens is the shared entry point. It opens the
 * report, taps every visible problem link and collects the started intents keyed by the qitem in
 * each link's tag. Each test therefore calls examined first, then picks its screen from that map.
 * Changes are read back per user and action through changes. Toasts, finishing screens and
 * reloaded lists are awaited with Ui.until before the server's records are asserted.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import static com.lanvonia.appclient.ui.tool.examination.ExaminationTest.examined;
import static com.lanvonia.appclient.ui.tool.examination.ExaminationTest.next;
import static com.lanvonia.appclient.ui.tool.examination.ExaminationTest.open;
import static com.lanvonia.appclient.ui.tool.examination.ExaminationTest.reportRow;
import static com.lanvonia.appclient.ui.tool.examination.ExaminationTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.tool.BaiduUser;
import com.lanvonia.appclient.ui.tool.Ui;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The examination report's problem items against the server stand-in: each item's screen opened
 * from the report with its list, and each kind of change those screens send (keywords added,
 * negative words, a bid, a match type, the one-click bid optimization), as the server records
 * them in promotionChanges. A tall screen, so that the rows the tests tap are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PromotionItemsTest {

	@Before
	public void startServer() {
		// The result is dropped. changes() and the optimization test call TestServer.get() again
		// when they need its state.
		TestServer.get();
	}

	private static JSONArray detail(int qitem) throws Exception {
		// Returns the qdatas array of the promotion detail for one qitem, first page of ten. This
		// is the same data the item screens are compared against; callers then read a row's key1,
		// key2 or key4 depending on the screen.
		return BaiduUser.get(ApiUrls.PROMOTION_DETAIL, "qitem", qitem, "pagesize", 10, "pagenum", 1).getJSONArray("qdatas");
	}

	private static String screenTexts(Activity activity) {
		// Gathers every text under the decor view into one string, so a check can match text
		// anywhere in the window.
		return Ui.texts(activity.getWindow().getDecorView());
	}

	private static void shows(final Activity activity, final String text) throws Exception {
		// contains makes this a substring check, so a value shown inside a longer sentence still
		// matches.
		Ui.until(() -> screenTexts(activity).contains(text));
	}

	/** The user's changes of one kind on the server. */
	private static List<JSONObject> changes(BaiduUser user, String action) {
		// Starts with all of this user's promotionChanges records and narrows them to one action.
		// Records without an action are dropped too, since action.equals(null) is false. Callers
		// take get(0), so each test makes at most one change per action.
		List<JSONObject> found = TestServer.get().getState().listWhere("promotionChanges", "userId", user.userId);
		found.removeIf(change -> !action.equals(change.getString("action")));
		return found;
	}

	/** Opens the report and taps each problem's link; the screens they start, by qitem. */
	private static Map<Integer, Intent> itemScreens() throws Exception {
		// A fresh report on every call, opened with an empty intent.
		final ExaminationReportActivity_ report = open(ExaminationReportActivity_.class, new Intent());
		// The loop below reads the row count live, so the list must first hold more than one row.
		Ui.until(() -> rows(report).getCount() > 1);
		// A LinkedHashMap keeps the report's row order, which the first test checks through
		// keySet().toString().
		Map<Integer, Intent> screens = new LinkedHashMap<Integer, Intent>();
		for (int i = 0; i < rows(report).getCount(); i++) {
			View row = reportRow(report, i);
			View link = row.findViewById(R.id.access_tv);
			// Rows whose access_ll is hidden are skipped, so only problems that offer a link end
			// up in the map.
			if (row.findViewById(R.id.access_ll).getVisibility() == View.VISIBLE) {
				link.performClick();
				// The next started activity is read right after each click, so every intent is
				// paired with the link that started it. A tag of a type other than Integer throws
				// ClassCastException here.
				screens.put((Integer) link.getTag(), shadowOf(report).getNextStartedActivity());
			}
		}
		return screens;
	}

	@Test
	public void everyProblemOpensItsScreenWithItsList() throws Exception {
		examined(false);
		Map<Integer, Intent> screens = itemScreens();
		// The string checks both which problems have a link and their order in the report.
		assertEquals("[1, 2, 3, 4, 8, 9, 12, 13]", screens.keySet().toString());
		for (Map.Entry<Integer, Intent> screen : screens.entrySet()) {
			// getIntExtra defaults to 0, which matches no key, so a missing promotion_qitem extra
			// fails the check.
			assertEquals(screen.getKey().intValue(), screen.getValue().getIntExtra("promotion_qitem", 0));
		}

		shows(open(HighRiskSearchWordsActivity_.class, screens.get(1)), detail(1).getJSONObject(0).getString("key1"));
		// Item 3's screen finishes by itself. The intent it started for MaliciousClickActivity_ is
		// then taken through next.
		Activity risk = open(MaliciousClickRiskActivity_.class, screens.get(3));
		Ui.until(() -> risk.isFinishing());
		// The whole response is kept, not just qdatas: the top text is compared with content, and
		// the child count with the size of qdatas.
		JSONObject clicks = BaiduUser.get(ApiUrls.PROMOTION_DETAIL, "qitem", 3, "pagesize", 10, "pagenum", 1);
		MaliciousClickActivity_ malicious = open(MaliciousClickActivity_.class, next(risk, MaliciousClickActivity_.class));
		assertEquals(clicks.getString("content"), malicious.topInfoText.getText().toString());
		assertEquals(clicks.getJSONArray("qdatas").size(), malicious.contentLayout.getChildCount());
		// Item 4 is compared with AREA_SETTING_ABNORMAL_URL rather than PROMOTION_DETAIL.
		shows(open(AreaSettingAbnormalActivity_.class, screens.get(4)),
				BaiduUser.get(ApiUrls.AREA_SETTING_ABNORMAL_URL, "qitem", 4, "pagesize", 10, "pagenum", 1)
						.getJSONArray("qdatas").getJSONObject(0).getString("key2"));
		// The screen builds a sentence around key4 followed by a percent sign, so the whole
		// sentence is matched rather than the value alone.
		shows(open(KeywordsLessPeerActivity_.class, screens.get(8)),
				"您的关键词数比同行平均关键词数少" + detail(8).getJSONObject(0).getString("key4") + "%");
		shows(open(HighCostDangerousWordsActivity_.class, screens.get(9)), detail(9).getJSONObject(0).getString("key2"));
		shows(open(HotWordsRankingTerribleActivity_.class, screens.get(12)), detail(12).getJSONObject(0).getString("key2"));
		shows(open(MissHotWordsChanceActivity_.class, screens.get(13)), detail(13).getJSONObject(0).getString("key2"));
		// Item 2 is only checked for its loading layout here; its analysis and optimization are
		// covered by the last test.
		PriceHighActivity_ price = open(PriceHighActivity_.class, screens.get(2));
		assertTrue(price.loadingLayout.isShown());

		// with a serving order the first two problems are the negative words and the ranks kept
		examined(true);
		// The map is rebuilt after examined(true), because the same qitems now open other screens.
		screens = itemScreens();
		SettingNegativeWordsActivity_ negatives = open(SettingNegativeWordsActivity_.class, screens.get(1));
		JSONObject words = BaiduUser.get(ApiUrls.NEGATIVE_WORDS, "qitem", 1, "pagesize", 10, "pagenum", 1);
		shows(negatives, words.getJSONArray("qdatas").getJSONObject(0).getString("key2"));
		// Besides the first listed word, the response's content text must appear somewhere on the
		// screen.
		assertTrue(screenTexts(negatives).contains(words.getString("content")));
		shows(open(EnsureRankActivity_.class, screens.get(2)), detail(2).getJSONObject(0).getString("key1"));
	}

	@Test
	public void highRiskSearchWordsAreAddedAsKeywords() throws Exception {
		BaiduUser user = examined(false);
		// Item 1's list needs more than one row before its first row is clicked.
		final HighRiskSearchWordsActivity_ risk = open(HighRiskSearchWordsActivity_.class, itemScreens().get(1));
		Ui.until(() -> risk.adapter.getCount() > 1);
		// With nothing selected, the click only toasts a prompt. The toast is read straight away,
		// without waiting, so that prompt is shown synchronously.
		risk.addKeywordButton.performClick();
		assertEquals("请您选择关键词", Ui.toast());
		// The word is read before the click so the recorded change can be matched against it.
		String searchWord = risk.details.get(0).getKey1();
		shadowOf(risk.listView).performItemClick(0);
		risk.addKeywordButton.performClick();
		// The success toast follows the server request, so it is awaited, unlike the prompt above.
		Ui.until(() -> "已成功添加1个关键词".equals(Ui.toast()));
		// The button is enabled again once the request has ended.
		assertTrue(risk.addKeywordButton.isEnabled());
		JSONObject change = changes(user, "addKeywords").get(0);
		assertEquals(1, change.getIntValue("qitem"));
		// Arrays.asList compares by equals, so the stored words must be a list holding exactly
		// that one word.
		assertEquals(Arrays.asList(searchWord), change.get("words"));
	}

	@Test
	public void searchWordsAndDangerousKeywordsBecomeNegativeWords() throws Exception {
		BaiduUser user = examined(false);
		Map<Integer, Intent> screens = itemScreens();
		final HighRiskSearchWordsActivity_ risk = open(HighRiskSearchWordsActivity_.class, screens.get(1));
		Ui.until(() -> risk.adapter.getCount() > 1);
		// The second row is chosen here and its key1 read first, so the setNegativeWords record
		// can be matched against it.
		String searchWord = risk.details.get(1).getKey1();
		shadowOf(risk.listView).performItemClick(1);
		risk.settingNegativeButton.performClick();
		Ui.until(() -> "已成功设置1个否定词".equals(Ui.toast()));
		assertEquals(Arrays.asList(searchWord), changes(user, "setNegativeWords").get(0).get("words"));

		// Item 9 lists keywords whose word is key2, whereas the search words screen uses key1.
		final HighCostDangerousWordsActivity_ cost = open(HighCostDangerousWordsActivity_.class, screens.get(9));
		Ui.until(() -> cost.adapter.getCount() > 0);
		cost.negativeWordButton.performClick();
		assertEquals("请您选择关键词", Ui.toast());
		String keyword = cost.words.get(0).getKey2();
		shadowOf(cost.wordsListView).performItemClick(0);
		cost.negativeWordButton.performClick();
		// Both the toast and the re-enabled button are awaited, so the request has ended before
		// the record is read.
		Ui.until(() -> "已成功设置1个否定词".equals(Ui.toast()) && cost.negativeWordButton.isEnabled());
		JSONObject change = changes(user, "negateKeywords").get(0);
		assertEquals(9, change.getIntValue("qitem"));
		assertEquals(Arrays.asList(keyword), change.get("words"));

		// the negative words screen lists them, newest first
		SettingNegativeWordsActivity_ negatives = open(SettingNegativeWordsActivity_.class,
				new Intent().putExtra("promotion_qitem", 1));
		// Qitem 1 is passed directly instead of going through the report. The five words counted
		// include the two just set.
		shows(negatives, "已为您设定5个否定词");
		Ui.until(() -> negatives.details.size() == 5);
		assertEquals(keyword, negatives.details.get(0).getKey2());
		assertEquals(searchWord, negatives.details.get(1).getKey2());
	}

	@Test
	public void bidOfAKeywordIsAdjusted() throws Exception {
		BaiduUser user = examined(false);
		final HighCostDangerousWordsActivity_ cost = open(HighCostDangerousWordsActivity_.class, itemScreens().get(9));
		Ui.until(() -> cost.adapter.getCount() > 0);
		final String keyword = cost.words.get(0).getKey2();
		String keywordId = cost.words.get(0).getKey1();
		// Each row has its own adjust_bid control; the first visible row's control is clicked
		// through the list's child view.
		cost.wordsListView.getChildAt(0).findViewById(R.id.adjust_bid).performClick();
		Intent toBid = next(cost, AdjustBidActivity_.class);
		// The bid screen learns which page opened it through page_name.
		assertEquals("高消费危险词", toBid.getStringExtra("page_name"));

		AdjustBidActivity_ bid = open(AdjustBidActivity_.class, toBid);
		assertEquals(keyword, bid.keywordText.getText().toString());
		// On this screen the current bid comes from key8; the hot words screen below uses key5
		// instead.
		assertEquals(cost.words.get(0).getKey8(), bid.currentBidText.getText().toString());
		bid.confirmButton.performClick();
		assertEquals("请输入出价", Ui.toast());
		// Both checks prompt without finishing the screen: an empty field gives one prompt, and a
		// value outside 0.01 to 999.99, such as 1000, gives another.
		bid.adjustBidEdit.setText("1000");
		bid.confirmButton.performClick();
		assertEquals("请输入0.01~999.99内的数字", Ui.toast());
		bid.adjustBidEdit.setText("5.5");
		bid.confirmButton.performClick();
		Ui.until(() -> bid.isFinishing());
		// 5.5 is accepted and shown with two decimals, 5.50.
		assertEquals("“" + keyword + "”的出价已调整为5.50元", Ui.toast());
		JSONObject change = changes(user, "adjustBid").get(0).getJSONObject("change");
		assertEquals(keywordId, change.getString("keywordId"));
		// The price is stored as a number. The 0.001 delta allows for floating-point
		// representation.
		assertEquals(5.5, change.getDoubleValue("price"), 0.001);
		// the dangerous words screen reloads its list with the new bid
		Ui.until(() -> cost.words.size() > 0 && cost.words.stream().anyMatch(
				word -> keyword.equals(word.getKey2()) && "5.50".equals(word.getKey8())));

		// the hot words ranking screen offers the same, with its current bid
		final HotWordsRankingTerribleActivity_ ranking = open(HotWordsRankingTerribleActivity_.class,
				new Intent().putExtra("promotion_qitem", 12));
		// Item 12 is opened directly; its rows expose the same adjust_bid control.
		Ui.until(() -> ranking.adapter.getCount() > 0);
		ranking.listView.getChildAt(0).findViewById(R.id.adjust_bid).performClick();
		AdjustBidActivity_ rankingBid = open(AdjustBidActivity_.class, next(ranking, AdjustBidActivity_.class));
		assertEquals(ranking.details.get(0).getKey5(), rankingBid.currentBidText.getText().toString());
	}

	@Test
	public void matchTypeOfDangerousKeywordsIsAdjusted() throws Exception {
		BaiduUser user = examined(false);
		final HighCostDangerousWordsActivity_ cost = open(HighCostDangerousWordsActivity_.class, itemScreens().get(9));
		// Two rows are needed because two are selected.
		Ui.until(() -> cost.adapter.getCount() > 1);
		cost.adjustMatchButton.performClick();
		assertEquals("请您选择关键词", Ui.toast());
		shadowOf(cost.wordsListView).performItemClick(0);
		shadowOf(cost.wordsListView).performItemClick(1);
		cost.adjustMatchButton.performClick();
		Intent toMatch = next(cost, AdjustKeywordMateWayActivity_.class);
		String first = cost.words.get(0).getKey2();
		String second = cost.words.get(1).getKey2();
		// Selecting rows 0 and 1 yields their key2 values joined by a comma, in row order.
		assertEquals(first + "," + second, toMatch.getStringExtra("promotion_keywords"));

		final AdjustKeywordMateWayActivity_ match = open(AdjustKeywordMateWayActivity_.class, toMatch);
		assertEquals(first + "," + second, match.keywordsText.getText().toString());
		match.confirmButton.performClick();
		// Confirming before a match type is picked only prompts.
		assertEquals("请选择匹配方式", Ui.toast());
		assertEquals("短语-核心包含", match.mateWayList.getAdapter().getItem(1));
		shadowOf(match.mateWayList).performItemClick(1);
		match.confirmButton.performClick();
		Ui.until(() -> match.isFinishing());
		// The toast gives the keyword count, 2, and the chosen type.
		assertEquals("已将2个关键词的匹配方式调整为短语-核心包含", Ui.toast());
		JSONObject change = changes(user, "adjustMatchType").get(0);
		assertEquals(9, change.getIntValue("qitem"));
		// List position 1 is recorded as matchType 4, so the position in mateWayList is not the
		// type code.
		assertEquals(4, change.getJSONObject("change").getIntValue("matchType"));
		assertEquals(Arrays.asList(first, second), change.getJSONObject("change").get("keywords"));
	}

	@Test
	public void bidsTooHighAreOptimizedWithOneClickAndCoinsDropWithTheirSound() throws Exception {
		// Every media source reports a 10000 ms duration with no preparation delay, so the coin
		// sound can still be playing when it is checked below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		BaiduUser user = examined(false);
		final PriceHighActivity_ price = open(PriceHighActivity_.class, itemScreens().get(2));
		// The first answer arrives while the loading layout is still shown.
		Ui.until(() -> price.analysisResult != null);
		assertTrue(price.loadingLayout.isShown());
		// the server takes a moment for the first check of the day; the screen asks again
		Thread.sleep(2100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Ui.until(() -> price.adjustButton.isShown());
		JSONObject analysis = BaiduUser.get(ApiUrls.PRICE_HIGH_ANALYSIS);
		// The analysis is fetched directly: adjustPriceContent must hold one child per entry of
		// datas, and beforeBottomText must show info.
		assertEquals(analysis.getJSONArray("datas").size(), price.adjustPriceContent.getChildCount());
		assertEquals(analysis.getString("info"), price.beforeBottomText.getText().toString());

		price.adjustButton.performClick();
		// The loading title changes synchronously on the click.
		assertEquals("优化中，请稍候...", price.loadingTitle.getText().toString());
		Ui.until(() -> !changes(user, "priceOptimize").isEmpty());
		// Once a priceOptimize change exists, this user's first priceOptimizations record holds
		// the info text the result screen shows.
		JSONObject optimization = TestServer.get().getState().listWhere("priceOptimizations", "userId", user.userId).get(0);
		// Another 3 s on the main looper lets the result replace the loading view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Ui.until(() -> price.afterTitle.isShown());
		assertEquals("一键优化完成", price.afterTitle.getText().toString());
		assertEquals(optimization.getString("info"), price.afterTipsText.getText().toString());
		assertTrue(!price.adjustButton.isShown());

		// the coins drop with the placeholder sound from res/raw, a short wave file
		assertEquals(View.VISIBLE, price.coinAnimation.getVisibility());
		// Each of the 32 children is one piece of the animation.
		assertEquals(32, price.coinAnimation.getChildCount());
		// The player is read by reflection from the field named player.
		android.media.MediaPlayer player = org.robolectric.util.ReflectionHelpers.getField(price.coinAnimation, "player");
		assertNotNull(player);
		// After 1.1 s more on the main looper, a sound started with a delay has begun; with the
		// 10000 ms duration set above, it is still playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(player.isPlaying());
		byte[] header = new byte[12];
		InputStream sound = price.getResources().openRawResource(R.raw.diaoluo_da);
		// Only the first 12 bytes are read. In a WAV file, bytes 0 to 3 hold RIFF and bytes 8 to
		// 11 hold WAVE; bytes 4 to 7 hold a size and are not compared.
		assertEquals(12, sound.read(header));
		sound.close();
		assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
		assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
	}
}
