/*
 * Drives SearchActivity_ under Robolectric against TestServer. openSearch waits until the hot-word
 * adapter exists. search types a word, taps 搜索 and waits until either both result tabs appear or
 * the no-data layout shows, leaving the caller to tell which. History is checked on a second
 * screen instance to show it outlives the first, then cleared and checked again on a third. Result
 * fragments are found through the fragment manager: products in fl_search_result, and providers by
 * type through providersOf, which returns null until that fragment has been added.
 */
package com.lanvonia.appclient.ui.market;

import static com.lanvonia.appclient.ui.ScreenDriver.finish;
import static com.lanvonia.appclient.ui.ScreenDriver.nextStarted;
import static com.lanvonia.appclient.ui.ScreenDriver.open;
import static com.lanvonia.appclient.ui.ScreenDriver.reset;
import static com.lanvonia.appclient.ui.ScreenDriver.rowTexts;
import static com.lanvonia.appclient.ui.ScreenDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The search screen against the server stand-in: hot words, the history kept in the database and
 * cleared on request, product and provider results, and the form shown when nothing is found.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() {
		reset();
	}

	@After
	public void tearDown() {
		finish();
	}

	private static SearchActivity_ openSearch() throws Exception {
		final SearchActivity_ search = open(SearchActivity_.class);
		// A non-null searchAdapter marks that the hot words have loaded and the grid can be read.
		TestServer.waitUntil(() -> search.searchAdapter != null);
		return search;
	}

	/** Types the word and taps "搜索"; waits until the results or the no-data form show. */
	private static void search(final SearchActivity_ search, String word) throws Exception {
		search.searchEditText.setText(word);
		search.rightNameView.performClick();
		// The two conditions are the only ways this wait ends; a search that produces neither
		// times out in waitUntil.
		TestServer.waitUntil(() -> search.resultTabLayout.getTabCount() == 2
				|| search.noDataLayout.getVisibility() == View.VISIBLE);
	}

	@Test
	public void hotWordsSearchAndTheHistoryIsKeptUntilCleared() throws Exception {
		SearchActivity_ search = openSearch();
		List<String> hotWords = rowTexts(search.searchAdapter, search.hotSearchGrid);
		assertTrue(hotWords.toString(), hotWords.contains("账户托管"));
		// The hint shows the first hot word.
		assertEquals(hotWords.get(0), search.searchEditText.getHint().toString());

		int index = hotWords.indexOf("品牌推广");
		// A null view is passed and the id equals the position, so only the position picks the
		// word.
		search.hotSearchGrid.performItemClick(null, index, index);
		TestServer.waitUntil(() -> search.resultTabLayout.getTabCount() == 2);
		assertEquals(View.VISIBLE, search.searchResultLayout.getVisibility());
		assertEquals("品牌推广", search.searchEditText.getText().toString());

		// tapping the field goes back to the hot words and the history, newest first
		search.searchEditText.performClick();
		assertEquals(View.VISIBLE, search.historyListView.getVisibility());
		// Index 0 holds the word just searched, since the newest entry goes first.
		assertEquals("品牌推广", search.historyAdapter.getItem(0));

		// the history is still there on the next visit, and a tap on it searches again
		SearchActivity_ again = openSearch();
		assertEquals(View.VISIBLE, again.historyLayout.getVisibility());
		assertEquals("品牌推广", again.historyAdapter.getItem(0));
		// History rows start after the list's header views, so the header count is the position of
		// the first row.
		int first = again.historyListView.getHeaderViewsCount();
		again.historyListView.performItemClick(null, first, first);
		TestServer.waitUntil(() -> again.resultTabLayout.getTabCount() == 2);
		assertEquals("品牌推广", again.searchKeyword);

		// cleared on request, and gone on the next visit too
		again.historyLayout.findViewById(R.id.iv_clear_search_data).performClick();
		// Clearing hides the whole history block and empties the adapter at once, with no reload
		// needed.
		assertEquals(View.GONE, again.historyLayout.getVisibility());
		assertEquals(0, again.historyAdapter.getCount());
		assertEquals(View.GONE, openSearch().historyLayout.getVisibility());
	}

	@Test
	public void resultsListTheProductsAndTheProvidersOfTheWord() throws Exception {
		final SearchActivity_ search = openSearch();
		search(search, "托管");
		// 托管 matches products, so the product tab is the one selected.
		assertEquals(0, search.resultTabLayout.getSelectedTabPosition());
		// The product list occupies fl_search_result.
		final SearchProductListFragment products = (SearchProductListFragment) search
				.getSupportFragmentManager().findFragmentById(R.id.fl_search_result);
		TestServer.waitUntil(() -> products.productAdapter.getCount() > 0);
		List<String> productRows = rowTexts(products.productAdapter, products.resultListView);
		assertTrue(productRows.toString(), productRows.contains("推广账户托管"));

		search.resultTabLayout.getTabAt(1).select();
		// providersOf returns null until the provider tab's fragment is added, so the wait checks
		// for null before reading its list.
		TestServer.waitUntil(() -> providersOf(search) != null && providersOf(search).providers.size() > 0);
		SearchProviderListFragment providers = providersOf(search);
		List<String> providerRows = rowTexts(providers.providerAdapter, providers.providerListView);
		assertTrue(providerRows.toString(), providerRows.contains("星河数字营销"));
		assertTrue(providerRows.contains("启明教育营销"));

		// a word that only providers match opens on the provider tab
		final SearchActivity_ other = openSearch();
		search(other, "蓝帆");
		// When only providers match, the provider tab is selected from the start.
		assertEquals(1, other.resultTabLayout.getSelectedTabPosition());
		TestServer.waitUntil(() -> providersOf(other) != null && providersOf(other).providers.size() == 1);
		assertEquals("蓝帆品牌顾问", providersOf(other).providers.get(0).getSpName());
	}

	@Test
	public void afterAPauseASearchShowsItsResultsAndItsNewHistoryRowSearchesAgain() throws Exception {
		// The controller is kept so the activity can be paused and resumed before searching, and
		// destroyed in the finally block.
		ActivityController<SearchActivity_> controller = Robolectric.buildActivity(SearchActivity_.class).setup();
		try {
			final SearchActivity_ search = controller.get();
			TestServer.waitUntil(() -> search.searchAdapter != null);
			// The search must still work after one pause and resume cycle.
			controller.pause().resume();
			search(search, "托管");
			assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.fl_search_result)
					instanceof SearchProductListFragment);

			// the history was empty when the screen opened; the row this search added responds
			search.searchEditText.performClick();
			int first = search.historyListView.getHeaderViewsCount();
			// The row at the first position after the headers is the word this search just added.
			search.historyListView.performItemClick(null, first, first);
			assertEquals(View.VISIBLE, search.searchResultLayout.getVisibility());
			// Waits until the most recently shown dialog is no longer showing before the finally
			// block tears the screen down.
			TestServer.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Runs in finally, so the activity is destroyed even when an assertion fails.
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Walks the added fragments and returns the first provider list, or null if the tab has not
	 * created one yet.
	 */
	private static SearchProviderListFragment providersOf(SearchActivity_ search) {
		for (Object fragment : search.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof SearchProviderListFragment) {
				return (SearchProviderListFragment) fragment;
			}
		}
		return null;
	}

	@Test
	public void nothingFoundOffersToLeaveAPhoneNumberAsANeed() throws Exception {
		SearchActivity_ search = openSearch();
		// The nanoTime suffix makes sure no product or provider can match the word.
		String word = "没有的服务" + System.nanoTime();
		search(search, word);
		assertEquals(View.VISIBLE, search.noDataLayout.getVisibility());
		assertEquals(View.GONE, search.hasDataLayout.getVisibility());

		// The order count taken here lets the refusals below be checked as storing nothing.
		int orders = TestServer.get().getState().list("orders").size();
		search.submitButton.performClick();
		assertEquals("手机号码不能为空", toast());
		// A 7-digit number is refused with the format message.
		search.noDataEditText.setText("1381234");
		search.submitButton.performClick();
		assertEquals("请输入正确的手机号码", toast());
		assertEquals(orders, TestServer.get().getState().list("orders").size());

		search.noDataEditText.setText("13811112222");
		search.submitButton.performClick();
		// A valid number stores an order; the wait compares against the count taken before the
		// refusals.
		TestServer.waitUntil(() -> TestServer.get().getState().list("orders").size() > orders);
		List<JSONObject> stored = TestServer.get().getState().list("orders");
		JSONObject need = stored.get(stored.size() - 1);
		assertEquals("13811112222", need.getString("mobile"));
		// The need's text is the searched word itself, with nothing typed in the form.
		assertEquals(word, need.getString("userRequest"));
		// The success screen starts only after the server answers, so the test peeks first and
		// only then takes the intent.
		TestServer.waitUntil(() -> org.robolectric.Shadows.shadowOf(
				org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(ReleaseNeedSuccessActivity_.class.getName(), nextStarted().getComponent().getClassName());
	}
}
