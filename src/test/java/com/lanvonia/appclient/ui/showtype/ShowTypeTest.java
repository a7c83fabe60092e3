/*
 * Drives ShowTypeActivity_ and QuestionsH5Activity_ under Robolectric against the test server,
 * opening each screen from an Intent and then reading and clicking the views its adapter builds.
 * openPage returns only once the adapter holds cards, because they arrive from the server after
 * the screen opens. openedH5 takes the next started intent and checks that it targets the H5
 * screen. ScreenDriver is reset before each test and its screens are finished after, so started
 * intents and timers do not carry from one test to the next. The last test calls the JsBridge
 * registered on the WebView directly, as the page's script would, and checks the extras of the
 * need form it starts.
 */
package com.lanvonia.appclient.ui.showtype;

import static com.lanvonia.appclient.ui.ScreenDriver.finish;
import static com.lanvonia.appclient.ui.ScreenDriver.nextStarted;
import static com.lanvonia.appclient.ui.ScreenDriver.open;
import static com.lanvonia.appclient.ui.ScreenDriver.reset;
import static com.lanvonia.appclient.ui.ScreenDriver.settle;
import static com.lanvonia.appclient.ui.ScreenDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity_;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.market.views.BannerView;
import com.lanvonia.appclient.ui.showtype.views.CarouselTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Show-type pages against the server stand-in: the page's cards (banner, list, questions, the
 * carousel of titles) and the H5 page a card opens, whose script asks for a need through JsBridge.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTypeTest {

	@Before
	public void setUp() {
		// Each test starts from ScreenDriver's reset state, so nextStarted only sees intents that
		// this test caused.
		reset();
	}

	@After
	public void tearDown() {
		finish();
	}

	/**
	 * Opens the page with the two extras the activity reads, then blocks until the adapter has at
	 * least one card; without the wait getCount would still be 0 while the server answer is
	 * pending.
	 */
	private static ShowTypeActivity_ openPage(String pageName, String pageTitle) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowTypeActivity_.class);
		intent.putExtra("pageName", pageName);
		intent.putExtra("pageTitle", pageTitle);
		final ShowTypeActivity_ page = open(intent);
		TestServer.waitUntil(() -> page.adapter.getCount() > 0);
		return page;
	}

	/**
	 * Pops the next started intent and fails unless it targets QuestionsH5Activity_; every card
	 * click in these tests is expected to open that screen.
	 */
	private static Intent openedH5() {
		Intent h5 = nextStarted();
		assertEquals(QuestionsH5Activity_.class.getName(), h5.getComponent().getClassName());
		return h5;
	}

	@Test
	public void pageShowsItsCardsAndEachResourceOpensItsH5Page() throws Exception {
		ShowTypeActivity_ page = openPage("marketing_guide", "营销指南");
		assertEquals("营销指南", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
		// marketing_guide has three cards, and the tests below use their positions: 0 is the
		// banner, 1 the list and 2 the questions.
		assertEquals(3, page.adapter.getCount());
		String base = TestServer.get().getBaseUrl();

		View banner = page.adapter.getView(0, null, page.listView);
		assertTrue(banner instanceof BannerView);
		// The banner's first child is its ViewPager; instantiating page 0 yields the view a user
		// would tap.
		ViewPager bannerPager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
		((View) bannerPager.getAdapter().instantiateItem(bannerPager, 0)).performClick();
		Intent guide = openedH5();
		assertEquals("营销指南", guide.getStringExtra("title"));
		// The expected URL is built from the running server's base URL, so the check holds
		// whatever host and port the server uses.
		assertEquals(base + "/h5/guide/5211", guide.getStringExtra("url"));

		ViewGroup list = (ViewGroup) page.adapter.getView(1, null, page.listView);
		List<String> listTexts = texts(list);
		assertTrue(listTexts.toString(), listTexts.contains("推荐阅读"));
		assertTrue(listTexts.contains("推广成本居高不下？先查这五项"));
		// Clicks the list card's child at index 2, which must be the row for article 302; adding
		// or removing children before it shifts this index.
		list.getChildAt(2).performClick();
		assertEquals(base + "/h5/article/302", openedH5().getStringExtra("url"));

		ViewGroup questions = (ViewGroup) page.adapter.getView(2, null, page.listView);
		assertTrue(texts(questions).contains("常见问题"));
		// The questions card keeps its ViewPager at child index 1.
		ViewPager questionPager = (ViewPager) questions.getChildAt(1);
		View question = (View) questionPager.getAdapter().instantiateItem(questionPager, 0);
		assertTrue(texts(question).contains("工作时间内一般两小时内会有营销顾问电话联系您。"));
		question.performClick();
		// A question opens the H5 page titled with the question itself, not with the card title.
		assertEquals("发布需求后多久有人联系？", openedH5().getStringExtra("title"));
	}

	@Test
	public void carouselTurnsToTheNextTitleEveryFiveSecondsAndOpensTheOneShown() throws Exception {
		ShowTypeActivity_ page = openPage("startup", "开店起步");
		// On the startup page the carousel is the card at position 1.
		CarouselTextView carousel = (CarouselTextView) page.adapter.getView(1, null, page.listView);
		assertTrue(texts(carousel).contains("本周已有12位店主发布推广需求"));

		// 5100 ms passes the five-second period with a margin, so the first title has been
		// replaced by the second.
		settle(5100);
		assertTrue(texts(carousel).contains("开店推广常见问题答疑"));
		// The link opens whichever title is showing at that moment, here the second one, news
		// 5022.
		carousel.findViewById(R.id.tv_link).performClick();
		Intent h5 = openedH5();
		assertEquals("开店推广常见问题答疑", h5.getStringExtra("title"));
		assertEquals(TestServer.get().getBaseUrl() + "/h5/news/5022", h5.getStringExtra("url"));

		// Another five seconds moves past the second title back to the first, so with these two
		// titles the carousel wraps around.
		settle(5000);
		assertTrue(texts(carousel).contains("本周已有12位店主发布推广需求"));
	}

	@Test
	public void h5PageLoadsItsLinkAndItsScriptAsksForANeed() throws Exception {
		// Opens the H5 screen directly with the title and url extras that a card click sends.
		String url = TestServer.get().getBaseUrl() + "/h5/question/5111";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsH5Activity_.class);
		intent.putExtra("title", "推广费用花了不少，咨询却很少怎么办？");
		intent.putExtra("url", url);
		QuestionsH5Activity_ h5 = open(intent);
		assertEquals("推广费用花了不少，咨询却很少怎么办？",
				((Toolbar) h5.findViewById(R.id.toolbar)).getTitle().toString());
		// The shadow WebView records loadUrl, so this confirms the url extra is loaded unchanged.
		assertEquals(url, shadowOf(h5.webView).getLastLoadedUrl());

		// Fetching the object registered as jsObj and calling goDartPage does what the page's
		// script would do.
		JsBridge bridge = (JsBridge) shadowOf(h5.webView).getJavascriptInterface("jsObj");
		// The JSON carries every value as a string; the asserts below show the activity turning
		// prodId, catId and spId into ints, wrapping catId in a Category and passing actCode on as
		// activityCode.
		bridge.goDartPage("{\"prodId\":\"102\",\"prodCode\":\"S1102\",\"catId\":\"12\",\"spId\":\"201\","
				+ "\"phoneNo\":\"13900001111\",\"actCode\":\"qa5111\",\"saleCode\":\"S01\"}");
		Intent need = nextStarted();
		assertEquals(ReleaseNeedActivity_.class.getName(), need.getComponent().getClassName());
		assertEquals(102, need.getIntExtra("prodId", 0));
		assertEquals("S1102", need.getStringExtra("prodCode"));
		assertEquals(12, ((Category) need.getParcelableExtra("category")).getProdCategoryId());
		assertEquals(201, need.getIntExtra("spId", 0));
		assertEquals("qa5111", need.getStringExtra("activityCode"));
		assertEquals("S01", need.getStringExtra("saleCode"));
		// Opening the form with that intent shows the phone number from the message, so phoneNo
		// reaches the form even though the extras checked above leave it out.
		ReleaseNeedActivity_ form = open(need);
		assertEquals("13900001111", ((android.widget.TextView) form.findViewById(R.id.et_user_phone)).getText().toString());

		// a message the page garbles opens nothing; the bottom button asks for a need too
		bridge.goDartPage("{not json");
		// peekNextStartedActivity leaves the queue unchanged, so null here means goDartPage
		// started nothing for the bad JSON.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		h5.bottomDartButton.performClick();
		assertEquals(ReleaseNeedActivity_.class.getName(), nextStarted().getComponent().getClassName());
	}
}
