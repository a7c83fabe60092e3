/*
 * Shows one category of the user's orders in a pull-to-refresh list and sets up each row's payment
 * line and action buttons from the order's state, pay type, pay state and evaluation state. The
 * category comes from the orderStateType fragment argument and goes with every list request. begin
 * and end are shared paging state. refreshOrderList resets them to rows 0..9 and passes
 * cleared=true to OrderListCallback, while loadMore moves them forward by ten and passes false.
 * Same-package listeners and callbacks reach private behaviour through the static helpers. Each
 * order request sends the token stored under "token" in PreferenceHelper.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.SimpleModel;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

import static com.lanvonia.appclient.ui.order.model.OrderItem.EVALUATION_NONE;
import static com.lanvonia.appclient.ui.order.model.OrderItem.ORDER_STATE_10;
import static com.lanvonia.appclient.ui.order.model.OrderItem.ORDER_STATE_7;
import static com.lanvonia.appclient.ui.order.model.OrderItem.ORDER_STATE_8;
import static com.lanvonia.appclient.ui.order.model.OrderItem.ORDER_STATE_9;
import static com.lanvonia.appclient.ui.order.model.OrderItem.PAY_STATE_1;
import static com.lanvonia.appclient.ui.order.model.OrderItem.PAY_TYPE_2;
import static com.lanvonia.appclient.ui.order.model.OrderItem.PAY_TYPE_3;

@EFragment(R.layout.fragment_order_list)
public class OrderListFragment extends BaseFragment {
    @ViewById(R.id.pull_refresh_listview)
    PullToRefreshListView listView;
    @ViewById(R.id.ll_no_data)
    LinearLayout noDataLayout;
    /**
     * Holds the empty-list prompt, whose text initData picks from the order category.
     */
    @ViewById(R.id.tv_prompt_info)
    TextView promptText;
    /**
     * 订单状态类型，作为请求参数 orderStateType 提交
     */
    @FragmentArg
    int orderStateType;

    /**
     * Created once per fragment instance and kept, so a later initData call reattaches the same
     * adapter instead of building a new one.
     */
    HolderAdapter<OrderItem> adapter;
    /**
     * Inclusive index of the first row asked for by the latest list request.
     */
    int begin = 0;
    /**
     * Inclusive index of the last row asked for by the latest list request; loadMore starts the
     * next window right after it.
     */
    int end = 0;

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    /**
     * Runs after view injection, so listView and promptText are non-null here; initData must come
     * before initEvent so the adapter is set before listeners can fire.
     */
    @AfterViews
    void initAll() {
        initBoot();
        initData();
        initEvent();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public String getName() {
        return "订单列表";
    }

    @Override
    public void initBoot() {

    }

    @Override
    public void initData() {
        // Only a placeholder window; onResume calls refreshOrderList, which sets the real first
        // window 0..9 before any request goes out.
        begin = 0;
        end = 0;
        // Category 1 gets a prompt urging the user to place an order; every other category gets a
        // generic "no orders of this kind" text.
        if (orderStateType == 1) {
            promptText.setText("您还没有下单，快去索要方案吧~");
        } else {
            promptText.setText("暂无此类别订单");
        }
        // The three labels shown while pulling, refreshing and after release come from string
        // resources.
        listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));
        // Replaces the library's default indicator with the ptr_down_arrow drawable.
        Drawable drawable = this.getResources().getDrawable(R.drawable.ptr_down_arrow);
        listView.getLoadingLayoutProxy().setLoadingDrawable(drawable);
        // BOTH enables pulling from the top and from the bottom, and both gestures reach the
        // listener set in initEvent.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        if (adapter == null) {
            adapter = new OrderListAdapter(this, getActivity(), R.layout.order_list_item);
        }
        listView.setAdapter(adapter);

    }

    /**
     * 绑定支付信息
     *
     * @param holder 控件容器
     * @param order  订单数据
     */
    void bindPaymentInfo(ViewHolder holder, OrderItem order) {
        // All four payment views are hidden before any branch runs, so a holder bound again for
        // another order never keeps the label or amount from the earlier order; an order matching
        // no branch shows no payment line.
        holder.setVisible(R.id.tv_style_label, false);
        holder.setVisible(R.id.tv_style_value, false);
        holder.setVisible(R.id.tv_charge, false);
        holder.setVisible(R.id.tv_charge_value, false);
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, so the order
        // state, pay type, pay state and evaluation state must all be numeric strings.
        int orderState = Integer.parseInt(order.getOrderState());
        // For this state, pay type 2 or 3 with a pay state other than PAY_STATE_1 and no
        // evaluation yet shows an evaluation label, while pay type 2 or 3 with PAY_STATE_1 shows a
        // payment label plus the amount.
        if (orderState == ORDER_STATE_7) {
            if ((Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ||
                    Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3) &&
                    Integer.parseInt(order.getOrderPayState()) != PAY_STATE_1 &&
                    Integer.parseInt(order.getOrderPayEvaluationState()) == EVALUATION_NONE) {
                holder.setVisible(R.id.tv_style_label, true);
                holder.setVisible(R.id.tv_style_value, true);
                holder.setText(R.id.tv_style_label, "评价方式：");
                // Example: pay type 2, a non-zero service begin time and getDayNum returning 5
                // give "阶段评价（服务5天）"; a begin time of 0 or a day count of 0 gives plain "阶段评价"; pay
                // type 3 gives "总结评价".
                holder.setText(R.id.tv_style_value, Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ?
                        (order.getServiceBeginTime() != 0 &&
                                DateUtils.getDayNum(System.currentTimeMillis(), order.getServiceBeginTime()) != 0 ?
                                        "阶段评价（服务" + DateUtils.getDayNum(System.currentTimeMillis(),
                                                order.getServiceBeginTime()) + "天）" : "阶段评价") :
                        "总结评价");
            } else if ((Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ||
                    Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3) &&
                    Integer.parseInt(order.getOrderPayState()) == PAY_STATE_1) {
                holder.setVisible(R.id.tv_style_label, true);
                holder.setVisible(R.id.tv_style_value, true);
                holder.setText(R.id.tv_style_label, "付款方式：");
                holder.setText(R.id.tv_style_value, Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ?
                        (order.getServiceBeginTime() != 0 &&
                                DateUtils.getDayNum(System.currentTimeMillis(),order.getServiceBeginTime()) != 0 ?
                                        "阶段支付（服务" + DateUtils.getDayNum(System.currentTimeMillis(),
                                                order.getServiceBeginTime()) + "天）" : "阶段支付") : "尾款支付");

                // The charge pair is shown only in the payment branches, never in the evaluation
                // branches.
                holder.setVisible(R.id.tv_charge, true);
                holder.setVisible(R.id.tv_charge_value, true);
                holder.setText(R.id.tv_charge, "本次支付：");
                // The amount goes through NumberFormatter.formateMoney, so the order's raw amount
                // is never shown directly.
                holder.setText(R.id.tv_charge_value, NumberFormatter.formateMoney(order.getAmount()));
            }
        } else if (orderState == ORDER_STATE_8) {
            // In this state only pay type 2 gets a label; pay type 3 matches neither branch and
            // the row keeps the hidden defaults.
            if (Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 &&
                    Integer.parseInt(order.getOrderPayState()) == PAY_STATE_1) {
                holder.setVisible(R.id.tv_style_label, true);
                holder.setVisible(R.id.tv_style_value, true);
                holder.setText(R.id.tv_style_label, "付款方式：");
                // The day-count rule is the same as in the branch above: the count is added only
                // when the begin time is non-zero and getDayNum is non-zero.
                holder.setText(R.id.tv_style_value, Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ?
                        (order.getServiceBeginTime() != 0 &&
                                DateUtils.getDayNum(System.currentTimeMillis(),order.getServiceBeginTime()) != 0 ?
                                        "阶段支付（服务" + DateUtils.getDayNum(System.currentTimeMillis(),
                                                order.getServiceBeginTime()) + "天）" : "阶段支付") : "尾款支付");

                holder.setVisible(R.id.tv_charge, true);
                holder.setVisible(R.id.tv_charge_value, true);
                holder.setText(R.id.tv_charge, "本次支付：");
                holder.setText(R.id.tv_charge_value, NumberFormatter.formateMoney(order.getAmount()));
            } else if (Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 &&
                    Integer.parseInt(order.getOrderPayState()) != PAY_STATE_1 &&
                    Integer.parseInt(order.getOrderPayEvaluationState()) == EVALUATION_NONE) {
                holder.setVisible(R.id.tv_style_label, true);
                holder.setVisible(R.id.tv_style_value, true);
                holder.setText(R.id.tv_style_label, "评价方式：");
                // Only pay type 2 reaches here, so the text is always a stage-evaluation label,
                // with or without the day count.
                holder.setText(R.id.tv_style_value, order.getServiceBeginTime() != 0 &&
                        DateUtils.getDayNum(System.currentTimeMillis(), order.getServiceBeginTime()) != 0 ?
                        "阶段评价（服务" + DateUtils.getDayNum(System.currentTimeMillis(), order.getServiceBeginTime()) +
                                "天）" : "阶段评价");
            }
        } else if (orderState == ORDER_STATE_9) {
            // Pay type 3 with PAY_STATE_1 gets the fixed "尾款支付" label and the amount, with no day
            // count; the evaluation branch below accepts pay type 2 or 3.
            if (Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3 &&
                    Integer.parseInt(order.getOrderPayState()) == PAY_STATE_1) {
                holder.setVisible(R.id.tv_style_label, true);
                holder.setVisible(R.id.tv_style_value, true);
                holder.setText(R.id.tv_style_label, "付款方式：");
                holder.setText(R.id.tv_style_value, "尾款支付");

                holder.setVisible(R.id.tv_charge, true);
                holder.setVisible(R.id.tv_charge_value, true);
                holder.setText(R.id.tv_charge, "本次支付：");
                holder.setText(R.id.tv_charge_value, NumberFormatter.formateMoney(order.getAmount()));
            } else if ((Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 || Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3) &&
                    Integer.parseInt(order.getOrderPayState()) != PAY_STATE_1 &&
                    Integer.parseInt(order.getOrderPayEvaluationState()) == EVALUATION_NONE) {
                holder.setVisible(R.id.tv_style_label, true);
                holder.setVisible(R.id.tv_style_value, true);
                holder.setText(R.id.tv_style_label, "评价方式：");
                holder.setText(R.id.tv_style_value, Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ?
                        (order.getServiceBeginTime() != 0 &&
                                DateUtils.getDayNum(System.currentTimeMillis(), order.getServiceBeginTime()) != 0 ?
                                        "阶段评价（服务" + DateUtils.getDayNum(System.currentTimeMillis(),
                                                order.getServiceBeginTime()) + "天）" : "阶段评价") :
                        "总结评价");
            }
        } else if (orderState == ORDER_STATE_10) {
            // This state has only the evaluation case; a paid-state order here shows no payment
            // line.
            if ((Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ||
                    Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3) &&
                    Integer.parseInt(order.getOrderPayState()) != PAY_STATE_1 &&
                    Integer.parseInt(order.getOrderPayEvaluationState()) == EVALUATION_NONE) {
                holder.setVisible(R.id.tv_style_label, true);
                holder.setVisible(R.id.tv_style_value, true);
                holder.setText(R.id.tv_style_label, "评价方式：");
                holder.setText(R.id.tv_style_value, Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ?
                        (order.getServiceBeginTime() != 0 &&
                                DateUtils.getDayNum(System.currentTimeMillis(), order.getServiceBeginTime()) != 0 ?
                                        "阶段评价（服务" + DateUtils.getDayNum(System.currentTimeMillis(),
                                                order.getServiceBeginTime()) + "天）" : "阶段评价") :
                        "总结评价");
            }
        }
    }

    /**
     * 绑定操作按钮
     *
     * @param holder 控件容器
     * @param order  订单数据
     */
    final void bindActionButtons(ViewHolder holder, final OrderItem order) {
        // Resets every button area before the switch so a reused holder never shows buttons from
        // another order. The click listeners of the view button and the confirm button are cleared
        // as well.
        holder.setVisible(R.id.rl_contact_button, false);
        holder.setVisible(R.id.tv_view_button, false);
        holder.setVisible(R.id.fb_confirm_contract, false);
        holder.setVisible(R.id.ll_two_button, false);
        holder.setOnClickListener(R.id.tv_view_button, null);
        holder.setOnClickListener(R.id.fb_confirm_contract, null);
        // The switch compares the parsed state with literal values 0 to 11; any other value leaves
        // every button area hidden.
        int orderState = Integer.parseInt(order.getOrderState());
        // 根据订单状态显示对应的操作按钮
        switch (orderState) {
            // States 0 and 1 share the contact button, which uses a dial listener.
            case 0:
            case 1:
                holder.setVisible(R.id.rl_contact_button, true);
                holder.setOnClickListener(R.id.rl_contact_button, new DialServiceClickListener(this));
                break;
            // State 2 reuses the generic view button with its own text and a listener that opens
            // the order detail.
            case 2:
                holder.setVisible(R.id.tv_view_button, true);
                holder.setText(R.id.tv_view_button, "查看备选服务商");
                holder.setOnClickListener(R.id.tv_view_button,new OrderDetailOpenListener(this,
                        order));
                break;
            // State 3 shows the confirm button labelled "确认合同", and its listener gets the order.
            case 3:
                holder.setVisible(R.id.fb_confirm_contract, true);
                holder.setText(R.id.fb_confirm_contract, "确认合同");
                holder.setOnClickListener(R.id.fb_confirm_contract,
                        new OrderDetailNavListener(this, order));
                break;
            // States 4 and 5 share a "马上支付" button whose listener receives the order.
            case 4:
            case 5:
                holder.setVisible(R.id.fb_confirm_contract, true);
                holder.setText(R.id.fb_confirm_contract, "马上支付");
                holder.setOnClickListener(R.id.fb_confirm_contract,
                        new PayOrderClickListener(this, order));
                break;
            // State 6 shows the same contact button as states 0 and 1 but with a different dial
            // listener.
            case 6:
                holder.setVisible(R.id.rl_contact_button, true);
                holder.setOnClickListener(R.id.rl_contact_button, new DialServiceClickListener2(this));
                break;
            case 7:
                // Example: pay type 2 with PAY_STATE_1 shows the two-button bar; pay type 3 with
                // another pay state and EVALUATION_NONE shows "马上评价"; any other combination shows
                // "查看服务情况". These conditions match the payment-line branches for the same state.
                if ((Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ||
                        Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3) &&
                        Integer.parseInt(order.getOrderPayState()) == PAY_STATE_1) {
                    // The two-button bar binds both the complaint button and the check button for
                    // this order.
                    holder.setVisible(R.id.ll_two_button, true);
                    holder.setOnClickListener(R.id.tv_complaint_button,
                            new ComplaintNavListener(this, order));
                    holder.setOnClickListener(R.id.tv_check_button,
                            new ServiceConfirmClickListener(this, order));
                } else {
                    if ((Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ||
                            Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3)
                            && Integer.parseInt(order.getOrderPayState()) != PAY_STATE_1 &&
                            Integer.parseInt(order.getOrderPayEvaluationState()) == EVALUATION_NONE) {
                        holder.setVisible(R.id.tv_view_button, true);
                        holder.setText(R.id.tv_view_button, "马上评价");
                        holder.setOnClickListener(R.id.tv_view_button,
                                new OrderConfirmRefreshListener(this, order));
                    } else {
                        holder.setVisible(R.id.tv_view_button, true);
                        holder.setText(R.id.tv_view_button, "查看服务情况");
                        holder.setOnClickListener(R.id.tv_view_button,
                                new ProviderDetailClickListener(this, order));
                    }
                }
                break;
            case 8:
                // Only pay type 2 gets the two-button bar or the evaluate button here; every other
                // pay type falls through to "查看服务情况".
                if (Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 &&
                        Integer.parseInt(order.getOrderPayState()) == PAY_STATE_1) {
                    holder.setVisible(R.id.ll_two_button, true);
                    holder.setOnClickListener(R.id.tv_complaint_button,
                            new ComplaintNavigationListener(this, order));
                    holder.setOnClickListener(R.id.tv_check_button,
                            new ConfirmReceiptClickListener(this, order));
                } else if (Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 &&
                        Integer.parseInt(order.getOrderPayState()) != PAY_STATE_1 &&
                        Integer.parseInt(order.getOrderPayEvaluationState()) == EVALUATION_NONE) {
                    holder.setVisible(R.id.tv_view_button, true);
                    holder.setText(R.id.tv_view_button, "马上评价");
                    holder.setOnClickListener(R.id.tv_view_button,
                            new OrderItemActionListener(this, order));
                } else {
                    holder.setVisible(R.id.tv_view_button, true);
                    holder.setText(R.id.tv_view_button, "查看服务情况");
                    holder.setOnClickListener(R.id.tv_view_button,new ServiceProviderOpenListener
                            (this, order));
                }
                break;
            case 9:
                // The two-button bar needs pay type 3 with PAY_STATE_1, while the evaluate button
                // accepts pay type 2 or 3.
                if (Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3 &&
                        Integer.parseInt(order.getOrderPayState()) == PAY_STATE_1) {
                    holder.setVisible(R.id.ll_two_button, true);
                    holder.setOnClickListener(R.id.tv_complaint_button,
                            new ComplaintOpenListener(this, order));
                    holder.setOnClickListener(R.id.tv_check_button,
                            new ConfirmServiceClickListener(this, order));
                } else if ((Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ||
                        Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3) &&
                        Integer.parseInt(order.getOrderPayState()) != PAY_STATE_1 &&
                        Integer.parseInt(order.getOrderPayEvaluationState()) == EVALUATION_NONE) {
                    holder.setVisible(R.id.tv_view_button, true);
                    holder.setText(R.id.tv_view_button, "马上评价");
                    holder.setOnClickListener(R.id.tv_view_button,
                            new ConfirmOrderClickListener(this, order));
                } else {
                    holder.setVisible(R.id.tv_view_button, true);
                    holder.setText(R.id.tv_view_button, "查看服务情况");
                    holder.setOnClickListener(R.id.tv_view_button,
                            new ProviderDetailsOpenListener(this, order));
                }
                break;
            case 10:
                // With pay type 2 or 3, a pay state other than PAY_STATE_1 and no evaluation, the
                // row offers evaluation; otherwise it offers "再次合作".
                if ((Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ||
                        Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_3) &&
                        Integer.parseInt(order.getOrderPayState()) != PAY_STATE_1 &&
                        Integer.parseInt(order.getOrderPayEvaluationState()) == EVALUATION_NONE) {
                    holder.setVisible(R.id.tv_view_button, true);
                    holder.setText(R.id.tv_view_button, "马上评价");
                    holder.setOnClickListener(R.id.tv_view_button,
                            new ConfirmOrderRefreshListener(this, order));
                } else {
                    holder.setVisible(R.id.tv_view_button, true);
                    holder.setText(R.id.tv_view_button, "再次合作");
                    holder.setOnClickListener(R.id.tv_view_button,
                            new ProviderDetailsNavListener(this, order));
                }
                break;
            // State 11 always shows "再次合作" whatever the payment fields hold.
            case 11:
                holder.setVisible(R.id.tv_view_button, true);
                holder.setText(R.id.tv_view_button, "再次合作");
                holder.setOnClickListener(R.id.tv_view_button,
                        new ProviderDetailsLaunchListener(this, order));
                break;
        }
    }


    /**
     * 跳转到评价界面
     *
     * @param order 订单数据
     */
    private void openEvaluate(OrderItem order) {
        // desc uses the same rule as the row's evaluation label, so the evaluation screen gets the
        // same text the row showed, day count included.
        String desc = Integer.parseInt(order.getOrderPayType()) == PAY_TYPE_2 ?
                (order.getServiceBeginTime() != 0 &&
                        DateUtils.getDayNum(System.currentTimeMillis(), order.getServiceBeginTime()) != 0 ?
                        "阶段评价（服务" + DateUtils.getDayNum(System.currentTimeMillis(),
                                order.getServiceBeginTime()) + "天）" : "阶段评价") : "总结评价";
        // The evaluation screen receives these six keys; renaming one here means changing the
        // reading side too.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        bundle.putString("orderPayId", order.getOrderPayId());
        bundle.putString("type", order.getOrderPayType());
        bundle.putString("desc", desc);
        bundle.putString("logo", order.getSpLogo());
        bundle.putString("spName",order.getSpName());
        // The target comes from FragmentFactory keyed by EvaluateActivity.class and opens through
        // BaseFragment.navigateTo.
        navigateTo(FragmentFactory.get(EvaluateActivity.class), bundle);
    }

    /**
     * "马上评价" on a row, and a confirmed acceptance: opens the evaluation of the order.
     */
    final void handleClickAction(OrderItem order) {
        openEvaluate(order);
    }

    //供同包的监听器和回调打开评价界面
    static void refreshOrderItem(OrderListFragment fragment, OrderItem order) {
        // Same effect as handleClickAction, but static so listeners holding only the fragment
        // reference can reach the private openEvaluate.
        fragment.openEvaluate(order);
    }

    //供同包的监听器加载下一页
    static void loadMoreOrders(OrderListFragment fragment) {
        fragment.loadMore();
    }

    //供同包的监听器在进入支付界面时发送订单操作请求
    static void markPaymentStarted(OrderListFragment fragment, OrderItem order) {
        fragment.requestOrderAction(order);
    }


    /**
     * Must run after initData, because pull-to-refresh and item clicks act on the adapter set
     * there.
     */
    public void initEvent() {

        // Row taps and pull gestures are handled by separate listener objects, and each gets this
        // fragment.
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        listView.setOnRefreshListener(new OrderListRefreshListener(this));
    }

    /**
     * 发送操作订单请求
     *
     * @param data 订单数据
     */
    private void requestOrderAction(OrderItem data) {
        // The order id, payment id and pay type are sent as "orderId", "orderPayId" and "type",
        // the same keys openEvaluate puts in its bundle.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", data.getOrderId());
        params.put("orderPayId", data.getOrderPayId());
        params.put("type", data.getOrderPayType());
        // The token is null when none is stored; the response is handled by
        // EmptyOrderResponseCallback, which gets only the fragment, not the order.
        BaseHttpClient.httpPostAsync(ApiUrls.ORDER_ACTION_URL,
                PreferenceHelper.getInstance().getString("token", null), params, new
                        EmptyOrderResponseCallback(this));

    }

    /**
     * 发送操作订单请求
     *
     * @param data 订单数据
     */
    final void requestOrderActionWithCallback(OrderItem data) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", data.getOrderId());
        params.put("orderPayId", data.getOrderPayId());
        params.put("type", data.getOrderPayType());
        // Sends the same request as requestOrderAction, but ConfirmReceiptCallback also receives
        // the order, so the response can be handled for that order.
        BaseHttpClient.httpPostAsync(ApiUrls.ORDER_ACTION_URL,
                PreferenceHelper.getInstance().getString("token", null), params, new
                        ConfirmReceiptCallback(this, data));
    }

    @Override
    public void onResume() {
        // The list reloads from the first page on every resume, so returning from a payment or
        // evaluation screen shows each order's current state.
        super.onResume();
        refreshOrderList();
    }

    public void refreshOrderList() {
        // The window is inclusive, so 0..9 asks for ten rows; cleared=true lets the callback
        // replace existing rows instead of appending.
        begin = 0;
        end = 9;
        loadOrders(true);
    }

    /**
     * Moves the window to the next ten rows. Both ends are inclusive, so after a refresh to 0..9
     * the first call asks for 10..19 and the next for 20..29. It depends on end holding the index
     * of the last row loaded.
     */
    private void loadMore() {
        begin = end + 1;
        end = begin + 10 - 1;
        loadOrders(false);
    }

    /**
     * The onEventMainThread name follows the EventBus convention for main-thread delivery; any
     * SimpleModel event reloads the first page whatever it carries.
     */
    public void onEventMainThread(SimpleModel event) {
        // 刷新订单列表
        refreshOrderList();
    }

    /**
     * cleared is not sent to the server; it is passed only to the callback, so begin, end and the
     * category are the whole query.
     */
    private void loadOrders(boolean cleared) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderStateType", orderStateType);
        params.put("begin", begin);
        params.put("end", end);
        // The GET is asynchronous, so begin and end can change again before this response comes
        // back.
        BaseHttpClient.httpGetAsync(ApiUrls.ORDER_LIST_URL,
                PreferenceHelper.getInstance().getString("token", null), params, new
                        OrderListCallback(this, cleared));
    }

}
