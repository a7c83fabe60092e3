/*
 * Fills a product detail screen with an image carousel and indicator dots, name, description,
 * price, turnover, safeguard labels and included service items, plus a service provider card and
 * up to two evaluations. initData reads the product from the launching Intent, creates the pager
 * adapter and starts the detail request through getProductInfo. The request gets a
 * ProductDetailLoadCallback built around this activity, and the public setters
 * (setProductInfoData, setServiceProviderData, showEvaluation) and loaders
 * (loadProductGoodEvaluate, getProviderData) are what fill the screen from network responses.
 * viewDidLoad wires every listener by handing each one this activity, and it reads productAdapter,
 * so initData must already have run. A provider picked on another screen comes back through
 * onActivityResult and redraws the provider card.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.adapter.ProductShowAdapter;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.CertificationRes;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateItem;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateListResponse;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.ArrayUtil;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类 - 子分类 - 产品详情
 */
@EActivity(R.layout.activity_category_product_details)
public class CategoryProductDetailsActivity extends BaseActivity {

	/**
	 * 从子分类页面传递过来的产品
	 */
	CategoryProductListResponse productListResponse;
	/**
	 * 从子分类页面传递过来的子分类
	 */
	Category category;
	/**
	 * 服务商信息
	 */
	CategoryServiceProviderRes serviceProvider;

    /**
     * 选择服务商
     */
	@ViewById(R.id.ll_cate_change_provider)
	LinearLayout changeProviderLayout;
	/**
	 * 服务商详情
	 */
	@ViewById(R.id.ll_provider_detail)
	LinearLayout providerDetailLayout;
	/**
	 * 服务商头像
	 */
	@ViewById(R.id.iv_product_provider_icon)
	ImageView providerIcon;
	/**
	 * 服务商名称
	 */
	@ViewById(R.id.tv_product_provider_name)
	TextView providerNameText;
	/**
	 * 服务商报价
	 */
	@ViewById(R.id.tv_provider_price)
	TextView providerPriceText;
	/**
	 * 分析师评分
	 */
	@ViewById(R.id.rb_provider_analyst_score)
	RatingBar providerScoreBar;
	/**
	 * 交易量
	 */
	@ViewById(R.id.tv_cate_volume_num)
	TextView volumeNumText;
	/**
	 * 好评率
	 */
	@ViewById(R.id.tv_good_evaluate_rate)
	TextView goodRateText;
	/**
	 * 从业时间
	 */
	@ViewById(R.id.tv_provider_work_time)
	TextView workTimeText;
	/**
	 * 服务内容
	 */
	@ViewById(R.id.tv_personal_service_content)
	TextView serviceContentText;
	/**
	 * 联系服务商
	 */
	@ViewById(R.id.rl_service_call)
	RelativeLayout serviceCallLayout;
	/**
	 * 一键发布方案
	 */
	@ViewById(R.id.fbtn_cate_details_scheme)
	FButton schemeButton;
	/**
	 * 资质认证布局
	 */
	@ViewById(R.id.ll_certification_all)
	LinearLayout certificationAllLayout;

	/**
	 * 资质认证布局内容
	 */
	@ViewById(R.id.ll_certification_content)
	LinearLayout certificationContentLayout;
	/**
	 * 擅长行业
	 */
	@ViewById(R.id.ll_industry)
	LinearLayout industryLayout;

	/**
	 * 评分文字
	 */
	@ViewById(R.id.tv_grade)
	TextView gradeText;

    /**
     * Carousel of product pictures; initBoot sizes it to 40% of the screen width, and
     * setProductInfoData hands it the picture URLs through productAdapter.
     */
    @ViewById(R.id.vp_product)
    ViewPager productPager;

    /**
     * Holds one dot per picture, rebuilt by addIndicatorDots; only the first dot starts enabled.
     */
    @ViewById(R.id.ll_dot_container)
    LinearLayout dotContainer;

    /**
     * Created in initData, not at field init, so initEvent can register its click listener only
     * after initData has run; otherwise it is still null.
     */
    private ProductShowAdapter productAdapter;

    /**
     * 默认图片
     */
    @ViewById(R.id.iv_prod_pic_default)
    ImageView defaultPicView;

    /**
     * 保障1
     */
    @ViewById(R.id.tv_safeguard_one)
    TextView safeguardOneText;
    /**
     * 保障2
     */
    @ViewById(R.id.tv_safeguard_tow)
    TextView safeguardTwoText;
    /**
     * 保障3
     */
    @ViewById(R.id.tv_safeguard_three)
    TextView safeguardThreeText;
    /**
     * 保障4
     */
    @ViewById(R.id.tv_safeguard_four)
    TextView safeguardFourText;
    /**
     * 查看监管
     */
    @ViewById(R.id.rl_safeguard)
    RelativeLayout safeguardLayout;

    // 评价
    /**
     * 评价人1
     */
    @ViewById(R.id.tv_evaluator1)
    TextView evaluator1Text;
    /**
     * 评价人2
     */
    @ViewById(R.id.tv_evaluator2)
    TextView evaluator2Text;
    /**
     * 评价时间1
     */
    @ViewById(R.id.tv_evaluate_time1)
    TextView evaluateTime1Text;
    /**
     * 评价时间2
     */
    @ViewById(R.id.tv_evaluate_time2)
    TextView evaluateTime2Text;
    /**
     * 评价1
     */
    @ViewById(R.id.tv_evaluate1)
    TextView evaluateLevel1Text;
    /**
     * 评价2
     */
    @ViewById(R.id.tv_evaluate2)
    TextView evaluateLevel2Text;
    /**
     * 评价内容1
     */
    @ViewById(R.id.tv_evaluate_content1)
    TextView evaluateContent1Text;
    /**
     * 评价内容2
     */
    @ViewById(R.id.tv_evaluate_content2)
    TextView evaluateContent2Text;

    /**
     * 显示总的评价条数
     */
    @ViewById(R.id.tv_product_evaluate_num)
    TextView evaluateNumText;

    /**
     * 评价布局
     */
    @ViewById(R.id.ll_product_evaluate)
    LinearLayout evaluateLayout;
    /**
     * 评价内容one总布局
     */
    @ViewById(R.id.ll_product_evaluate_one)
    LinearLayout evaluateOneLayout;

    /**
     * 产品名称
     */
    @ViewById(R.id.tv_product_title)
    TextView productTitleText;
    /**
     * 服务描述
     */
    @ViewById(R.id.tv_product_desc)
    TextView productDescText;
    /**
     * 参考报价
     */
    @ViewById(R.id.tv_reference_price)
    TextView referencePriceText;
    /**
     * 同行使用
     */
    @ViewById(R.id.ll_peer_use)
    LinearLayout peerUseLayout;
    /**
     * 总共交易量
     */
    @ViewById(R.id.tv_volume_num)
    TextView volumeText;
    /**
     * 包含项目
     */
    @ViewById(R.id.ll_standard_service_project_show)
    LinearLayout serviceShowLayout;
    /**
     * Receives the fifth and later service items and starts hidden; moreProjectLayout's
     * ExpandToggleClickListener is the only shown path that could reveal it.
     */
    @ViewById(R.id.ll_standard_service_project_hide)
    LinearLayout serviceHideLayout;
    
    /**
     * Shown only when the product has more than four service items.
     */
    @ViewById(R.id.ll_standard_more_project)
    LinearLayout moreProjectLayout;
    
    @ViewById(R.id.iv_more_standard)
    ImageView moreStandardIcon;

    /**
     * Full picture URLs (IMAGE_HOST plus each path), rebuilt as a new list on every
     * setProductInfoData call.
     */
    List<String> productPicUrls;

    /**
     * Auto-scroll driver; its first message (what 0) is posted only when a product has more than
     * one picture.
     */
    Handler autoPlayHandler = new AutoScrollHandler(this);

    /**
     * 停留多久就滚动跳转下一个产品图片
     */
    private final int AUTO_PLAY_DELAY_MS = 5000;

    private final int START_PAGE_INDEX = 0;
    int pendingPageIndex;
    /**
     * Copied from the product info in setProductInfoData and stays null until then;
     * SupervisionClickListener receives this activity.
     */
    String supervisionHtmlUrl;
    /**
     * Stays 0 when the Intent carries no product, and that 0 is still sent by getProductInfo.
     */
    private int productId;
    
    /**
     * Created and shown in initBoot, before any request starts.
     */
    LoadingDialog loadingDialog;

    /**
     * Built at field init so it exists before initBoot passes it to setupToolbar.
     */
    private View.OnClickListener backClickListener = new ProductDetailBackClickListener(this);

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }
    
    @Override
    protected void onResume() {
    	// Logs a show action for this product each time the screen resumes; it reads
    	// productListResponse directly, so it relies on the Intent having carried a product.
    	DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_show", "proId:" + productListResponse.getProductId());
    	super.onResume();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "服务详情", backClickListener);
        
        // Loading dialog is shown at boot with a count of 1.
        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCount(1);
        loadingDialog.show();

        // 设置Viewager的高度
        int screenWidth = DisplayUtil.getScreenWidth(this);
        // Height is 0.4 times the width, e.g. a 1080 px wide screen gives a 432 px tall pager.
        // FrameLayout params are used, so the pager is expected to sit inside a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.4));
        productPager.setLayoutParams(params);
    }

    @Override
    public void initData(Intent args) {
        // Both objects arrive as Parcelables under the keys "categoryProduct" and "category";
        // either may be null.
        productListResponse = args.getParcelableExtra("categoryProduct");
        category = args.getParcelableExtra("category");

        // The adapter is attached empty; pictures are supplied later by setProductInfoData.
        productAdapter = new ProductShowAdapter();
        productPager.setAdapter(productAdapter);

        // Without a product, productId keeps its default of 0.
        if (productListResponse != null) {
            productId = productListResponse.getProductId();
        }

        // Fired last so the adapter already exists when the response arrives.
        getProductInfo();
    }

    public void initEvent() {

    	// Each listener is given this activity so it can reach the fields and public methods here.
    	productAdapter.setOnItemClickListener(new PicturePreviewClickListener(this));
    	
        moreProjectLayout.setOnClickListener(new ExpandToggleClickListener(this));

        changeProviderLayout.setOnClickListener(new ProductDetailsChangeProviderListener(this));

        schemeButton.setOnClickListener(new ProductDetailsReleaseClickListener(this));

        serviceCallLayout.setOnClickListener(new CallServiceClickListener(this));

        providerDetailLayout.setOnClickListener(new ViewProviderClickListener(this));

        // Page changes are reported to ProductPageChangeListener, which also receives this
        // activity.
        productPager.addOnPageChangeListener(new ProductPageChangeListener(this));

        evaluateLayout.setOnClickListener(new EvaluateClickListener(this));

        safeguardLayout.setOnClickListener(new SupervisionClickListener(this));
    }

    /**
     * 备选服务商返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled; any other code keeps the current provider card. The extra
        // "serviceProvider" replaces the stored provider and redraws the card.
        if (resultCode == 2) {
			serviceProvider = data.getParcelableExtra("serviceProvider");
			setServiceProviderData(serviceProvider);
        }
    }

    /**
     * 基本信息数据并且设置指示器
     */
    public void setProductInfoData(CategoryProductListResponse productInfo) {

    	// Stored here so the supervision link is available once the details have loaded.
    	supervisionHtmlUrl = productInfo.getSupervisionHtmlUrl();

        int picsCount;

        productPicUrls = new ArrayList<>();
        String effectPic = productInfo.getEffectPic();
        if (!TextUtils.isEmpty(effectPic)) {
            // The picture field is a "|"-separated path list, escaped because split takes a regex;
            // "a.png|b.png" gives two URLs, IMAGE_HOST+"a.png" and IMAGE_HOST+"b.png". A string of
            // only separators splits to an empty array and falls to the default picture.
            String[] effectPicArray = effectPic.split("\\|");
            if (!ArrayUtil.isEmpty(effectPicArray)) {
                for (String picPath : effectPicArray) {
                    productPicUrls.add(ApiUrls.IMAGE_HOST + picPath);
                }
                productAdapter.setProductPics(productPicUrls);
                picsCount = productPicUrls.size();
                // A single picture gets no dots and no auto-scroll.
                if (picsCount > 1) {
                    addIndicatorDots(picsCount);
                    // 起始页对齐到第一张图片
                    int middlePosition = 100;
                    // 100 is rounded down to a multiple of the picture count, e.g. 3 pictures give
                    // 99 and 7 give 98, so the start position is a whole number of cycles, which
                    // the original comment calls aligning to the first picture.
                    int start = middlePosition - middlePosition % picsCount;
                    productPager.setCurrentItem(start);
                    // Starts the auto-scroll after AUTO_PLAY_DELAY_MS (5000 ms).
                    autoPlayHandler.sendEmptyMessageDelayed(0, AUTO_PLAY_DELAY_MS);
                }
            } else {
                // No usable paths, so the default picture is shown instead.
                defaultPicView.setVisibility(View.VISIBLE);
            }
            
        } else {
        	defaultPicView.setVisibility(View.VISIBLE);
        }

        // 产品标题
        productTitleText.setText(productInfo.getName());

        // 产品服务简介
        productDescText.setText(productInfo.getProdDesc());

        // 产品参考报价
        if (!StringUtils.isEmpty(productInfo.getLabelPrice())) {
            // An empty label price is shown as "面议" (price negotiable).
            referencePriceText.setText(productInfo.getLabelPrice());
        } else {
            referencePriceText.setText("面议");
        }


        // Turnover is shown with the "笔" unit suffix, e.g. 12 becomes "12笔".
        volumeText.setText(productInfo.getTurnOver() + "笔");

        // 保障
        String supervisionContent = productInfo.getSupervisionContent();
        if (!TextUtils.isEmpty(supervisionContent)) {
            // Safeguard labels use the same "|" format as the pictures. The label count picks how
            // many of the four text views show: 1 to 3 labels show that many, and 4 or more fill
            // all four and ignore any extra.
            String[] effectPicArray = supervisionContent.split("\\|");
            if (!ArrayUtil.isEmpty(effectPicArray)) {
                switch (effectPicArray.length) {
                    case 1: safeguardOneText.setText(effectPicArray[0]);
                        safeguardOneText.setVisibility(View.VISIBLE);
                        safeguardTwoText.setVisibility(View.GONE);
                        safeguardThreeText.setVisibility(View.GONE);
                        safeguardFourText.setVisibility(View.GONE);
                        break;
                    case 2: safeguardOneText.setText(effectPicArray[0]);
                        safeguardTwoText.setText(effectPicArray[1]);
                        safeguardOneText.setVisibility(View.VISIBLE);
                        safeguardTwoText.setVisibility(View.VISIBLE);
                        safeguardThreeText.setVisibility(View.GONE);
                        safeguardFourText.setVisibility(View.GONE);
                        break;
                    case 3: safeguardOneText.setText(effectPicArray[0]);
                        safeguardTwoText.setText(effectPicArray[1]);
                        safeguardThreeText.setText(effectPicArray[2]);
                        safeguardOneText.setVisibility(View.VISIBLE);
                        safeguardTwoText.setVisibility(View.VISIBLE);
                        safeguardThreeText.setVisibility(View.VISIBLE);
                        safeguardFourText.setVisibility(View.GONE);
                        break;
                    default: safeguardOneText.setText(effectPicArray[0]);
                        safeguardTwoText.setText(effectPicArray[1]);
                        safeguardThreeText.setText(effectPicArray[2]);
                        safeguardFourText.setText(effectPicArray[3]);
                        safeguardOneText.setVisibility(View.VISIBLE);
                        safeguardTwoText.setVisibility(View.VISIBLE);
                        safeguardThreeText.setVisibility(View.VISIBLE);
                        safeguardFourText.setVisibility(View.VISIBLE);
                        break;
                }

            } else {
                // With no labels, the whole safeguard row, including the supervision link, is
                // hidden.
                safeguardLayout.setVisibility(View.GONE);
            }

        } else {
            safeguardLayout.setVisibility(View.GONE);
        }

        // 包含项目
        if (!CollectionUtils.isEmpty(productInfo.getProdDetail())) {
        	// Both lists are cleared first, so a second call does not append duplicates.
        	serviceShowLayout.removeAllViews();
        	serviceHideLayout.removeAllViews();

            // Items are numbered from 1. Beyond four, items 1 to 4 go in the visible list and the
            // rest continue numbering in the hidden one, e.g. six items give "5." and "6." hidden.
            if (productInfo.getProdDetail().size() > 4) {
            	moreProjectLayout.setVisibility(View.VISIBLE);
            	serviceHideLayout.setVisibility(View.GONE);
                for (int i = 0; i < 4; i++) {
                	serviceShowLayout.addView(createDetailTextView((i + 1) + "." + productInfo.getProdDetail().get(i)));
                }
                for (int i = 4; i < productInfo.getProdDetail().size(); i++) {
                	serviceHideLayout.addView(createDetailTextView((i + 1) + "." + productInfo.getProdDetail().get(i)));
                }

            } else {
                // Four or fewer fit in the visible list, so the expand row and the hidden list
                // both stay gone.
                moreProjectLayout.setVisibility(View.GONE);
                serviceHideLayout.setVisibility(View.GONE);
                for (int i = 0; i < productInfo.getProdDetail().size(); i++) {
                	serviceShowLayout.addView(createDetailTextView((i + 1) + "." + productInfo.getProdDetail().get(i)));
                }

            }
        	
        } else {
        	moreProjectLayout.setVisibility(View.GONE);
        	// Placeholder "暂无标准服务项目" (no standard service items) is added to the visible list.
        	serviceShowLayout.addView(createDetailTextView("暂无标准服务项目"));
        }

    }
    
    /**
     * 包含项目
     */
    private TextView createDetailTextView(String text) {
    	// Builds one service-item row: 10 dp bottom padding, 13 sp text, and line spacing of 4 dp
    	// extra times 1.2.
    	TextView detailText = new TextView(this);
        detailText.setText(text);
        detailText.setPadding(0, 0, 0, (int) DensityUtils.dpToPx(this, 10.f));
        detailText.setTextSize(13.f);
        detailText.setLineSpacing(DensityUtils.dpToPx(this, 4.f), 1.2f);
        detailText.setTextColor(getResources().getColor(R.color.color_black_text));
        return detailText;
    }

    /**
     * 添加指示点
     */
    private void addIndicatorDots(int count) {
        // Clears old dots first, so a reload does not stack a second set.
        dotContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iconDot = new ImageView(this);
            iconDot.setImageResource(R.drawable.selector_indicator_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // Each dot gets a 10 dp left margin, including the first.
            params.leftMargin = (int) DensityUtils.dpToPx(this, 10);
            iconDot.setLayoutParams(params);
            // The enabled state chooses the dot's look through selector_indicator_dot; only index
            // 0 starts enabled, to match the first picture.
            if (i == 0) {
                iconDot.setEnabled(true);
            } else {
                iconDot.setEnabled(false);
            }

            dotContainer.addView(iconDot);
        }
    }


    /**
     * 服务商信息
     */
    public void setServiceProviderData(CategoryServiceProviderRes serviceProviderRes) {
        // Logo path is appended to IMAGE_HOST. An empty or failed load falls back to
        // category_product_icon_default.
        String imgUrl = ApiUrls.IMAGE_HOST + serviceProviderRes.getSpLogoUrl();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.category_product_icon_default)
                .showImageOnFail(R.drawable.category_product_icon_default)
                .build();
        ImageLoader.getInstance().displayImage(imgUrl, providerIcon, options);

        providerNameText.setText(serviceProviderRes.getSpName());

        // An empty provider price is shown as "面议", the same as the product price.
        if (!StringUtils.isEmpty(serviceProviderRes.getLabelPrice())) {
            providerPriceText.setText(serviceProviderRes.getLabelPrice());
        } else {
            providerPriceText.setText("面议");
        }


        // 等级评分
		float rating = (float) serviceProviderRes.getSpPoint();
		providerScoreBar.setRating(rating);
		// The score is shown with one decimal, e.g. 4.36 becomes "4.4分".
		DecimalFormat df = new DecimalFormat("0.0");
		gradeText.setText(df.format(rating) + "分");

        volumeNumText.setText(serviceProviderRes.getTurnOver() + "笔");

        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Praise rate is a fraction scaled to a whole percent, e.g. 0.956 becomes "96%".
        goodRateText.setText(decimalFormat.format(serviceProviderRes.getPraiseRate() * 100) + "%");

        // Years in practice are shown with the "年" suffix.
        workTimeText.setText(serviceProviderRes.getDuraingYear() + "年");

        if (!StringUtils.isEmpty(serviceProviderRes.getServiceCustom())) {
            serviceContentText.setText(serviceProviderRes.getServiceCustom());
        } else {
            serviceContentText.setText("暂无服务内容");
        }


        // 资质认证
        List<CertificationRes> certInfo = serviceProviderRes.getCertInfo();
        // With no certificates, the whole certification block is hidden. Otherwise old icons are
        // cleared and one icon is added per certificate, in list order.
        if (!CollectionUtils.isEmpty(certInfo)) {
            certificationAllLayout.setVisibility(View.VISIBLE);
            certificationContentLayout.removeAllViews();

        	for (int i = 0 ; i < certInfo.size(); i++) {
            	String certPicUrl = certInfo.get(i).getCertPic();
            	String picUrl = ApiUrls.IMAGE_HOST + certPicUrl;
                certificationContentLayout.addView(createCertImageView(picUrl, i));
            }
            
        } else {
        	certificationAllLayout.setVisibility(View.GONE);
        }

		// 擅长行业, 最多显示三个
		String adeptBusiness = serviceProviderRes.getAdeptBusiness();

        // Cleared before every fill, so switching providers replaces rather than appends
        // industries.
        industryLayout.removeAllViews();
        if(!StringUtils.isEmpty(adeptBusiness)) {
            // Industries are "|"-separated, and the loop stops after index 2, so "a|b|c|d" shows
            // only a, b and c.
            String[] businessArray = adeptBusiness.split("\\|");

            for (int i = 0; i < businessArray.length; i++) {
                industryLayout.addView(createIndustryTextView(businessArray[i], i));
                if (i == 2) {
                    break;
                }
            }
            
        } else {
        	// With no industries, one entry "全部行业" (all industries) is shown.
        	industryLayout.addView(createIndustryTextView("全部行业", 0));
        }

    }
    
    /**
     * 资质认证
     */
    private ImageView createCertImageView(String url, int index) {
    	// Certificate icons are 15 dp squares; every icon after the first gets a 5 dp left gap.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) DensityUtils.dpToPx(context, 15f), (int) DensityUtils.dpToPx(context, 15f));
		if (index == 0) {
			params.setMargins(0, 0, 0, 0);
		} else {
			params.setMargins((int) DensityUtils.dpToPx(context, 5.0f), 0, 0, 0);
		}
		
		ImageView cert = new ImageView(context);
		cert.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cert.setLayoutParams(params);
		
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.pf_authentication_default_icon)
                .showImageOnFail(R.drawable.pf_authentication_default_icon)
                .build();
        // A missing or failed certificate image falls back to pf_authentication_default_icon.
        ImageLoader.getInstance().displayImage(url, cert, options);
        
        return cert;
    }
    
    /**
     * Builds one industry label: the first has no margin and later ones get a 15 dp left margin,
     * with a leading dot drawable and 12 sp text.
     */
    private TextView createIndustryTextView(String text, int index) {
        LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(
        		ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.
				LayoutParams.WRAP_CONTENT);
        
        if (index == 0) {
		} else {
			parmas.setMargins((int) DensityUtils.dpToPx(context, 15.f), 0, 0, 0);
		}

        TextView txt = new TextView(context);
        txt.setText(text);
        txt.setLayoutParams(parmas);
        
        txt.setTextSize(12.f);
        txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_provider_industry_dot, 0, 0, 0);
        // This padding is in raw pixels, not dp.
        txt.setCompoundDrawablePadding(8);
        
        txt.setTextColor(context.getResources().getColor(R.color.account_info_title));
        
        return txt;
    }


    /**
     * ==---------------网络请求------------------------
     */
    public void getProductInfo() {
        Map<String, Object> params = new HashMap<>();
        // Sends the "business_code" preference as tradeId (null if that preference is unset), plus
        // the stored productId.
        params.put("tradeId", PrefsManager.getInstance().getString("business_code", null));
        params.put("productId", productId);

        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_DETAIL_URL, params, new ProductDetailLoadCallback(this));
    }

    /**
     * 获取好评
     */
    public void loadProductGoodEvaluate(int productId) {
    	Map<String, Object> params = new HashMap<>();

    	// Asks for the product's evaluations with begin 0, end 1 and evaluateLevel 2, the level
    	// that showEvaluation labels "好评" (good).
    	params.put("prodId", productId);
        params.put("begin", 0);
        params.put("end", 1);
        params.put("evaluateLevel", 2);


        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_EVALUATE_URL, params, new ProductDetailsCallback(this));
    }
    
    /**
     * 显示评价
     */
    final void showEvaluation(EvaluateListResponse res) {
    	// An empty or missing list hides the whole evaluation section. Exactly two entries fill
    	// both slots. Any other non-empty count, including more than two, fills only the first
    	// slot and hides evaluateOneLayout.
    	List<EvaluateItem> evaList = res.getEvaluate();

        if (!CollectionUtils.isEmpty(evaList)) {

            // The header shows the server's total, which can be larger than the entries shown
            // here.
            evaluateNumText.setText("全部评价（" + res.getTotalNumber() + "条）");

        	if (evaList.size() == 2) {
	        	EvaluateItem evaluate1 = evaList.get(0);
	        	EvaluateItem evaluate2 = evaList.get(1);
	        	
	        	String evaluator1 = evaluate1.getEvaluator();
	        	// Evaluator names go through hidePartOfString before display.
	        	evaluator1Text.setText(StringUtils.hidePartOfString(evaluator1));
	

	        	evaluateTime1Text.setText(evaluate1.getEvaluateTime());

	        	evaluateContent1Text.setText(evaluate1.getEvaluateContent());
	        	// Level "2" maps to good, "1" to medium and "0" to bad, each with its own icon.
	        	// Any other value leaves the label unchanged.
	        	switch (evaluate1.getEvaluateLevel()) {
					case "2" :
						evaluateLevel1Text.setText("好评");
				        evaluateLevel1Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_good_icon), null, null, null);
				        break;
					case "1" :
						evaluateLevel1Text.setText("中评");
				        evaluateLevel1Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_general_icon), null, null, null);
				        break;
					case "0" :
						evaluateLevel1Text.setText("差评");
				        evaluateLevel1Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_bad_icon), null, null, null);
				        break;
					default : break;
	        	}

	        	String evaluator2 = evaluate2.getEvaluator();
	        	evaluator2Text.setText(StringUtils.hidePartOfString(evaluator2));

	        	evaluateTime2Text.setText(evaluate2.getEvaluateTime());
	        	
	        	evaluateContent2Text.setText(evaluate2.getEvaluateContent());
	        	// Same level mapping as above, applied to the second slot.
	        	switch (evaluate2.getEvaluateLevel()) {
					case "2" :
						evaluateLevel2Text.setText("好评");
						evaluateLevel2Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_good_icon), null, null, null);
				        break;
					case "1" :
						evaluateLevel2Text.setText("中评");
						evaluateLevel2Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_general_icon), null, null, null);
				        break;
					case "0" :
						evaluateLevel2Text.setText("差评");
						evaluateLevel2Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_bad_icon), null, null, null);
				        break;
					default : break;
	        	}

        	} else {
	        	EvaluateItem evaluate1 = evaList.get(0);
	        	
	        	String evaluator1 = evaluate1.getEvaluator();
	        	evaluator1Text.setText(StringUtils.hidePartOfString(evaluator1));

	        	evaluateTime1Text.setText(evaluate1.getEvaluateTime());

	        	evaluateContent1Text.setText(evaluate1.getEvaluateContent());

	        	// Same level mapping, for the single-slot case.
	        	switch (evaluate1.getEvaluateLevel()) {
					case "2" :
						evaluateLevel1Text.setText("好评");
				        evaluateLevel1Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_good_icon), null, null, null);
				        break;
					case "1" :
						evaluateLevel1Text.setText("中评");
				        evaluateLevel1Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_general_icon), null, null, null);
				        break;
					case "0" :
						evaluateLevel1Text.setText("差评");
				        evaluateLevel1Text.setCompoundDrawablesWithIntrinsicBounds(
				        		getResources().getDrawable(R.drawable.evaluate_bad_icon), null, null, null);
				        break;
					default : break;
	        	}

        		// evaluateOneLayout is hidden whenever the list does not hold exactly two entries.
        		evaluateOneLayout.setVisibility(View.GONE);
        	}
        	
		} else {
			// No evaluations, so the evaluation section is hidden entirely.
			evaluateLayout.setVisibility(View.GONE);
		}

    }

    /**
     * 根据产品Id获取服务商信息
     */
    public void getProviderData(int providerId) {
    	Map<String, Object> params = new HashMap<>();

    	// The argument is sent under the key "prodId" to the provider endpoint, and the response
    	// goes to ProductDetailsProviderCallback.
    	params.put("prodId", providerId);

        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_PROVIDER_URL, params, new ProductDetailsProviderCallback(this));
    }
    
    @Override
    public void backKeyPressed() {
    	// Logs a back action for this product; it depends on productListResponse being non-null,
    	// the same as onResume.
    	DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_back", "proId:" + productListResponse.getProductId());
    }
    
    @Override
    public void homeKeyPressed() {
    	// Logs a home action in the same form as the back action.
    	DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_home", "proId:" + productListResponse.getProductId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getName() {
        return null;
    }

}
