/*
 * Opens the order screens directly through Robolectric after OrderUser.loginWithOrders logs in a
 * user with the named orders, and checks what they load from TestServer. Rows are built by calling
 * the adapters' getView with a null convertView, and clicks go to those rows or to the header.
 * Started screens are read as intents through shadowOf(activity).getNextStartedActivity(). The
 * personal service detail is then built from its intent, so it loads with exactly the extras the
 * order detail passed. The last test covers an order without providers, an unknown order id and a
 * contract the order can no longer confirm.
 */
package com.lanvonia.appclient.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The order detail with its candidate providers, the personal service detail it opens, the order
 * flow and the contract the user confirms, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	/**
	 * Takes alternating keys and values: ("orderId", "3002", "productName", "x") gives two string
	 * extras. An odd count throws ArrayIndexOutOfBoundsException at pairs[i + 1].
	 */
	private static Intent extras(String... pairs) {
		Intent intent = new Intent();
		for (int i = 0; i < pairs.length; i += 2) {
			intent.putExtra(pairs[i], pairs[i + 1]);
		}
		return intent;
	}

	@Test
	public void detailShowsTheOrderAndItsProvidersAndOpensContractServiceItemsAndProvider() throws Exception {
		OrderUser.loginWithOrders("3002");
		final OrderDetailActivity_ activity = Robolectric.buildActivity(OrderDetailActivity_.class,
				extras("orderId", "3002", "productName", "口碑代运营")).setup().get();
		// Waits for the two candidate providers of order 3002 to load into the adapter.
		TestServer.waitUntil(() -> activity.adapter.getCount() == 2);
		ListView list = (ListView) activity.findViewById(R.id.lv_order_detail);
		View header = activity.findViewById(R.id.ll_personal_service);
		assertTrue(header.isShown());
		assertEquals("口碑代运营", Ui.text(header, R.id.tv_product_name2));
		// The count of 3 here matches the three rows the personal service detail lists below.
		assertEquals("（共3项）", Ui.text(header, R.id.tv_extra_info));
		assertEquals("4800.00元", Ui.text(header, R.id.tv_pay_fee));
		assertEquals("SO20240002", Ui.text(header, R.id.tv_order_num2));
		// The prompt is looked up from the decor view because it lies outside the header view.
		assertEquals("待选择服务商", Ui.text(activity.getWindow().getDecorView(), R.id.tv_prompt));

		// Row 0 is the user's chosen provider and is the only row that shows the confirm-contract
		// button.
		View chosen = activity.adapter.getView(0, null, list);
		View other = activity.adapter.getView(1, null, list);
		assertEquals("我的选择", Ui.text(chosen, R.id.tv_choose));
		assertEquals("4800.00元", Ui.text(chosen, R.id.tv_quote));
		assertEquals(View.VISIBLE, chosen.findViewById(R.id.fbtn_ensure_contract).getVisibility());
		assertEquals("平台推荐", Ui.text(other, R.id.tv_choose));
		assertEquals("5200.00元", Ui.text(other, R.id.tv_quote));
		assertEquals(View.GONE, other.findViewById(R.id.fbtn_ensure_contract).getVisibility());

		chosen.findViewById(R.id.fbtn_ensure_contract).performClick();
		Intent contract = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContractDetailActivity_.class.getName(), contract.getComponent().getClassName());
		// The contract opens for the chosen provider 2002 together with the order id.
		assertEquals("2002", contract.getStringExtra("spId"));
		assertEquals("3002", contract.getStringExtra("orderId"));

		header.findViewById(R.id.rl_personal_service_detail).performClick();
		Intent items = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonalServiceDetailActivity_.class.getName(), items.getComponent().getClassName());
		// Building the detail from the started intent makes it load exactly what the header click
		// asked for.
		PersonalServiceDetailActivity_ detail = Robolectric.buildActivity(PersonalServiceDetailActivity_.class, items)
				.setup().get();
		ListView itemList = (ListView) detail.findViewById(R.id.lv_personal_service_detail);
		assertEquals(3, itemList.getAdapter().getCount());
		View first = itemList.getAdapter().getView(0, null, itemList);
		assertEquals("日均咨询量提升至", Ui.text(first, R.id.tv_personal_service_title));
		assertEquals("30条", Ui.text(first, R.id.tv_target_value));
		assertEquals("详细需求：以在线咨询和来电为准", Ui.text(first, R.id.tv_demand));
		assertEquals("每周数据周报", Ui.text(itemList.getAdapter().getView(2, null, itemList),
				R.id.tv_personal_service_title));

		// Clicking list position 2 must open the detail of provider 2003.
		shadowOf(list).performItemClick(2);
		Intent provider = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceProviderDetailsActivity_.class.getName(), provider.getComponent().getClassName());
		assertEquals("2003", provider.getStringExtra("spId"));
	}

	@Test
	public void orderFlowShowsTheStepsTheOrderReached() throws Exception {
		OrderUser.loginWithOrders("SO20240001");
		final OrderFlowFollowActivity_ activity = Robolectric.buildActivity(OrderFlowFollowActivity_.class,
				extras("orderId", "SO20240001")).setup().get();
		TestServer.waitUntil(() -> activity.adapter.getCount() > 0);
		assertEquals("SO20240001", activity.orderNoView.getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.lv_order_flow);
		// Six steps are listed, and the checks below cover the last three.
		assertEquals(6, activity.adapter.getCount());
		View paid = activity.adapter.getView(3, null, list);
		assertEquals("支付托管金额", Ui.text(paid, R.id.tv_state_name));
		ViewGroup stages = (ViewGroup) paid.findViewById(R.id.word_wrap_vg);
		assertEquals("首款", ((TextView) stages.getChildAt(0)).getText().toString());
		assertEquals("全款", ((TextView) stages.getChildAt(1)).getText().toString());
		// Binding the same position again into paid as its convertView still leaves two stage
		// labels, so reuse replaces the labels instead of adding to them.
		activity.adapter.getView(3, paid, list);
		assertEquals(2, stages.getChildCount());
		View serving = activity.adapter.getView(4, null, list);
		assertEquals("服务中", Ui.text(serving, R.id.tv_state_name));
		// The in-progress step is drawn in #212121 and the finished one in #888888. The last row
		// also hides its view_down connector.
		assertEquals(Color.parseColor("#212121"), ((TextView) serving.findViewById(R.id.tv_state_name)).getCurrentTextColor());
		View done = activity.adapter.getView(5, null, list);
		assertEquals("服务完成", Ui.text(done, R.id.tv_state_name));
		assertEquals(Color.parseColor("#888888"), ((TextView) done.findViewById(R.id.tv_state_name)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, done.findViewById(R.id.view_down).getVisibility());
	}

	@Test
	public void contractShowsItsTermsAndPicturesAndConfirmingItMovesTheOrderToPayment() throws Exception {
		OrderUser user = OrderUser.loginWithOrders("3002");
		final ContractDetailActivity_ activity = Robolectric.buildActivity(ContractDetailActivity_.class,
				extras("orderId", "3002", "spId", "2002")).setup().get();
		// The contract is considered loaded once both pictures are in the adapter.
		TestServer.waitUntil(() -> activity.picAdapter.getItemCount() == 2);
		View root = activity.getWindow().getDecorView();
		assertEquals("口碑代运营", Ui.text(root, R.id.tv_product_name));
		assertEquals(user.userName, Ui.text(root, R.id.tv_first_party));
		assertEquals("4800元", Ui.text(root, R.id.tv_transaction_price));
		assertEquals("1440.0元", Ui.text(root, R.id.tv_first_cost));
		assertEquals("共2张", Ui.text(root, R.id.tv_pic_count));
		RecyclerView pictures = (RecyclerView) activity.findViewById(R.id.rcv_contract_pic);
		// findViewHolderForAdapterPosition works only after the RecyclerView has laid out;
		// clicking the second picture opens it enlarged.
		pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_contract_pic).performClick();
		TestServer.waitUntil(() -> activity.contractPicView.isShown());
		// The enlarged picture is the 300 px wide bitmap.
		assertEquals(300, ((BitmapDrawable) activity.contractPicView.getDrawable()).getBitmap().getWidth());
		// Back first closes the enlarged picture and leaves the activity open.
		activity.onBackPressed();
		assertTrue(!activity.contractPicView.isShown() && !activity.isFinishing());

		activity.findViewById(R.id.fbtn_confirm).performClick();
		// Confirming goes through an alert, so nothing is sent until its 确认 button is pressed.
		Ui.clickAlertButton("确认");
		TestServer.waitUntil(() -> activity.isFinishing());
		assertEquals("合同已确认", Ui.toast());
		// After confirmation the order moves to state 4 with provider 2002 set on it.
		assertEquals(4, user.order("3002").getIntValue("orderState"));
		assertEquals("2002", user.order("3002").getString("spId"));
	}

	@Test
	public void anOrderWithoutProvidersAnUnknownOrderAndAContractNoLongerOpenSayWhy() throws Exception {
		OrderUser user = OrderUser.loginWithOrders("3008", "3003");
		final OrderDetailActivity_ placed = Robolectric.buildActivity(OrderDetailActivity_.class,
				extras("orderId", "3008", "productName", "")).setup().get();
		TestServer.waitUntil(() -> "暂无服务商，等待平台为您联系".equals(placed.noDataPromptView.getText().toString()));
		assertTrue(placed.noDataView.isShown());
		assertEquals("服务项目待确定", Ui.text(placed.findViewById(R.id.ll_other_service), R.id.tv_product_name3));

		// The user holds no order 9999, so the only result is the server's toast.
		Robolectric.buildActivity(OrderDetailActivity_.class, extras("orderId", "9999", "productName", "")).setup();
		TestServer.waitUntil(() -> "订单不存在".equals(Ui.toast()));

		final ContractDetailActivity_ contract = Robolectric.buildActivity(ContractDetailActivity_.class,
				extras("orderId", "3003", "spId", "2002")).setup().get();
		// Waiting for the one picture makes sure the contract has loaded, so the later refusal
		// comes from the confirm call itself.
		TestServer.waitUntil(() -> contract.picAdapter.getItemCount() == 1);
		contract.findViewById(R.id.fbtn_confirm).performClick();
		Ui.clickAlertButton("确认");
		TestServer.waitUntil(() -> "该订单当前不能确认合同".equals(Ui.toast()));
		assertTrue(!contract.isFinishing());
		// The refusal leaves order 3003 with the same two payments.
		assertEquals(2, user.order("3003").getJSONArray("payments").size());
	}
}
