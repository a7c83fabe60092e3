/*
 * Fills in and submits two forms, then reads the test server's state to check what was stored. The
 * first is ApplyToProviderActivity, whose missing-field messages are asserted at once, with no
 * wait. The second is ServiceConsultActivity, reached from demo's provider details through
 * detailsAsDemo. apply opens a fresh form on every call, fills the three fields and taps submit,
 * and it returns the activity so that a test can wait for it to finish. The last test opens the
 * analyst task list of demo's order and expands one task to see its question and answer.
 */
package com.lanvonia.appclient.ui.sprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.Screen;
import com.lanvonia.appclient.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The provider forms the stand-in stores: applying to become a provider, and a consultation of
 * the analyst of an order, reached from the provider's details; and that order's analyst tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProviderFormsTest {

	@After
	public void closeScreens() {
		// Closes every screen opened, including the forms that apply leaves open after a failed
		// check.
		Screen.closeAll();
	}

	/**
	 * Casts to EditText, so the id must belong to an editable field on that screen.
	 */
	private static void fill(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static Activity apply(String name, String phone, String industry) {
		Activity activity = Screen.open(ApplyToProviderActivity.class, null);
		fill(activity, R.id.et_provider_name, name);
		fill(activity, R.id.et_provider_phone, phone);
		fill(activity, R.id.et_provider_industry, industry);
		// Submit is tapped at once; whether the form then finishes or shows a message is left to
		// the caller to check.
		activity.findViewById(R.id.btn_apply_submit).performClick();
		return activity;
	}

	@Test
	public void anApplicationIsStored() throws Exception {
		TestServer.get();
		final Activity activity = apply("杭州青木广告", "13911110001", "广告传媒");
		// A successful submission finishes the screen, which marks the point where the request has
		// returned.
		TestServer.waitUntil(() -> activity.isFinishing());
		assertEquals("提交成功，我们会尽快与您联系", Screen.toast());
		// Looks the application up by telephone, the field the server uses to refuse a second
		// application.
		JSONObject stored = TestServer.get().getState().listWhere("spApplications", "telephone", "13911110001").get(0);
		assertEquals("杭州青木广告", stored.getString("spName"));
		assertEquals("广告传媒", stored.getString("industry"));
	}

	@Test
	public void applicationMessagesForMissingFieldsAndASecondApplication() throws Exception {
		TestServer.get();
		// Each empty or malformed field gets its own message, checked here in the order name,
		// phone, phone format, industry; none of these attempts stores anything, as the check
		// after them confirms.
		apply("", "13911110002", "广告传媒");
		assertEquals("请填写公司名称", Screen.toast());
		apply("青木", "", "广告传媒");
		assertEquals("请填写联系电话", Screen.toast());
		// 0571888 is not empty, so it is refused for its format.
		apply("青木", "0571888", "广告传媒");
		assertEquals("请填写正确的手机号码", Screen.toast());
		apply("青木", "13911110002", "");
		assertEquals("请填写所属行业", Screen.toast());
		assertTrue(TestServer.get().getState().listWhere("spApplications", "telephone", "13911110002").isEmpty());

		// Waiting for the first valid application to finish keeps the second submission from
		// racing it.
		final Activity first = apply("青木", "13911110002", "广告传媒");
		TestServer.waitUntil(() -> first.isFinishing());
		// The same phone under another name is refused by the server, and the stored count stays
		// at one.
		apply("青木二部", "13911110002", "广告传媒");
		TestServer.waitUntil(() -> "该手机号已提交过申请，请等待我们联系您".equals(Screen.toast()));
		assertEquals(1, TestServer.get().getState().listWhere("spApplications", "telephone", "13911110002").size());
	}

	/** demo's provider 2001, where demo has order SO20240001 with analyst 周敏. */
	private static Activity detailsAsDemo() throws Exception {
		// Waiting for the analyst's name ensures the order section has loaded before a test taps
		// its rows.
		Screen.login("demo", "demo1234");
		Activity details = Screen.open(ServiceProviderDetailsActivity.class, ProviderDetailsTest.provider("2001"));
		Screen.waitFor(details, "周敏");
		return details;
	}

	@Test
	public void aConsultationOfTheAnalystIsStored() throws Exception {
		Activity details = detailsAsDemo();
		// The analyst's message link opens the consultation screen.
		Screen.clickRow(details, "留言", R.id.tv_one_analyst_message);
		final Activity consult = Screen.openNext(details);
		assertTrue(consult instanceof ServiceConsultActivity);
		fill(consult, R.id.service_consult_et, "下周能否加一份竞品分析？");
		consult.findViewById(R.id.service_consult_fbtn).performClick();
		TestServer.waitUntil(() -> consult.isFinishing());
		assertEquals("提交成功", Screen.toast());
		// Finds the stored task by its text; the asserts require exactly one, on demo's order,
		// with taskType 401.
		List<JSONObject> tasks = TestServer.get().getState().listWhere("analystTasks", "taskCreateDesc", "下周能否加一份竞品分析？");
		assertEquals(1, tasks.size());
		assertEquals("SO20240001", tasks.get(0).getString("orderId"));
		assertEquals("401", tasks.get(0).getString("taskType"));
	}

	@Test
	public void anEmptyConsultationGetsTheServersMessage() throws Exception {
		Activity details = detailsAsDemo();
		Screen.clickRow(details, "留言", R.id.tv_one_analyst_message);
		final Activity consult = Screen.openNext(details);
		// Submitting with nothing typed: here the message comes back from the server, so the test
		// waits for the toast.
		consult.findViewById(R.id.service_consult_fbtn).performClick();
		TestServer.waitUntil(() -> Screen.toast() != null);
		assertEquals("请填写咨询内容", Screen.toast());
		// The screen stays open after the refusal.
		assertTrue(!consult.isFinishing());
	}

	@Test
	public void theOrdersAnalystTasks() throws Exception {
		Activity details = detailsAsDemo();
		// The 服务动态 row opens the order's task list.
		Screen.clickRow(details, "服务动态", R.id.ll_pull_down);
		final ShowAnalystTaskActivity tasks = (ShowAnalystTaskActivity) Screen.openNext(details);
		// the order's tasks by type and state, newest first
		Screen.waitFor(tasks, "高消费危险词(体检)");
		assertTrue(Screen.texts(tasks).contains("一键提交(体检)"));
		assertTrue(Screen.texts(tasks).contains("(已完成)"));
		// The absent title shows that the list is limited as the comment above says, not every
		// task on the server.
		assertTrue(!Screen.texts(tasks).contains("账户诊断报告"));

		// a task opens with what was asked and answered
		ExpandableListView list = tasks.listView.getRefreshableView();
		android.view.View row = Screen.find(tasks, "一键提交(体检)");
		// performItemClick is given the list's own child row, found by climbing up from the text
		// view.
		while (row.getParent() != list) {
			row = (android.view.View) row.getParent();
		}
		int position = list.getPositionForView(row);
		// Clicking the task's row loads what was asked and answered, which the wait below looks
		// for.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Screen.waitFor(tasks, "周报已发送，消费环比下降8%，咨询量持平。");
		assertTrue(Screen.texts(tasks).contains("本周账户数据周报"));
	}
}
