/*
 * Opens ServiceProviderDetailsActivity with only an spId string extra, built by provider(), and
 * checks what it loads from the test server. It covers a logged-out user, a logged-in user, and an
 * id the server does not know. The logged-out tests clear islogin in PreferenceHelper first. The
 * logged-in test signs in as demo, whose order with this provider brings the analyst and the call
 * button. The introduction and a success case are opened from the details screen and read through
 * Screen.openNext.
 */
package com.lanvonia.appclient.ui.sprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.util.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A provider's details (深圳星河, spId 2001, as the lists and pushes open it with "spId"): logo,
 * certificates, introduction, success cases and evaluations; for a user with an order there, the
 * analyst with a call button. The introduction and a case open their own screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProviderDetailsTest {

	@Before
	public void startServer() {
		// Calls TestServer.get() so the server exists before any screen sends a request.
		TestServer.get();
	}

	@After
	public void closeScreens() {
		Screen.closeAll();
	}

	/**
	 * Package-visible so that ProviderFormsTest can open the same screen with the same extra.
	 */
	static Bundle provider(String spId) {
		Bundle bundle = new Bundle();
		bundle.putString("spId", spId);
		return bundle;
	}

	@Test
	public void overviewCasesEvaluationsAndTheirScreens() throws Exception {
		// Marks the user as logged out, so the screen loads as it would for a visitor.
		PreferenceHelper.getInstance().putBoolean("islogin", false);
		final Activity details = Screen.open(ServiceProviderDetailsActivity.class, provider("2001"));
		Screen.waitFor(details, "深圳星河网络营销有限公司");
		// Waits separately for a success case, which may arrive after the provider header.
		Screen.waitFor(details, "康乐口腔");
		assertTrue(Screen.texts(details).contains("4.8分"));
		assertTrue(Screen.texts(details).contains("326笔"));
		assertTrue(Screen.texts(details).contains("10年"));
		// Two child views means one per certificate of provider 2001.
		assertEquals(2, ((ViewGroup) details.findViewById(R.id.ll_service_details_certification)).getChildCount());
		assertTrue(Screen.texts(details).contains("优学教育"));
		assertTrue(Screen.texts(details).contains("教育培训"));

		// The summary here uses ASCII commas while the introduction screen below shows full-width
		// ones, so the two texts are matched separately.
		Screen.find(details, "专注搜索推广托管十年,服务客户超过一千家,擅长医疗、教育行业的精细化账户运营。").performClick();
		Activity introduction = Screen.openNext(details);
		assertTrue(Screen.texts(introduction).contains("专注搜索推广托管十年，服务客户超过一千家，擅长医疗、教育行业的精细化账户运营。"));

		Screen.clickRow(details, "康乐口腔", R.id.ll_success_case);
		Activity successCase = Screen.openNext(details);
		assertTrue(Screen.texts(successCase).contains("康乐口腔"));
		assertTrue(Screen.texts(successCase).contains("接手时账户点击成本偏高。通过否词整理和分时段出价，两个月内点击成本下降35%，到诊量提升60%。"));

		// Evaluations are loaded only after their row is tapped, hence the wait for the review
		// text.
		Screen.clickRow(details, "客户评价", R.id.ll_evaluate_right);
		Screen.waitFor(details, "账户调整很及时，三个月咨询量翻了一倍。");
		assertTrue(Screen.texts(details).contains("李*华"));
	}

	@Test
	public void aUserWithAnOrderThereSeesTheAnalystAndCalls() throws Exception {
		// Logging in as demo brings the analyst of demo's order with this provider.
		Screen.login("demo", "demo1234");
		final Activity details = Screen.open(ServiceProviderDetailsActivity.class, provider("2001"));
		Screen.waitFor(details, "周敏");
		assertTrue(Screen.texts(details).contains("13900000011"));

		Screen.clickRow(details, "电话", R.id.btn_one_analyst_call);
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The call button starts a dial intent rather than a call, with the analyst's number as a
		// tel: URI.
		assertEquals("tel:13900000011", dial.getDataString());
	}

	@Test
	public void anUnknownProviderGivesItsMessage() throws Exception {
		PreferenceHelper.getInstance().putBoolean("islogin", false);
		// 9999 is an id the server has no provider for; its error message reaches the user as a
		// toast.
		Screen.open(ServiceProviderDetailsActivity.class, provider("9999"));
		TestServer.waitUntil(() -> Screen.toast() != null);
		assertEquals("该服务商不存在", Screen.toast());
	}
}
