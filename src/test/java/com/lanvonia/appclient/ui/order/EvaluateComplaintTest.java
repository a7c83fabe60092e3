/*
 * Tests EvaluateActivity_ and ComplaintActivity_ directly through Robolectric, after
 * OrderUser.loginWithOrders logs in a user holding the named orders. Each test fills the form,
 * clicks submit, and waits until the activity finishes or an expected toast appears. It then
 * checks the evaluations, complaints and payment records TestServer holds for that user. Checks
 * made on the device toast at once. Server refusals are awaited and must leave the screen open,
 * its latest dialog closed and nothing stored.
 */
package com.lanvonia.appclient.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Evaluating a finished step with the star ratings, and complaining about a provider: the server
 * stand-in stores both and the order follows.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateComplaintTest {

	/** The extras OrderListFragment puts when it opens the evaluation of the final step of 3004. */
	private static Intent evaluation() {
		// All extras are strings, ids and type included, so the activity must read them with
		// getStringExtra.
		Intent intent = new Intent();
		intent.putExtra("orderId", "3004");
		intent.putExtra("orderPayId", "50043");
		intent.putExtra("type", "3");
		intent.putExtra("desc", "总结评价");
		intent.putExtra("logo", "logo/2003.png");
		intent.putExtra("spName", "数据驱动营销");
		return intent;
	}

	private static JSONObject evaluationOf(OrderUser user) {
		// Returns the first evaluation stored for the user, or null when there is none; the tests
		// expect at most one.
		for (JSONObject evaluation : TestServer.get().getState().listWhere("evaluations", "userId", user.userId)) {
			return evaluation;
		}
		return null;
	}

	@Test
	public void starRatingsPickTheVerdictAndTheEvaluationIsStoredWithTheStepMarked() throws Exception {
		OrderUser user = OrderUser.loginWithOrders("3004");
		// setup() takes the activity through create, start and resume, so its views and defaults
		// are ready to check.
		final EvaluateActivity_ activity = Robolectric.buildActivity(EvaluateActivity_.class, evaluation()).setup().get();
		assertEquals("总结评价", activity.evaluateTypeView.getText().toString());
		// The defaults are the satisfied verdict with five stars, checked here on the professional
		// rating.
		assertTrue(activity.satisfiedRadio.isChecked());
		assertEquals(5f, activity.professionalRating.getRating(), 0);

		// Picking the general verdict sets the stars to 3. Picking not satisfied then unchecks
		// general, so the radios behave as one group.
		activity.generalRadio.performClick();
		assertEquals(3f, activity.attitudeRating.getRating(), 0);
		assertTrue(activity.generalRadio.isChecked());
		activity.notSatisfiedRadio.performClick();
		assertTrue(activity.notSatisfiedRadio.isChecked() && !activity.generalRadio.isChecked());
		// Setting all three ratings back to 5 checks satisfied again, so the verdict follows the
		// stars as well as setting them. Lowering communicative to 4 afterwards is what gets
		// submitted.
		activity.professionalRating.setRating(5);
		activity.attitudeRating.setRating(5);
		activity.communicativeRating.setRating(5);
		assertTrue(activity.satisfiedRadio.isChecked());
		activity.communicativeRating.setRating(4);

		activity.evaluateEdit.setText("报表及时，沟通顺畅");
		activity.submitButton.performClick();
		// Submission is asynchronous, and the activity finishes only after the server accepts it.
		TestServer.waitUntil(() -> activity.isFinishing());
		assertEquals("提交成功", Ui.toast());
		JSONObject stored = evaluationOf(user);
		assertEquals("报表及时，沟通顺畅", stored.getString("evaluation"));
		// The attitude rating is stored as serviceScore, so the scores read 5, 5 and 4.
		assertEquals(5, stored.getIntValue("professionScore"));
		assertEquals(5, stored.getIntValue("serviceScore"));
		assertEquals(4, stored.getIntValue("communicateScore"));
		// evaluationState 1 on payment 50043 marks the step evaluated; the third test sets this
		// beforehand to force a refusal.
		assertEquals(1, user.payment("3004", 50043).getIntValue("evaluationState"));
	}

	@Test
	public void aComplaintIsStoredAndMarkedOnTheStepAwaitingAcceptance() throws Exception {
		OrderUser user = OrderUser.loginWithOrders("SO20240001");
		Intent intent = new Intent().putExtra("spId", "2001");
		final ComplaintActivity_ activity = Robolectric.buildActivity(ComplaintActivity_.class, intent).setup().get();
		String phone = TestServer.get().getState().findUser("userId", user.userId).getString("telephone");
		// The phone field is prefilled from the telephone stored for the logged-in user.
		assertEquals(phone, activity.phoneEdit.getText().toString());
		activity.providerEdit.setText("本月报表迟迟未发");
		activity.submitButton.performClick();
		TestServer.waitUntil(() -> activity.isFinishing());
		assertEquals("提交成功", Ui.toast());
		List<JSONObject> complaints = TestServer.get().getState().listWhere("complaints", "userId", user.userId);
		assertEquals(1, complaints.size());
		assertEquals("本月报表迟迟未发", complaints.get(0).getString("content"));
		assertEquals("2001", complaints.get(0).getString("spId"));
		// The new complaint's id is written onto payment 50013 of SO20240001, which ties the
		// complaint to that step.
		assertEquals(complaints.get(0).get("id"), user.payment("SO20240001", 50013).get("complaintId"));
	}

	@Test
	public void aComplaintNeedsContentAndAValidPhoneAndAnEvaluationIsTakenOnce() throws Exception {
		// The user holds both orders, but provider 2004 belongs to neither, so the server must
		// refuse the complaint.
		OrderUser user = OrderUser.loginWithOrders("SO20240001", "3004");
		final ComplaintActivity_ complaint = Robolectric.buildActivity(ComplaintActivity_.class,
				new Intent().putExtra("spId", "2004")).setup().get();
		// With both fields empty, the content is checked first, then the phone, then the phone's
		// format.
		complaint.phoneEdit.setText("");
		complaint.submitButton.performClick();
		assertEquals("请输入投诉内容", Ui.toast());
		complaint.providerEdit.setText("服务差");
		complaint.submitButton.performClick();
		assertEquals("请输入手机号码", Ui.toast());
		// A 10-digit number starting with 2 fails the format check; the 11-digit 13800000009
		// passes it and goes to the server.
		complaint.phoneEdit.setText("2380000000");
		complaint.submitButton.performClick();
		assertEquals("手机号格式不正确", Ui.toast());
		complaint.phoneEdit.setText("13800000009");
		complaint.submitButton.performClick();
		// This refusal comes from the server, so the toast is awaited rather than read at once.
		TestServer.waitUntil(() -> "您没有与该服务商的订单".equals(Ui.toast()));
		assertTrue(!complaint.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, TestServer.get().getState().listWhere("complaints", "userId", user.userId).size());

		// Marking the step evaluated before the screen opens makes the server refuse the
		// submission.
		user.payment("3004", 50043).put("evaluationState", 1);
		final EvaluateActivity_ evaluate = Robolectric.buildActivity(EvaluateActivity_.class, evaluation()).setup().get();
		evaluate.submitButton.performClick();
		TestServer.waitUntil(() -> "您已评价过该款项".equals(Ui.toast()));
		// After a refusal the screen stays open and submit is enabled again, so the user can
		// retry.
		assertTrue(!evaluate.isFinishing() && evaluate.submitButton.isEnabled());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, evaluationOf(user));
	}
}
