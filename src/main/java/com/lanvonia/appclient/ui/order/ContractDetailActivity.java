/*
 * Contract confirmation screen for an order: it loads the contract details for an order id and
 * provider id taken from the launching intent and shows them. initBoot sets the title and a
 * horizontal picture list. initData shows the loading dialog, starts a GET for the details handled
 * by ContractDetailCallback and attaches a ContractPictureAdapter. viewDidLoad then wires click
 * listeners for picture items, the enlarged picture, the problem area and the confirm button.
 * bindDetail fills the text views from an OrderDetailResponse, loadContractPics sends a second GET
 * to the confirm URL for ContractConfirmCallback, and while the enlarged picture is visible, Back
 * hides it instead of leaving.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.order.adapter.ContractPictureAdapter;
import com.lanvonia.appclient.ui.order.model.OrderDetailResponse;
import com.lanvonia.appclient.ui.order.model.OrderPic;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同详情界面
 * @ClassName: ContractDetailActivity
 * @Description: 合同详情界面
 */
@EActivity(R.layout.activity_contract_detail)
public class ContractDetailActivity extends BaseActivity {

    //订单Id
    private String orderId;
    //服务提供商用户Id
    private String spId;
    //产品名称
    @ViewById(R.id.tv_product_name)
    TextView productNameView;
    //第一方
    @ViewById(R.id.tv_first_party)
    TextView firstPartyView;
    //第二方
    @ViewById(R.id.tv_second_party)
    TextView secondPartyView;
    //成交价格
    @ViewById(R.id.tv_transaction_price)
    TextView priceView;
    //首年实付
    @ViewById(R.id.tv_first_cost)
    TextView firstCostView;
    //到期日
    @ViewById(R.id.tv_expiry_date)
    TextView expiryDateView;
    //合同图片张数
    @ViewById(R.id.tv_pic_count)
    TextView picCountView;
    //合同图片列表
    @ViewById(R.id.rcv_contract_pic)
    RecyclerView picRecyclerView;
    //合同大图
    @ViewById(R.id.iv_contract_pic)
    ImageView contractPicView;
    //有问题文字区域
    @ViewById(R.id.rl_have_problem)
    RelativeLayout problemLayout;
    //同意
    @ViewById(R.id.fbtn_confirm)
    FButton confirmButton;

    //合同图片适配器
    ContractPictureAdapter picAdapter;
    //合同照片列表
    List<OrderPic> picList;
    //请求服务器的Dialog
    private Dialog progressDialog;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        bindListeners();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "合同确认", null);
        //设置合同图片横向滚动
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A RecyclerView lays out nothing without a layout manager; this one scrolls its pictures
        // sideways.
        picRecyclerView.setLayoutManager(manager);
        //初始化图片列表
        picList = new ArrayList<>();
    }

    @Override
    public void initData(Intent intent) {
        // The dialog is shown before the request starts; the same field is cleared by hideLoading.
        showLoading();
        //服务提供商Id
        spId = intent.getStringExtra("spId");
        //订单id
        orderId = intent.getStringExtra("orderId");
        // Reads orderId and spId, so it has to come after both extras are stored above; either id
        // is null if the intent lacked that extra.
        loadDetail();
        //合同图片列表适配器绑定RecyclerView
        picAdapter = new ContractPictureAdapter(this);
        // The adapter is created here, and bindListeners dereferences it, so initData has to have
        // run before viewDidLoad's listener setup.
        picRecyclerView.setAdapter(picAdapter);
    }

    @Override
    public String getName() {
        return "合同确认";
    }

    private void bindListeners() {
        // Each listener receives this activity, which is how the listeners reach its
        // package-visible methods and fields.
        picAdapter.setOnItemClickLitener(new ContractPicItemClickListener(this));
        contractPicView.setOnClickListener(new ContractPicCloseListener(this));
        problemLayout.setOnClickListener(new ProblemLayoutClickListener(this));
        confirmButton.setOnClickListener(new ContractConfirmClickListener(this));
    }

    /**
     * 获取合同详情信息
     */
    private void loadDetail() {
        String requestUrl = ApiUrls.CONTRACT_DETAIL_URL;
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("spId", spId);
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        String token = preferences.getString("token", null);
        // Both ids go as request parameters along with the saved token, which is null if none is
        // stored.
        BaseHttpClient.httpGetAsync(requestUrl, token, param, new ContractDetailCallback(this));
    }

    /**
     * 以订单Id和服务商Id发起请求
     */
    final void loadContractPics() {
        // Same parameters and token as loadDetail, but sent to the confirm URL, with the reply
        // handled by ContractConfirmCallback.
        String requestUrl = ApiUrls.CONTRACT_CONFIRM_URL;
        //请求参数
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("spId", spId);
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        String token = preferences.getString("token", null);
        BaseHttpClient.httpGetAsync(requestUrl, token, param, new ContractConfirmCallback(this));
    }

    /**
     * 加载合同详情数据
     *
     * @param orderDetail
     */
    void bindDetail(OrderDetailResponse orderDetail) {
        String productName = orderDetail.getProdName();
        String firstParty = orderDetail.getCustName();
        String secondParty = orderDetail.getSpName();
        String price = orderDetail.getActualAmount();
        float firstCost = orderDetail.getFirstPay();
        // This local shadows the picList field; the method only counts it and leaves both the
        // field and the adapter untouched.
        List<OrderPic> picList = orderDetail.getPicList();
        // A null picture list counts as zero, which gives the label 共0张.
        int picCount = 0;
        if (picList != null) {
            picCount = picList.size();
        }
        String beginDate = DateUtils.getShort(orderDetail.getContractBeginTime());
        String endDate = DateUtils.getShort(orderDetail.getContractEndTime());
        productNameView.setText(productName);
        firstPartyView.setText(firstParty);
        secondPartyView.setText(secondParty);
        priceView.setText(price + "元");
        // Concatenating a float prints its decimal form, so a first payment of 1200 shows as
        // 1200.0元.
        firstCostView.setText(firstCost + "元");
        // Builds the label 共N张 in three ranges: for 3 pictures, 共 is [0,1) in the black text
        // colour, the count 3 is [1,2) in orange at 1.1 times size, and 张 is [2,3) in black at 0.9
        // times size.
        SpannableStringBuilder builder = new SpannableStringBuilder("共");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black_text)), 0, "共".length(), Spannable.SPAN_INTERMEDIATE);
        builder.append(String.valueOf(picCount));
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_lanvonia_orange)), "共".length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.1f), "共".length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // prefix.length() equals the builder length before 张 is appended (one plus the number of
        // digits in the count), so the last two spans start exactly at 张.
        String prefix = "共" + picCount;
        builder.append("张");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black_text)), prefix.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.9f), prefix.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        picCountView.setText(builder);
        // Shows the start and end dates joined by 至, each shortened by DateUtils.getShort.
        expiryDateView.setText(beginDate + " 至 " + endDate);
    }

    /**
     * Reuses an existing dialog, so initData and any later caller share one instance.
     */
    final void showLoading() {
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared after dismissing so that a later showLoading creates a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an enlarged contract picture; only when it is not visible does the
        // default back handling apply.
        if (contractPicView.getVisibility() == View.VISIBLE) {
            //关闭大图
            contractPicView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
