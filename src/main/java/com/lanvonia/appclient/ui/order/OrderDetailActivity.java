/*
 * Shows one order: a header section describing it, then its service providers as list rows, with a
 * no-data footer below. initData reads orderId and productName from the intent, shows a progress
 * dialog and requests the order detail over HTTP with the stored token, handing this activity to
 * OrderDetailCallback. bindOrder picks the header section by product code, and
 * loadServiceProviders asks for the provider list through ServiceProviderListCallback. Row text
 * depends on orderStatus, prodCode, the quote bounds and serviceFee held on the activity. Row
 * buttons reach onClick with the row position kept in the view's tag. A StubModel event on the
 * EventBus closes the screen.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.StubModel;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.order.model.OrderSubmit;
import com.lanvonia.appclient.ui.product.model.MoreService;
import com.lanvonia.appclient.ui.product.model.PersonalInfo;
import com.lanvonia.appclient.ui.product.model.Target;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情Activity
 */
@EActivity(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created lazily in showProgressDialog and reset to null on dismiss, so each show after a
     * dismiss builds a new dialog.
     */
    private Dialog progressDialog;
    @ViewById(R.id.lv_order_detail)
    ListView listView;

    private String orderId;
    private String productName;
    private View headerView;
    /**
     * Created empty in initBoot. onClick indexes it with the position stored in a button's tag.
     */
    List<ServiceProviderResponse> serviceProviders;
    HolderAdapter<ServiceProviderResponse> adapter;
    View noDataView;
    TextView noDataPromptView;

    /**
     * Drives both the heading and each row: below 4, rows show a quote; 4 and above show
     * serviceFee; exactly 3 allows the contract button.
     */
    int orderStatus;    //订单状态
    String prodCode;

    /**
     * Handed to the entity for P001 orders before its offer is read.
     */
    float minQuote;
    float maxQuote;

    double serviceFee; //服务费

    //个人服务
    private PersonalInfo personalInfo;
    /**
     * Sum of needs and extra services counted in bindPersonalService. It stays 0 when no personal
     * info arrives, and then the detail row ignores taps.
     */
    private int serviceItemCount;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        bindListeners();
    }

    @Override
    public void initBoot() {
        // Registered here and unregistered in onDestroy, so StubModel events reach the screen only
        // between the two.
        EventBus.getDefault().register(this);
        setupToolbar(0, "订单详情", null);
        serviceProviders = new ArrayList<>();
        if (adapter == null) {
            adapter = new ServiceProviderAdapter(this,this,R.layout.adapter_wait_select_service_provider);
        }

        headerView = View.inflate(this, R.layout.layout_order_detail_header, null);
        noDataView = View.inflate(this, R.layout.view_common_no_data, null);
        noDataPromptView = (TextView) noDataView.findViewById(R.id.tv_prompt_info);

        // Header and footer are added before setAdapter, which older ListView versions require.
        // The header also occupies position 0 in the list's positions.
        listView.addHeaderView(headerView);
        listView.addFooterView(noDataView);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Intent intent) {
        // orderId is sent with both requests. The header sections show productName from here, not
        // from the order.
        orderId = intent.getStringExtra("orderId");
        productName = intent.getStringExtra("productName");
        // The dialog stays up until dismissProgressDialog runs.
        showProgressDialog();
        loadOrderDetail();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new ServiceProviderItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_contact_sp:    //拨打电话
                // The tag must hold the row position as an Integer; the provider at that index
                // supplies the number.
                int posi = (int) v.getTag();
                String telephone = serviceProviders.get(posi).getSpTelephone();
                // Fallback order is the provider's phone, then pfphone from PreferenceHelper, then
                // pfphone from PrefsManager with a fixed default, so the dialer gets a number even
                // when nothing is stored.
                if (TextUtils.isEmpty(telephone)) {
                    telephone = PreferenceHelper.getInstance().getString("pfphone",null);
                    if (TextUtils.isEmpty(telephone)) {
                        telephone = PrefsManager.getInstance().getString("pfphone", "4000-000-000");
                    }
                }
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone)));
                break;
            case R.id.fbtn_ensure_contract: //查看合同
                int pos = (int) v.getTag();
                // The contract screen gets both the provider id and this order's id.
                bundle.putString("spId", serviceProviders.get(pos).getSpId());
                bundle.putString("orderId", orderId);
                startActivity(FragmentFactory.get(ContractDetailActivity.class), bundle);
                break;
            case R.id.rl_personal_service_detail:   //进入个人服务详情
                // With no counted items the tap is ignored instead of opening an empty detail
                // screen.
                if(serviceItemCount > 0) {
                    bundle.putParcelable("personalInfo", personalInfo);
                    startActivity(FragmentFactory.get(PersonalServiceDetailActivity.class), bundle);
                }
                break;
        }
    }


    private void loadOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // The token comes from stored preferences. The reply goes to OrderDetailCallback, which
        // holds this activity.
        BaseHttpClient.httpGetAsync(ApiUrls.ORDER_DETAIL_URL, PreferenceHelper.getInstance().getString("token", null), params, new OrderDetailCallback(this));
    }

    /**
     * Only the section for the matched code is made visible; the others keep their layout
     * visibility. Any code other than P001 and C001 falls to the generic section.
     */
    void bindOrder(OrderSubmit order) {
        switch (order.getProdCode()) {
            case "P001":    //托管服务
                ((LinearLayout)headerView.findViewById(R.id.ll_trusteeship_service)).setVisibility(View.VISIBLE);
                bindTrusteeshipService(order);
                break;
            case "C001":    //个人服务
                ((LinearLayout)headerView.findViewById(R.id.ll_personal_service)).setVisibility(View.VISIBLE);
                bindPersonalService(order);
                break;
            default:
                ((LinearLayout)headerView.findViewById(R.id.ll_other_service)).setVisibility(View.VISIBLE);
                bindOtherService(order);
        }
    }

    /**
     * 托管服务
     */
    private void bindTrusteeshipService(OrderSubmit order) {
        TextView tvProductName = (TextView) headerView.findViewById(R.id.tv_product_name1);
        TextView tvCostYear = (TextView) headerView.findViewById(R.id.tv_popularize_cost_year);
        TextView tvServiceCyle = (TextView) headerView.findViewById(R.id.tv_service_cycle);
        TextView tvOrderNum = (TextView) headerView.findViewById(R.id.tv_order_num1);
        TextView tvPlaceTime = (TextView) headerView.findViewById(R.id.tv_place_order_time1);
        //设置data
        tvProductName.setText(productName);
        tvOrderNum.setText(order.getOrderNo());
        tvPlaceTime.setText(DateUtils.getShort(order.getOrderApplyTime()));

        // A zero fee hides the whole row. Otherwise the float is printed as Java renders it, so
        // 3.5 shows 3.5万 and 5 shows 5.0万.
        float promotionFeeOfYear = order.getPromotionFeeOfYear();
        if(promotionFeeOfYear == 0) {
            ((LinearLayout) headerView.findViewById(R.id.ll_popularize_cost_year)).setVisibility(View.GONE);
        } else {
            tvCostYear.setText(promotionFeeOfYear + "万");
        }
        // The period is in months, cut to an int. Example: 14 gives year 1 and month 2, showing
        // 1年2个月; 24 shows 2年; 5 shows 5个月; 0 hides the row.
        int buff = (int)order.getPromotionPeriod();
        if(buff == 0) {
            ((LinearLayout) headerView.findViewById(R.id.ll_service_cycle)).setVisibility(View.GONE);
        } else {
            int year = buff / 12;
            int month = buff % 12;
            if(month == 0) {
                tvServiceCyle.setText(year + "年");
            } else if(year > 0) {
                tvServiceCyle.setText(year +"年" + month + "个月");
            } else {
                tvServiceCyle.setText(month +"个月");
            }
        }
    }

    /**
     * 个人服务
     */
    private void bindPersonalService(OrderSubmit order) {
        TextView tvProductName = (TextView) headerView.findViewById(R.id.tv_product_name2);
        TextView tvExtraInfo = (TextView) headerView.findViewById(R.id.tv_extra_info);
        TextView tvPayFee = (TextView) headerView.findViewById(R.id.tv_pay_fee);
        TextView tvOrderNum = (TextView) headerView.findViewById(R.id.tv_order_num2);
        TextView tvPlaceTime = (TextView) headerView.findViewById(R.id.tv_place_order_time2);

        RelativeLayout rlPersonalService = (RelativeLayout) headerView.findViewById(R.id.rl_personal_service_detail);

        tvProductName.setText(productName);

        // Kept in the field so onClick can pass it to the personal service detail screen.
        personalInfo = order.getPersonalInfo();
        if(personalInfo != null) {
            List<Target> targetsList = personalInfo.getTarget();
            List<MoreService> moreServicesList = personalInfo.getMoreService();

            int count_one = 0;
            int count_two = 0;
            if(targetsList != null) {
                count_one = targetsList.size();     //需求个数
            }
            if(moreServicesList != null) {
                count_two = moreServicesList.size(); //服务个数
            }
            // Example: 2 targets and 3 more services give （共5项）. A null list counts as 0.
            serviceItemCount = count_one + count_two;
            tvExtraInfo.setText("（共" + serviceItemCount + "项）");
        }

        DecimalFormat df = new DecimalFormat("0.00");
        // The pattern 0.00 fixes two decimals, so 12.5 becomes 12.50元.
        tvPayFee.setText(df.format(order.getServiceFee()) + "元");
        tvOrderNum.setText(order.getOrderNo());
        tvPlaceTime.setText(DateUtils.getShort(order.getOrderApplyTime()));

        // The listener is set even with zero items, because onClick checks the count.
        rlPersonalService.setOnClickListener(this);

    }

    /**
     * 其他服务
     */
    private void bindOtherService(OrderSubmit order) {
        TextView tvProductName = (TextView) headerView.findViewById(R.id.tv_product_name3);
        TextView tvOrderNum = (TextView) headerView.findViewById(R.id.tv_order_num3);
        TextView tvPlaceOrderTime = (TextView) headerView.findViewById(R.id.tv_place_order_time3);

        // An empty name is replaced in the field too, so later reads also see the placeholder.
        if(productName.isEmpty()){
            productName = "服务项目待确定";
        }
        tvProductName.setText(productName);
        tvOrderNum.setText(order.getOrderNo());
        tvPlaceOrderTime.setText(DateUtils.getShort(order.getOrderApplyTime()));

    }

    /**
     * 获取当前订单下的服务商列表
     */
    final void loadServiceProviders() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Uses the same token and orderId as the detail request; ServiceProviderListCallback gets
        // this activity.
        BaseHttpClient.httpGetAsync(ApiUrls.ORDER_SERVICE_PROVIDER_LIST_URL, PreferenceHelper.getInstance().getString("token", null),
                params, new ServiceProviderListCallback(this));
    }

    final void showPromptInfo() {
        headerView.findViewById(R.id.view_separate_line).setVisibility(View.VISIBLE);
        TextView promptView = (TextView) headerView.findViewById(R.id.tv_prompt);
        promptView.setVisibility(View.VISIBLE);
        // Example: status 4 gives 我的服务商, status 3 gives 待选择服务商.
        if (orderStatus > 3) {
            promptView.setText("我的服务商");
        } else {
            promptView.setText("待选择服务商");
        }
    }

    final void bindServiceProviderItem(ViewHolder holder, ServiceProviderResponse entity) {
        ImageView ivSPLogo = (ImageView) holder.getView(R.id.iv_sp_logo);

        //设置服务商ICON
        String url = ApiUrls.IMAGE_BASE_URL + entity.getLogoUrl();
        // On a failed load, the default provider icon is shown.
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.service_provider_icon_default).build();
        ImageLoader.getInstance().displayImage(url, ivSPLogo, imageOptions);

        String area = entity.getSpArea();
        // An empty or null area is shown as 全国.
        if(TextUtils.isEmpty(area)) {
            holder.setText(R.id.tv_sp_area, "全国");
        } else {
            holder.setText(R.id.tv_sp_area, area);
        }

        holder.setText(R.id.tv_sp_name, entity.getSpName());
        RatingBar rbBar = (RatingBar) holder.getView(R.id.rb_sp_score);
        rbBar.setRating(entity.getSpPoint());
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: status 2 with offer 1500 shows 报价： 1500.00元, and an offer of 0 shows 面议. Status
        // 5 shows 服务费： with the same order-wide serviceFee on every row.
        if (orderStatus < 4) {
            holder.setText(R.id.tv_quote_title, "报价：");
            // Only P001 orders hand the quote bounds to the entity before its offer is read.
            if (StringUtils.isEquals(prodCode, "P001")) {
                entity.getServiceProviderQuote(minQuote, maxQuote);
            }
            double offer = entity.getSpOffer();
            if(offer == 0.00) {
                holder.setText(R.id.tv_quote, "面议");
            } else {
                holder.setText(R.id.tv_quote, df.format(offer) + "元");
            }
        } else {
            holder.setText(R.id.tv_quote_title, "服务费：");
            holder.setText(R.id.tv_quote,df.format(serviceFee)+"元");
        }
        // 0 marks a platform pick in orange and 1 the user's own pick in blue; any other value
        // leaves the label unchanged.
        int type = entity.getSpChooseType();
        if (type == 0) {
            holder.setText(R.id.tv_choose, "平台推荐");
            holder.setTextColor(R.id.tv_choose,getResources().getColor(R.color.color_lanvonia_orange));
            holder.setBackgroundRes(R.id.tv_choose, R.drawable.shape_rectangle_orange);
        } else if (type == 1) {
            holder.setText(R.id.tv_choose, "我的选择");
            holder.setTextColor(R.id.tv_choose,getResources().getColor(R.color.color_light_blue));
            holder.setBackgroundRes(R.id.tv_choose,R.drawable.shape_rectangle_blue);
        }
        // Status 4 or higher hides the button even when the provider has a contract.
        if (orderStatus == 3 && entity.getHasContract() == 1) {     //可以查看合同
            holder.setVisible(R.id.fbtn_ensure_contract,true);
        } else {
            holder.setVisible(R.id.fbtn_ensure_contract,false);
        }

    }

    /**
     * Any StubModel posted while this screen is registered closes it on the main thread.
     */
    public void onEventMainThread(StubModel event) {
        defaultFinish();
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        // A second call finds null and does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBoot.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getName() {
        return "订单详情";
    }
}
