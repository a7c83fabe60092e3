/*
 * Shows an order's progress as a vertical timeline. initData reads the "orderId" extra, inflates a
 * header holding the order-number view, creates OrderFlowAdapter and fires an asynchronous GET to
 * ApiUrls.ORDER_FLOW_URL, which OrderFlowDataCallback handles. setOrderFlowInfo fills one row from
 * its ViewHolder and reads orderFlow's item count to find the last row. viewDidLoad runs once
 * views are injected and makes the toolbar's right-hand text open customer service.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.order.model.OrderFlowInfo;
import com.lanvonia.appclient.ui.order.model.OrderFlowResponse;
import com.lanvonia.appclient.ui.order.model.OrderFlowStage;
import com.lanvonia.appclient.ui.views.WordWrapViewGroup;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.CollectionUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单流程追踪
 */
@EActivity(R.layout.activity_order_flow_follow)
public class OrderFlowFollowActivity extends BaseActivity {
	private View upView;
	private String orderId;
	@ViewById(R.id.lv_order_flow)
	ListView orderFlowList;
	@ViewById(R.id.tv_right_name)
	TextView rightNameView;
	/**
	 * Lives in the list header, not the activity layout, so it is looked up in initData and stays
	 * null until then.
	 */
	TextView orderNoView;

	/**
	 * Created only while null, so a second initData call keeps the existing adapter.
	 */
	BaseListAdapter<OrderFlowInfo> adapter;
	OrderFlowResponse orderFlow;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		// @AfterViews means rightNameView is already injected, so initEvent can attach its
		// listener here.
		initEvent();
	}

	@Override
	public void initBoot() {
		rightNameView.setVisibility(View.VISIBLE);
		setToolbarName("订单流程追踪", null, null);
		rightNameView.setText("问客服");
	}

	@Override
	public void initData(Intent intent) {
		this.orderId = intent.getStringExtra("orderId");
		View headerView = View.inflate(OrderFlowFollowActivity.this,
				R.layout.header_order_flow, null);
		orderNoView = (TextView) headerView.findViewById(R.id.tv_order_no);

		if (adapter == null) {
			adapter = new OrderFlowAdapter(this, this,
					R.layout.adapter_order_flow_follow);
		}
		// orderId must be set first because loadOrderFlowData puts it into the request parameters.
		loadOrderFlowData();
		// The header is added before setAdapter, which ListView on older Android versions
		// requires.
		orderFlowList.addHeaderView(headerView);
		orderFlowList.setAdapter(adapter);
	}

	public void initEvent() {
		rightNameView.setOnClickListener(new AskServiceClickListener(this));
	}

	/**
	 * Binds one timeline row. The connector above the dot is hidden on the first row and the one
	 * below on the last, so the line has no loose ends. For example, with 4 stages the lower
	 * connector is hidden at position 3. orderFlow must already hold the response before any row
	 * binds.
	 */
	public void setOrderFlowInfo(ViewHolder holder, OrderFlowInfo flowInfo) {
		int position = holder.getPosition();
		upView = holder.getView(R.id.view_up);
		View downView = holder.getView(R.id.view_down);
		// Both branches set visibility because row views are recycled and may arrive with a
		// connector still hidden.
		if (position == 0) {
			upView.setVisibility(View.INVISIBLE);
		} else {
			upView.setVisibility(View.VISIBLE);
		}
		// Uses orderFlow's item count rather than the adapter's, so both must describe the same
		// list or the lower connector is hidden on the wrong row.
		if (position == orderFlow.getData().size() - 1) {
			downView.setVisibility(View.INVISIBLE);
		} else {
			downView.setVisibility(View.VISIBLE);
		}
		
		TextView stateNameView = (TextView) holder
				.getView(R.id.tv_state_name);
		TextView stateDescView = (TextView) holder
				.getView(R.id.tv_state_desc);
		 
		ImageView orderFlowLight = (ImageView) holder
				.getView(R.id.iv_order_flow);
		GradientDrawable background = (GradientDrawable) orderFlowLight
				.getBackground();
		stateNameView.setText(flowInfo.getStateName());
		stateDescView.setText(flowInfo.getStateDesc());
		// With the literal first, a null state falls to the else branch; state "1" gets the
		// highlighted colors, anything else grey.
		if ("1".equals(flowInfo.getState())) {
			stateNameView.setTextColor(Color.parseColor("#212121"));
			stateDescView.setTextColor(Color.parseColor("#212121"));
			background.setColor(Color.parseColor("#ffda44"));
		} else {
			stateNameView.setTextColor(Color.parseColor("#888888"));
			stateDescView.setTextColor(Color.parseColor("#888888"));
			background.setColor(Color.parseColor("#888888"));
		}

		List<OrderFlowStage> stageList = flowInfo.getStage();
		WordWrapViewGroup wordWrapVg = (WordWrapViewGroup) holder
				.getView(R.id.word_wrap_vg);
		// Cleared first because a recycled row would otherwise keep the previous item's stage
		// labels and append the new ones after them.
		wordWrapVg.removeAllViews();
		 
		if (!CollectionUtil.isEmpty(stageList)) {
			wordWrapVg.setVisibility(View.VISIBLE);
			for (int i = 0; i < stageList.size(); i++) {
				final TextView tv = new TextView(OrderFlowFollowActivity.this);
				tv.setText(stageList.get(i).getStageName());
				tv.setTextSize(12);

				tv.setPadding(0, 0,
						(int) DisplayUtil.dpToPx(OrderFlowFollowActivity.this,
								10), 0);
				tv.setSingleLine(true);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setCompoundDrawablePadding((int) DisplayUtil.dpToPx(
						OrderFlowFollowActivity.this, 5));

				// Stage "1" gets the lit icon and highlighted text; any other value, null
				// included, gets the off icon and grey text.
				if ("1".equals(stageList.get(i).getStage())) {
					tv.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.order_flow_follow_light_up, 0, 0, 0);
					tv.setTextColor(Color.parseColor("#f44336"));
				} else {
					tv.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.order_flow_follow_light_off, 0, 0, 0);
					tv.setTextColor(Color.parseColor("#888888"));
				}
				wordWrapVg.addView(tv);

			}
		} else {
			// GONE rather than INVISIBLE, so a row without stages reserves no space for them.
			wordWrapVg.setVisibility(View.GONE);
		}
	}

	public void loadOrderFlowData() {
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("orderId", orderId);
		BaseHttpClient.httpGetAsync(ApiUrls.ORDER_FLOW_URL, maps,
				new OrderFlowDataCallback(this));
	}

	@Override
	public String getName() {
		return null;
	}
}
