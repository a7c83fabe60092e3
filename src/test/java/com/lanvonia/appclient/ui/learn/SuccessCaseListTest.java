/*
 * Robolectric tests that build SuccessCaseListActivity_ for product 101 and let it load its cases
 * from TestServer. The first test checks the rows and that a tap opens the case page. The second
 * checks paging by ten and that a failed page is asked for again. Each test polls with
 * TestServer.waitUntil, because the requests are answered asynchronously.
 */
package com.lanvonia.appclient.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.login.H5UrlActivity_;
import com.lanvonia.stubserver.ApiState;
import com.lanvonia.stubserver.LearnEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The success cases of one product, as the product page's "more cases" link opens them: the list
 * from the server stand-in, and a case opening its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SuccessCaseListTest {

	@Before
	public void startServer() {
		// Obtains the shared TestServer before each test; the endpoints and seeded data the tests
		// read come from it.
		TestServer.get();
	}

	@Test
	public void productCasesAreListedAndOneOpensItsPage() throws Exception {
		SuccessCaseListActivity_ list = Robolectric.buildActivity(SuccessCaseListActivity_.class,
				new Intent().putExtra("prodId", "101")).setup().get();
		// Product 101 is seeded with two cases, so the wait ends once both are in the adapter.
		TestServer.waitUntil(() -> list.successCaseAdapter.getCount() == 2);
		assertEquals(View.VISIBLE, list.listView.getVisibility());
		View row = list.successCaseAdapter.getView(0, null, list.listView);
		assertEquals("推广账户托管", ((TextView) row.findViewById(R.id.tv_pay_product_name)).getText().toString());
		String company = ((TextView) row.findViewById(R.id.tv_success_company)).getText().toString();
		// Only the presence of an asterisk is asserted, not the whole company text.
		assertTrue(company.contains("*"));

		list.listView.performItemClick(row, 0, 0);
		Intent page = shadowOf(list).getNextStartedActivity();
		assertEquals(H5UrlActivity_.class.getName(), page.getComponent().getClassName());
		ProSuccessCaseResponse chosen = page.getParcelableExtra("proSuccessCaseRes");
		assertEquals(601, chosen.getCaseId());
		// The chosen case id, 601, ends up in the path the web view loads under the server's base
		// URL.
		H5UrlActivity_ h5 = Robolectric.buildActivity(H5UrlActivity_.class, page).setup().get();
		assertEquals(TestServer.get().getBaseUrl() + "/h5/case/601.html",
				shadowOf((android.webkit.WebView) h5.findViewById(R.id.wv_link_url)).getLastLoadedUrl());
	}

	@Test
	public void nextPageOfCasesIsAddedAfterTheFirst() throws Exception {
		ApiState state = TestServer.get().getState();
		JSONObject seeded = state.listWhere("productSuccessCases", "caseId", 602).get(0);
		// Ten clones of case 602 with ids 700 to 709 give the product twelve cases, more than a
		// first page of ten holds.
		for (int i = 0; i < 10; i++) {
			JSONObject more = (JSONObject) seeded.clone();
			more.put("caseId", 700 + i);
			state.add("productSuccessCases", more);
		}
		SuccessCaseListActivity_ list = Robolectric.buildActivity(SuccessCaseListActivity_.class,
				new Intent().putExtra("prodId", "101")).setup().get();
		TestServer.waitUntil(() -> list.successCaseAdapter.getCount() == 10);

		// a next page that the server fails to give is asked for again on the next pull
		TestServer.get().on("/api/learn/successCase/list", request -> {
			throw new IllegalStateException("服务器故障");
		});
		try {
			list.loadNextPage();
			TestServer.waitUntil(() -> "网络异常，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Re-registered in finally, so the regular endpoints come back even when the wait
			// above times out.
			LearnEndpoints.register(TestServer.get());
		}
		// as the list's pull-up listener asks for it
		list.loadNextPage();
		TestServer.waitUntil(() -> list.successCaseAdapter.getCount() != 10);
		// Rows run 601, 602, then 700 to 709, so index 11 is 709; had the failed page been
		// skipped, the count would have stayed at ten and the wait above would never end.
		assertEquals(12, list.successCaseAdapter.getCount());
		assertEquals(601, list.successCaseAdapter.getItem(0).getCaseId());
		assertEquals(709, list.successCaseAdapter.getItem(11).getCaseId());
	}
}
