/*
 * Shows a product detail screen whose scrolling list carries one large header. The header holds an
 * image carousel, product text, safeguard tags, a success case, up to two reviews and a web view
 * of standard service items, and the list rows below it show service providers. initBoot opens a
 * loading dialog, and initData reads the product id, builds the header and starts the product and
 * button-config requests. Each request gets a callback object built with this activity, and public
 * setters such as setProductInfoData and setSuccessCaseData fill the views. Both image pagers
 * auto-advance through delayed messages on scrollHandler, and onDestroy clears those messages.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.ui.product.adapter.ProSucCaseViewPagerAdapter;
import com.lanvonia.appclient.ui.product.adapter.ProductShowAdapter;
import com.lanvonia.appclient.ui.product.model.ButtonConfig;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.CertificationRes;
import com.lanvonia.appclient.ui.product.views.BobbleLoadingView;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateItem;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateListResponse;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.mirror.android.common.util.ArrayUtil;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_cate_pro_details_b)
public class CateProductDetailsBActivity extends BaseActivity {


    @ViewById(R.id.prl_refresh)
    PullRefreshLayout refreshLayout;
    @ViewById(R.id.lv_provider)
    ListView providerList;
    @ViewById(R.id.rl_service_call)
    RelativeLayout serviceCallLayout;
    @ViewById(R.id.iv_red_wallet_prod)
    ImageView redWalletImage;
    @ViewById(R.id.tv_red_wallet_prod_desc)
    TextView redWalletDesc;
    @ViewById(R.id.ll_cate_details_scheme)
    LinearLayout schemeLayout;
    @ViewById(R.id.iv_right_only)
    ImageView rightOnlyIcon;

    /**
     * Created and shown with a count of 1 in initBoot, so it is visible before any request is
     * started.
     */
    LoadingDialog loadingDialog;
    /**
     * Numbers parallel to the price labels built in initPriceOptions, in units of 万. Index 7 holds
     * 50f for "50万", and the open-ended first and last labels get 0.9f and 101f so they fall just
     * outside 1 and 100.
     */
    List<Float> turnOverValues;
    /**
     * Months parallel to the duration labels in initDurationOptions. For example "1年" sits at
     * index 2 and maps to 12.
     */
    List<Integer> durationValues;

    /**
     * Built only once in initData, so later calls keep the same adapter and its rows.
     */
    BaseListAdapter providerAdapter;
    //产品展示
    ViewPager productPicPager;
    private ImageView productPicDefault;
    LinearLayout productDotContainer;
    /**
     * Full image URLs for the top carousel, rebuilt on every setProductInfoData call. Their count
     * decides whether dots and auto-scroll are set up.
     */
    List<String> productPics;
    private ProductShowAdapter productShowAdapter;
    TextView consultNum;
    private TextView productTitle;
    private TextView productDesc;
    private TextView referencePrice;
    private LinearLayout peerUseLayout;
    private TextView volumeNum;
    private TextView safeguardOne;
    private TextView safeguardTwo;
    private TextView safeguardThree;
    private TextView safeguardFour;

    // 成功案例
    LinearLayout successCaseAll;
    private LinearLayout successCaseDetails;
    private TextView successCaseMore;
    private TextView successCompany;
    private TextView successTime;
    private TextView successSpend;
    ViewPager successCasePager;
    private ImageView successPicDefault;
    LinearLayout successDotContainer;
    private TextView successCaseDesc;
    /**
     * Full image URLs for the success case carousel, rebuilt the same way in setSuccessCaseData.
     */
    List<String> successCasePics;
    private ProSucCaseViewPagerAdapter successCaseAdapter;


    // 产品评价
    private TextView evaluator1;
    private TextView evaluator2;
    private TextView evaluateTime1;
    private TextView evaluateTime2;
    private TextView evaluate1;
    private TextView evaluate2;
    private TextView evaluateContent1;
    private TextView evaluateContent2;
    private TextView productEvaluateNum;
    LinearLayout productEvaluateLayout;
    private LinearLayout productEvaluateOne;


    // 标准服务
    WebView webStandardService;
    private LinearLayout standardServiceLayout;
    // loading动画
    BobbleLoadingView loadingView;

    // 保障
    private RelativeLayout safeguardLayout;

    //services provider 描述
    TextView providerTitleDesc;

    /**
     * Taken from the "prodId" extra and defaulting to 0. It is sent by getProductInfo and appears
     * in every analytics entry this class writes.
     */
    int prodId;
    String prodCode;
    int pageSize;
    int rowCount;
    /**
     * Index into the price labels, set to 7 ("50万") by initPriceOptions. durationIndex is set to 2
     * ("1年") by initDurationOptions.
     */
    int priceIndex;
    int durationIndex;
    int minLimit;
    int maxLimit;

    /**
     * Read by getCategorySelectProvider, which copes with null, and by loadSuccessCaseDatas, which
     * requires it to be non-null. setProductInfoData receives a value of the same type as a
     * parameter but does not assign this field.
     */
    CategoryProductListResponse categoryProduct;
    CategoryServiceProviderRes serviceProvider;
    ProSuccessCaseResponse successCase;
    String supervisionUrl;
    /**
     * Reset to 0 when a provider comes back through onActivityResult, at the same time as pending
     * MSG_RESULT_PROVIDER messages are dropped.
     */
    private int pendingState;
    /**
     * Message ids must stay distinct, because removeMessages clears pending work by id. For
     * example, onActivityResult drops only MSG_RESULT_PROVIDER (2) and leaves the carousel
     * messages (0 and 3) running.
     */
    private final int MSG_PRODUCT_DELAY_FLAG = 1;

    /**
     * Delay before each carousel auto-advance. Both carousels start with it when their images
     * arrive.
     */
    private final int SCROLL_DELAY_MS = 5000;
    private final int MSG_PRODUCT_SCROLL = 0;
    private final int MSG_RESULT_PROVIDER = 2;
    private final int MSG_SUCCESS_SCROLL = 3;
    private final int MSG_CASE_SCROLL = 4;

    /**
     * Range sent with the provider list request. Both start at 0 and are only read in
     * getProviderData.
     */
    int providerBegin = 0;
    int providerEnd = 0;

    /**
     * Runs initEvent, which registers listeners on productShowAdapter, successCaseAdapter, the
     * pagers and header views. Those objects are created in initData, so this must run after
     * initData or the calls fail on null.
     */
    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();

    }

    /**
     * Writes a "show" entry every time the screen comes to the foreground, including returns from
     * other screens, not just the first display.
     */
    @Override
    protected void onResume() {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_show","userType:B,proId:"+prodId);
        super.onResume();
    }

    /**
     * toolbarClickListener is usable here because field initializers run when the activity is
     * constructed, before any lifecycle method.
     */
    @Override
    public void initBoot() {
        rightOnlyIcon.setVisibility(View.VISIBLE);
        rightOnlyIcon.setImageResource(R.drawable.toolbar_consult);
        setToolbarName("服务详情", null, toolbarClickListener);
        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCount(1);
        loadingDialog.show();
    }

    /**
     * Works in order: read the extras, create the adapter, inflate and wire the header, size the
     * pagers, and only then start the requests. The requests run last so that callbacks never find
     * views that are not yet bound.
     */
    @Override
    public void initData(Intent mIntent) {
        prodId = mIntent.getIntExtra("prodId", 0);
        prodCode = mIntent.getStringExtra("prodCode");
        if (providerAdapter == null) {
            providerAdapter = new ProviderListAdapter(this, this, R.layout.adapter_cate_provider_details);
        }

        // Inflated with no parent; the list attaches it as a header below.
        View productHeadView = View.inflate(this, R.layout.header_cate_pro_details, null);
        // 产品
        productPicPager = (ViewPager) productHeadView.findViewById(R.id.vp_product);
        productDotContainer = (LinearLayout) productHeadView.findViewById(R.id.ll_dot_container);
        productPicDefault = (ImageView) productHeadView.findViewById(R.id.iv_prod_pic_default);
        consultNum = (TextView) productHeadView.findViewById(R.id.tv_consult_num);
        safeguardOne = (TextView) productHeadView.findViewById(R.id.tv_safeguard_one);
        safeguardTwo = (TextView) productHeadView.findViewById(R.id.tv_safeguard_tow);
        safeguardThree = (TextView) productHeadView.findViewById(R.id.tv_safeguard_three);
        safeguardFour = (TextView) productHeadView.findViewById(R.id.tv_safeguard_four);
        safeguardLayout = (RelativeLayout) productHeadView.findViewById(R.id.rl_safeguard);
        productTitle = (TextView) productHeadView.findViewById(R.id.tv_product_title);
        productDesc = (TextView) productHeadView.findViewById(R.id.tv_product_desc);
        referencePrice = (TextView) productHeadView.findViewById(R.id.tv_reference_price);
        peerUseLayout = (LinearLayout) productHeadView.findViewById(R.id.ll_peer_use);
        volumeNum = (TextView) productHeadView.findViewById(R.id.tv_volume_num);
        successCaseAll = (LinearLayout) productHeadView.findViewById(R.id.ll_success_case_all);
        successCaseDetails = (LinearLayout) productHeadView.findViewById(R.id.ll_success_case_details);
        successCaseMore = (TextView) productHeadView.findViewById(R.id.tv_success_case_more);
        successCompany = (TextView) productHeadView.findViewById(R.id.tv_success_company);
        successTime = (TextView) productHeadView.findViewById(R.id.tv_success_time);
        successSpend = (TextView) productHeadView.findViewById(R.id.tv_success_spend);
        successCasePager = (ViewPager) productHeadView.findViewById(R.id.vp_success_case);
        successPicDefault = (ImageView) productHeadView.findViewById(R.id.iv_success_pic_default);
        successDotContainer = (LinearLayout) productHeadView.findViewById(R.id.ll_success_dot_container);
        successCaseDesc = (TextView) productHeadView.findViewById(R.id.tv_success_case_desc);
        evaluator1 = (TextView) productHeadView.findViewById(R.id.tv_evaluator1);
        evaluator2 = (TextView) productHeadView.findViewById(R.id.tv_evaluator2);
        evaluateTime1 = (TextView) productHeadView.findViewById(R.id.tv_evaluate_time1);
        evaluateTime2 = (TextView) productHeadView.findViewById(R.id.tv_evaluate_time2);
        evaluate1 = (TextView) productHeadView.findViewById(R.id.tv_evaluate1);
        evaluate2 = (TextView) productHeadView.findViewById(R.id.tv_evaluate2);
        evaluateContent1 = (TextView) productHeadView.findViewById(R.id.tv_evaluate_content1);
        evaluateContent2 = (TextView) productHeadView.findViewById(R.id.tv_evaluate_content2);
        productEvaluateNum = (TextView) productHeadView.findViewById(R.id.tv_product_evaluate_num);
        productEvaluateLayout = (LinearLayout) productHeadView.findViewById(R.id.ll_product_evaluate);
        productEvaluateOne = (LinearLayout) productHeadView.findViewById(R.id.ll_product_evaluate_one);
        standardServiceLayout = (LinearLayout) productHeadView.findViewById(R.id.ll_standard_service_project);
        webStandardService = (WebView) productHeadView.findViewById(R.id.wv_standard_service);
        // loading动画
        loadingView = (BobbleLoadingView) productHeadView.findViewById(R.id.bobble_view);

        providerTitleDesc = (TextView) productHeadView.findViewById(R.id.tv_provider_title_desc);

        // The header is added before setAdapter runs at the end of this method, because older
        // ListView versions reject addHeaderView once an adapter is set.
        providerList.addHeaderView(productHeadView);

        productShowAdapter = new ProductShowAdapter();
        successCaseAdapter = new ProSucCaseViewPagerAdapter();

        // 设置产品pager的高度
        int width = (int) DisplayUtil.getScreenWidth(this);
        // Carousel height is 60% of the screen width. On a 1080 px wide screen the pager is 1080 ×
        // 648.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width * 0.6));
        productPicPager.setLayoutParams(params);
        // 设置成功案例pager的高度
        int successCaseWidth = (int) (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 30));
        FrameLayout.LayoutParams paramsCase = new FrameLayout.LayoutParams(successCaseWidth, (int) (successCaseWidth * 0.4));
        paramsCase.gravity = Gravity.CENTER_HORIZONTAL;
        successCasePager.setLayoutParams(paramsCase);

        productPicPager.setAdapter(productShowAdapter);
        successCasePager.setAdapter(successCaseAdapter);
        //获取商品信息
        getProductInfo();
        //获取界面配置按钮信息
        loadButtonConfigInfo();

        providerList.setAdapter(providerAdapter);
    }

    /**
     * Builds 14 price labels with matching turnOverValues. Only turnOverValues and priceIndex
     * outlive the call; indexOf("50万") is 7 because the list runs "1万以下", "1万", "5万", "10万",
     * "20万", "30万", "40万", "50万".
     */
    private void initPriceOptions() {
        List<String> priceDatas = new ArrayList<>();
        priceDatas.add("1万以下");
        priceDatas.add("1万");
        priceDatas.add("5万");
        priceDatas.add("10万");
        priceDatas.add("20万");
        priceDatas.add("30万");
        priceDatas.add("40万");
        priceDatas.add("50万");
        priceDatas.add("60万");
        priceDatas.add("70万");
        priceDatas.add("80万");
        priceDatas.add("90万");
        priceDatas.add("100万");
        priceDatas.add("100万以上");

        turnOverValues = new ArrayList<>();
        turnOverValues.add(0.9f);
        turnOverValues.add(1f);
        turnOverValues.add(5f);
        turnOverValues.add(10f);
        turnOverValues.add(20f);
        turnOverValues.add(30f);
        turnOverValues.add(40f);
        turnOverValues.add(50f);
        turnOverValues.add(60f);
        turnOverValues.add(70f);
        turnOverValues.add(80f);
        turnOverValues.add(90f);
        turnOverValues.add(100f);
        turnOverValues.add(101f);
        List<String> priceAbb = new ArrayList<>();
        priceAbb.add("1万");
        priceAbb.add("10万");
        priceAbb.add("50万");
        priceAbb.add("80万");
        priceAbb.add("100万");

        priceIndex = priceDatas.indexOf("50万");
    }

    /**
     * Fills durationValues with months matching the five labels. indexOf("1年") gives durationIndex
     * 2, which maps to 12 months.
     */
    private void initDurationOptions() {
        List<String> durationDatas = new ArrayList<>();
        durationDatas.add("3个月");
        durationDatas.add("6个月");
        durationDatas.add("1年");
        durationDatas.add("2年");
        durationDatas.add("3年");
        durationValues = new ArrayList<>();
        durationValues.add(3);
        durationValues.add(6);
        durationValues.add(12);
        durationValues.add(24);
        durationValues.add(36);

        List<String> durationDes = new ArrayList<>();
        durationDes.add("3个月");
        durationDes.add("6个月");
        durationDes.add("1年");
        durationDes.add("2年");
        durationDes.add("3年");
        durationIndex = durationDatas.indexOf("1年");
    }

    public void initEvent() {

        // Every listener below is built with this activity and does its work through the
        // activity's fields and methods.
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

        rightOnlyIcon.setOnClickListener(new ConsultClickListener(this));

        productShowAdapter.setOnItemClickListener(new ProductShowItemClick(this));
        successCaseAdapter.setOnItemClickListener(new SuccessCaseItemClick(this));

        // The success case details area opens its handler on tap, while "more cases" gets its own
        // listener at the end.
        successCaseDetails.setOnClickListener(new EvaluateClick(this));
        schemeLayout.setOnClickListener(new SchemeClick(this));
        serviceCallLayout.setOnClickListener(new ServiceCallClick(this));
        providerList.setOnItemClickListener(new ProviderItemClick(this));

        // The page change listeners are where the dot indicators can follow the current page,
        // since addDots only enables the first dot.
        productPicPager.addOnPageChangeListener(new ProductPageChange(this));
        successCasePager.addOnPageChangeListener(new SuccessPageChange(this));

        productEvaluateLayout.setOnClickListener(new WalletClick(this));
        safeguardLayout.setOnClickListener(new SafeguardClick(this));
        successCaseMore.setOnClickListener(new MoreCaseClick(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 carries a provider. data is read without a null check, so callers
        // returning 2 must supply an intent with "serviceProvider".
        if (resultCode == 2) {
            serviceProvider = data.getParcelableExtra("serviceProvider");
            if (scrollHandler != null) {
                // Drops any queued provider message so that the provider just returned is not
                // overwritten by stale pending work.
                scrollHandler.removeMessages(MSG_RESULT_PROVIDER);
            }
            pendingState = 0;
        }
    }



    // 产品信息刷新界面
    public void setProductInfoData(CategoryProductListResponse categoryProduct) {
        // Fills the header from a product response. Carousel, consult count, title, price, sales
        // count, safeguards and the standard service view are each handled independently, so a
        // missing field affects only its own section.
        supervisionUrl = categoryProduct.getSupervisionHtmlUrl();

        // 顶部轮播图
        productPics = new ArrayList<>();
        String productPicPath = categoryProduct.getEffectPicNew();
        if (!TextUtils.isEmpty(productPicPath)) {
            // Paths are '|' separated and each gets the image base prefix: "a.jpg|b.jpg" yields
            // two URLs. A value of only "|" splits to an empty array, and the default picture is
            // shown instead.
            String[] imgUrls = productPicPath.split("\\|");
            if (!ArrayUtil.isEmpty(imgUrls)) {
                for (String url : imgUrls) {
                    productPics.add(ApiUrls.IMG_BASE_URL + url);
                }

                productShowAdapter.setProductPics(productPics);
                final int size = productPics.size();
                // With exactly one image, no dots are added and no auto-scroll is scheduled.
                if (size > 1) {
                    addDots(size, productDotContainer);
                    // Starts at the largest multiple of size not above 100, so that position %
                    // size is 0 and matches the first dot that addDots enables. For example, size
                    // 3 gives 100 − 1 = 99 and size 4 gives 100.
                    int position = 100 - 100 % size;
                    productPicPager.setCurrentItem(position);
                    // Starts the product carousel timer. Each call schedules another message, and
                    // scrollHandler receives them.
                    scrollHandler.sendEmptyMessageDelayed(MSG_PRODUCT_SCROLL, SCROLL_DELAY_MS);
                }
            } else {
                productPicDefault.setVisibility(View.VISIBLE);
            }
        } else {
            productPicDefault.setVisibility(View.VISIBLE);
        }
        // 咨询人数
        int consult = categoryProduct.getConsultCount();
        // A count of 0 leaves the consult line untouched; it is shown only for a nonzero count.
        if (consult != 0) {
            String consultNumStr = consult + "人刚刚咨询了营销方案";
            consultNum.setText(consultNumStr);
            showConsultCount(true);

        }

        // 产品标题描述
        productTitle.setText(categoryProduct.getName());
        productDesc.setText(categoryProduct.getProdDesc());

        // 参考价格
        String labelPrice = categoryProduct.getLabelPrice();
        // An empty price shows "面议". Any other text is shown as given, without the "¥" prefixing
        // applied to provider rows.
        if (!StringUtil.isEmpty(labelPrice)) {
            referencePrice.setText(categoryProduct.getLabelPrice());
        } else {
            referencePrice.setText("面议");
        }

        // 销量
        volumeNum.setText(categoryProduct.getTurnOver() + "笔");

        //保障
        String superContent = categoryProduct.getSupervisionContent();
        if (!TextUtils.isEmpty(superContent)) {
            String[] superConArr = superContent.split("\\|");
            if (!ArrayUtil.isEmpty(superConArr)) {
                // Shows one tag per '|' separated entry and hides the unused slots. "A|B" shows
                // two tags and hides three and four.
                switch (superConArr.length) {
                    case 1:
                        safeguardOne.setText(superConArr[0]);
                        safeguardOne.setVisibility(View.VISIBLE);
                        safeguardTwo.setVisibility(View.GONE);
                        safeguardThree.setVisibility(View.GONE);
                        safeguardFour.setVisibility(View.GONE);
                        break;
                    case 2:
                        safeguardOne.setText(superConArr[0]);
                        safeguardTwo.setText(superConArr[1]);
                        safeguardOne.setVisibility(View.VISIBLE);
                        safeguardTwo.setVisibility(View.VISIBLE);
                        safeguardThree.setVisibility(View.GONE);
                        safeguardFour.setVisibility(View.GONE);
                        break;
                    case 3:
                        safeguardOne.setText(superConArr[0]);
                        safeguardTwo.setText(superConArr[1]);
                        safeguardThree.setText(superConArr[2]);
                        safeguardOne.setVisibility(View.VISIBLE);
                        safeguardTwo.setVisibility(View.VISIBLE);
                        safeguardThree.setVisibility(View.VISIBLE);
                        safeguardFour.setVisibility(View.GONE);
                        break;
                    // Four or more entries fill all four slots; entries past the fourth, as in
                    // "A|B|C|D|E", are not shown.
                    default:
                        safeguardOne.setText(superConArr[0]);
                        safeguardTwo.setText(superConArr[1]);
                        safeguardThree.setText(superConArr[2]);
                        safeguardFour.setText(superConArr[3]);
                        safeguardOne.setVisibility(View.VISIBLE);
                        safeguardTwo.setVisibility(View.VISIBLE);
                        safeguardThree.setVisibility(View.VISIBLE);
                        safeguardFour.setVisibility(View.VISIBLE);
                        break;
                }

            } else {
                // Both the array-empty case and the empty-string case hide the whole safeguard
                // block, not just the tags.
                safeguardLayout.setVisibility(View.GONE);
            }

        } else {
            safeguardLayout.setVisibility(View.GONE);
        }

        // 标准服务项目
        String standardUrl = categoryProduct.getProdDetailUrl();
        // The standard service section is made visible and loaded only when a URL exists.
        // Otherwise it keeps its layout default visibility.
        if (!TextUtils.isEmpty(standardUrl)) {
            standardServiceLayout.setVisibility(View.VISIBLE);
            loadStandardServiceHtml(standardUrl);
        }
    }

    private void showConsultCount(final boolean isShow) {

        // Posting defers the update onto consultNum's message queue, so it runs on the UI thread
        // after work already queued for that view.
        consultNum.post(new ConsultCountRunnable(this, isShow));
    }

    // 案例刷新界面
    public void setSuccessCaseData(ProSuccessCaseResponse successCase) {
        // A null case leaves every success view as it was. The customer name is partly masked by
        // hidePartOfString before display.
        if (successCase != null) {
            successCompany.setText(StringUtil.hidePartOfString(successCase.getCustName()));
            successTime.setText(successCase.getServiceDate());
            successSpend.setText(successCase.getCustConsume());
            successCaseDesc.setText(successCase.getCaseDesc());

            // 案例幻灯片
            successCasePics = new ArrayList<>();
            String successCasePic = successCase.getCaseImgs();
            // Same '|' splitting and base-URL prefixing as the product carousel, with the default
            // picture shown when no path remains.
            if (!StringUtil.isEmpty(successCasePic)) {
                String[] urls = successCasePic.split("\\|");
                if (!ArrayUtil.isEmpty(urls)) {
                    for (String url : urls) {
                        successCasePics.add(ApiUrls.IMG_BASE_URL + url);
                    }

                    successCaseAdapter.setProductPics(successCasePics);
                    final int size = successCasePics.size();
                    if (size > 1) {
                        addDots(size, successDotContainer);
                        // Same start-position rule as the product carousel: size 3 starts at 99,
                        // and 99 % 3 = 0 lines up with the first dot.
                        final int position = 100 - 100 % size;
                        successCasePager.setCurrentItem(position);
                        scrollHandler.sendEmptyMessageDelayed(MSG_SUCCESS_SCROLL, SCROLL_DELAY_MS);
                    }
                } else {
                    successPicDefault.setVisibility(View.VISIBLE);
                }
            } else {
                successPicDefault.setVisibility(View.VISIBLE);
            }
        }
    }

    // 加载标准服务内容
    private void loadStandardServiceHtml(final String url) {
        // Pages are read as UTF-8 unless they declare otherwise, with the app cache off and
        // JavaScript on. The custom client gets this activity so it can react to page loading.
        WebSettings webSetting = webStandardService.getSettings();
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setAppCacheEnabled(false);
        webSetting.setJavaScriptEnabled(true);

        webStandardService.setWebViewClient(new StandardServiceWebClient(this));
        webStandardService.loadUrl(url);
    }

    /*********************************
     * 添加小点
     **********************/
    private void addDots(int size, LinearLayout dotContainer) {
        // Clearing first keeps repeated calls, such as a refresh that reloads images, from
        // stacking extra dots.
        dotContainer.removeAllViews();

        for (int i = 0; i < size; i++) {
            ImageView dotView = new ImageView(this);
            dotView.setImageResource(R.drawable.selector_indicator_dot);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) DisplayUtil.dpToPx(this, 10);
            dotView.setLayoutParams(params);

            // Only dot 0 starts enabled. The selector drawable draws enabled and disabled dots
            // differently, so this marks page 0 as current.
            if (i == 0) {
                dotView.setEnabled(true);
            } else {
                dotView.setEnabled(false);
            }
            dotContainer.addView(dotView);
        }
    }

    // 服务商
    public void setServiceProviderData(ViewHolder holder, CategoryServiceProviderRes provider) {
        // 设置logo
        String proLogoUrl = provider.getSpLogoUrl();
        // Binds one provider row. Because ViewHolder views are reused between rows, every field is
        // set on every call, including resets such as the default logo and hidden certifications.
        ImageView imageView = (ImageView) holder.getView(R.id.iv_product_provider_icon);

        if (!StringUtil.isEmpty(proLogoUrl)) {
            ImageLoader.getInstance().displayImage(ApiUrls.IMG_BASE_URL + proLogoUrl, imageView);
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.service_provider_icon_default));
        }

        // 服务商名字
        holder.setText(R.id.tv_product_provider_name, provider.getSpName());

        //价格
        String labelPrice = provider.getLabelPrice();
        if (!StringUtil.isEmpty(labelPrice)) {
            // Prefixes "¥" only when it is missing. "3000" becomes "¥3000", while "¥3000" and "面议"
            // pass through unchanged, and an empty price shows "面议".
            if (labelPrice.startsWith("¥") || "面议".equals(labelPrice)) {
                holder.setText(R.id.tv_provider_price, labelPrice);
            } else {
                holder.setText(R.id.tv_provider_price, "¥" + labelPrice);
            }
        } else {
            holder.setText(R.id.tv_provider_price, "面议");
        }
        // ratingbar
        float spPoint = (float) provider.getSpPoint();
        holder.setRating(R.id.rb_provider_analyst_score, spPoint);
        // 文字分数
        holder.setText(R.id.tv_score, new DecimalFormat("0.0").format(spPoint) + "分");
        // 销量
        holder.setText(R.id.tv_cate_volume_num, provider.getTurnOver() + "笔");
        // 好评率
        holder.setText(R.id.tv_good_evaluate_rate, new DecimalFormat("0").format(provider.getPraiseRate() * 100.0) + "%");
        // 服务年限
        holder.setText(R.id.tv_provider_work_time, provider.getDuraingYear() + "年");

        // 认证
        List<CertificationRes> certification = provider.getCertInfo();
        LinearLayout certContent = (LinearLayout) holder.getView(R.id.ll_certification_content);

        LinearLayout certAll = (LinearLayout) holder.getView(R.id.ll_certification_all);
        // Certification icons are rebuilt on each bind. The container is emptied in both branches
        // so that a reused row never keeps icons from a previous provider.
        if (!CollectionUtil.isEmpty(certification)) {
            certAll.setVisibility(View.VISIBLE);
            certContent.removeAllViews();
            for (int i = 0; i < certification.size(); i++) {
                String url = certification.get(i).getCertPic();
                ImageView imageView1 = createCertImage(ApiUrls.IMG_BASE_URL + url, i);
                certContent.addView(imageView1);
            }
        } else {
            certAll.setVisibility(View.GONE);
            certContent.removeAllViews();
        }
    }

    // 创建图片
    private ImageView createCertImage(String url, int position) {
        // Builds a 23 dp square icon with no left margin for the first item and 9 dp before every
        // later one, so a row of icons starts flush. Images that are missing or fail to load show
        // the default certification icon.
        LayoutParams params = new LayoutParams((int) DisplayUtil.dpToPx(context, 23), (int) DisplayUtil.dpToPx(context, 23));
        if (position == 0) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins((int) DisplayUtil.dpToPx(context, 9), 0, 0, 0);
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.pf_authentication_default_icon)
                .showImageOnFail(R.drawable.pf_authentication_default_icon);
        DisplayImageOptions options = builder.build();

        ImageLoader.getInstance().displayImage(url, imageView, options);
        return imageView;
    }

    // 创建行业文字
    private TextView createIndustryTag(String text, int position) {
        // Builds a 12 sp label with a dot drawable on its left, spaced 8 px from the text. Every
        // label after the first gets a 15 dp left margin.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (position != 0) {
            params.setMargins((int) DisplayUtil.dpToPx(context, 15), 0, 0, 0);
        }

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setLayoutParams(params);
        textView.setTextSize(12);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_provider_industry_dot, 0, 0, 0);
        textView.setCompoundDrawablePadding(8);
        textView.setTextColor(context.getResources().getColor(R.color.account_info_title));
        return textView;
    }

    // 请求产品详情
    public void getProductInfo() {
        // tradeId comes from the stored "business_code" and can be null if none was saved.
        // productId is sent as a string, for example "42".
        Map<String, Object> params = new HashMap<>();
        params.put("tradeId",
                PrefsManager.getInstance()
                        .getString("business_code", null));
        params.put("productId", prodId + "");
        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_INFO_URL, params, new ProductInfoCallback(this));
    }

    public void loadProductGoodEvaluate(int productId) {
        // Asks for good-level reviews (evaluateLevel 2) in the range 0 to 1. showEvaluates then
        // handles either one or two returned items.
        Map<String, Object> params = new HashMap<>();
        params.put("prodId", productId);
        params.put("begin", 0);
        params.put("end", 1);
        params.put("evaluateLevel", 2);

        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_GOOD_EVALUATE_URL, params, new EvaluateCallback(this));
    }

    // 展示产品评价
    final void showEvaluates(EvaluateListResponse providerEvaluate) {
        // No reviews hides the whole review block. Exactly two fill both slots. Any other count
        // fills only the first slot from item 0 and hides productEvaluateOne.
        List<EvaluateItem> evaluates = providerEvaluate.getEvaluate();
        if (!CollectionUtil.isEmpty(evaluates)) {
            productEvaluateNum.setText("全部评价（" + providerEvaluate.getTotalNumber() + "条）");
            // The total count in the heading comes from getTotalNumber, not from the size of this
            // list, so it can be larger than the two shown.
            if (evaluates.size() == 2) {
                EvaluateItem evaluateOne = evaluates.get(0);
                EvaluateItem evaluateTwo = evaluates.get(1);

                // 第一条
                String evaluatorOne = evaluateOne.getEvaluator();
                evaluator1.setText(StringUtil.hidePartOfString(evaluatorOne));

                evaluateTime1.setText(evaluateOne.getEvaluateTime());
                evaluateContent1.setText(evaluateOne.getEvaluateContent());

                // Level strings "2", "1" and "0" map to good, middle and bad text and icons. Any
                // other value leaves the previous text and icon in place.
                switch (evaluateOne.getEvaluateLevel()) {
                    case "2":
                        evaluate1.setText("好评");
                        evaluate1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_good_icon), null, null, null);
                        break;
                    case "1":
                        evaluate1.setText("中评");
                        evaluate1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_general_icon), null, null, null);
                        break;
                    case "0":
                        evaluate1.setText("差评");
                        evaluate1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_bad_icon), null, null, null);
                        break;
                }

                // 第二条
                String evaluatorTwo = evaluateTwo.getEvaluator();
                evaluator2.setText(StringUtil.hidePartOfString(evaluatorTwo));
                evaluateTime2.setText(evaluateTwo.getEvaluateTime());
                evaluateContent2.setText(evaluateTwo.getEvaluateContent());

                switch (evaluateTwo.getEvaluateLevel()) {
                    case "2":
                        evaluate2.setText("好评");
                        evaluate2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_good_icon), null, null, null);
                        break;
                    case "1":
                        evaluate2.setText("中评");
                        evaluate2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_general_icon), null, null, null);
                        break;
                    case "0":
                        evaluate2.setText("差评");
                        evaluate2.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_bad_icon), null, null, null);
                        break;
                }
            } else {
                EvaluateItem evaluateItem = evaluates.get(0);
                // 第一条
                String evaluateName = evaluateItem.getEvaluator();
                evaluator1.setText(StringUtil.hidePartOfString(evaluateName));
                evaluateTime1.setText(evaluateItem.getEvaluateTime());
                evaluateContent1.setText(evaluateItem.getEvaluateContent());

                switch (evaluateItem.getEvaluateLevel()) {
                    case "2":
                        evaluate1.setText("好评");
                        evaluate1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_good_icon), null, null, null);
                        break;
                    case "1":
                        evaluate1.setText("中评");
                        evaluate1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_general_icon), null, null, null);
                        break;
                    case "0":
                        evaluate1.setText("差评");
                        evaluate1.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.evaluate_bad_icon), null, null, null);
                        break;
                }

                // In this branch only the first review has been filled, so productEvaluateOne is
                // hidden.
                productEvaluateOne.setVisibility(View.GONE);
            }

        } else {
            productEvaluateLayout.setVisibility(View.GONE);
        }
    }

    // 界面配置按钮

    public void setButtonConfigInfo(ButtonConfig buttonConfig) {
        // A null config changes nothing, so the layout defaults stay.
        if (buttonConfig != null) {
            String imageUrl = buttonConfig.getPicUrl();
            // The image shows only when a path exists and is hidden otherwise. An empty text falls
            // back to "免费要方案".
            if (!StringUtil.isEmpty(imageUrl)) {
                redWalletImage.setVisibility(View.VISIBLE);
                imageUrl = ApiUrls.IMG_BASE_URL + imageUrl;
                ImageLoader.getInstance().displayImage(imageUrl, redWalletImage);
            } else {
                redWalletImage.setVisibility(View.GONE);
            }
            String txt = buttonConfig.getTxt();
            if (!StringUtil.isEmpty(txt)) {
                redWalletDesc.setText(txt);
            } else {
                redWalletDesc.setText("免费要方案");
            }
            String txtColor = buttonConfig.getTxtColor();
            // Only a 7-character value such as "#FF0000" is passed to parseColor. Empty or other
            // lengths, such as "#FFF", use "#212121".
            if (TextUtils.isEmpty(txtColor) || !(txtColor.length() == 7)) {
                redWalletDesc.setTextColor(Color.parseColor("#212121"));
            } else {
                redWalletDesc.setTextColor(Color.parseColor(txtColor));
            }
        }
    }

    public void getProviderData(int productId, boolean isRefresh) {
        // Sends the current providerBegin/providerEnd window. isRefresh goes to the callback so it
        // can tell a refresh apart from other loads.
        Map<String, Object> params = new HashMap<>();
        params.put("prodId", productId);
        params.put("begin", providerBegin);
        params.put("end", providerEnd);
        BaseHttpClient.httpGetAsync(ApiUrls.PROVIDER_LIST_URL, params, new ProviderCallback(this, isRefresh));
    }

    public void getCategorySelectProvider() {
        // A logged-in user's stored token is used; otherwise the token is taken from AppSession.
        boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
        String token = null;
        if (isLogin) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("begin", 0);
        // Requests the first range 0 to 9 with every filter empty or 0, so prodId is the only
        // narrowing value.
        params.put("end", 9);
        params.put("token", token);
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("searchWord", "");
        // Sends 0 when the product is unknown or has id 0, and the product's id otherwise.
        if (categoryProduct == null || categoryProduct.getProductId() == 0) {
            params.put("prodId", 0);
        } else {
            params.put("prodId", categoryProduct.getProductId());
        }
        params.put("prodCategoryId", 0);
        params.put("sorterCode", "");
        params.put("businessCode", "");
        params.put("regionCode", "");

        BaseHttpClient.httpGetAsync(ApiUrls.CATEGORY_SELECT_PROVIDER_URL, params, new SelectProviderCallback(this));
    }

    public void loadSuccessCaseDatas() {
        // Requests the range 0 to 0 for this product. categoryProduct must already be set, since
        // its id is read without a null check.
        Map<String, Object> params = new HashMap<>();
        params.put("begin", 0);
        params.put("end", 0);
        params.put("prodId", categoryProduct.getProductId());
        params.put("categoryCode", "");
        params.put("isHot", "");

        BaseHttpClient.httpGetAsync(ApiUrls.SUCCESS_CASE_LIST_URL, params, new SuccessCaseCallback(this));
    }

    public void loadButtonConfigInfo() {
        // Asks for the configuration of the button named "prod". setButtonConfigInfo accepts the
        // parsed result, including a null config.
        Map<String, Object> params = new HashMap<>();
        params.put("buttonName", "prod");
        BaseHttpClient.httpGetAsync(ApiUrls.BUTTON_CONFIG_URL, params, new ButtonConfigCallback(this));
    }

    /**
     * Created during construction, so it exists before initBoot passes it to setToolbarName.
     */
    public View.OnClickListener toolbarClickListener = new ToolbarClickListener(this);

    @Override
    public String getName() {
        // Always returns null.
        return null;
    }

    /**
     * Records a back press for this product, tagged with user type B and prodId.
     */
    @Override
    public void backKeyPressed() {
        //back_click点击统计
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_back","userType:B,proId:"+prodId);
    }

    /**
     * Records a home press in the same format as backKeyPressed.
     */
    @Override
    public void homeKeyPressed() {
        //home_click点击统计
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_home","userType:B,proId:"+prodId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so no carousel or provider
        // message reaches the views after destruction.
        if(scrollHandler!=null){
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created when the activity is constructed, so it already exists when the first carousel timer
     * is scheduled in a response setter.
     */
    Handler scrollHandler = new ScrollHandler(this);
}
