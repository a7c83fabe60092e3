/*
 * Shows a hosted service offer for one product. initData takes the product id and category data
 * from the launching intent, sets up the promotion-cost and service-cycle sliders at default
 * positions, and starts three asynchronous GET requests whose callback objects hold this activity.
 * Slider and click listeners are separate classes that also hold this activity. The price beside
 * the provider comes from updateQuotePrice, which reads serviceProvider, costIndex and cycleIndex,
 * so those fields are the shared state. A provider picked on another screen comes back through
 * onActivityResult and replaces the one displayed.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.view.View;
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
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.CertificationRes;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.sprovider.views.SliderView;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.widget.FButton;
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

@EActivity(R.layout.activity_trusteeship_service)
public class TrusteeshipServiceActivity extends BaseActivity {

	/**
	 * Holds the intent's int product id as text, used both as a request parameter and in log
	 * details; a missing extra makes it "0".
	 */
	String prodId;
    ProductInfoResponse productInfo;
	LoadingDialog loadingDialog;
	Category category;
	CategoryProductListResponse categoryProduct;

    // 产品信息
    @ViewById(R.id.tv_product_name)
    TextView productNameView;
    @ViewById(R.id.tv_product_intro)
    TextView productIntroView;

    // 服务机构
    @ViewById(R.id.iv_product_provider_icon)
    ImageView providerIconView;
    @ViewById(R.id.ll_cate_change_provider)
    LinearLayout changeProviderLayout;
    @ViewById(R.id.ll_provider_detail)
    LinearLayout providerDetailLayout;
    @ViewById(R.id.tv_product_provider_name)
    TextView providerNameView;
    @ViewById(R.id.tv_provider_price)
    TextView providerPriceView;
    @ViewById(R.id.rb_provider_analyst_score)
    RatingBar analystScoreBar;
    @ViewById(R.id.tv_cate_volume_num)
    TextView volumeNumView;
    @ViewById(R.id.tv_good_evaluate_rate)
    TextView goodEvaluateRateView;
    @ViewById(R.id.tv_provider_work_time)
    TextView workTimeView;

    // 资质证书
    @ViewById(R.id.ll_certification_all)
    LinearLayout certificationAllLayout;
    @ViewById(R.id.ll_certification_content)
    LinearLayout certificationContentLayout;

    // 精通行业
    @ViewById(R.id.ll_industry)
    LinearLayout industryLayout;

    // 报价考虑
    @ViewById(R.id.tv_grade)
    TextView gradeView;
    @ViewById(R.id.tv_popularize_cost_year)
    TextView popularizeCostYearView;
    @ViewById(R.id.sv_popularize_cost_year)
    SliderView popularizeCostSlider;
    @ViewById(R.id.tv_service_cycle)
    TextView serviceCycleView;
    @ViewById(R.id.sv_service_cycle)
    SliderView serviceCycleSlider;
    @ViewById(R.id.iv_service_flow)
    ImageView serviceFlowView;

    @ViewById(R.id.fbtn_take_scheme)
    FButton takeSchemeButton;
    /**
     * Set from onActivityResult here; while it is null, updateQuotePrice leaves the price text
     * unchanged.
     */
    CategoryServiceProviderRes serviceProvider;

    @ViewById(R.id.rl_service_call)
    RelativeLayout serviceCallLayout;

    // 推广费用和托管周期变量
    List<Float> costValues;
    List<Integer> cycleMonths;
    int costIndex;
    int cycleIndex;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
        // Listeners are attached here, after the views are bound; attaching them earlier would hit
        // null view fields.
        initEvent();
	}

	@Override
	public void initBoot() {
		setupToolbar(0, "托管服务", toolbarClickListener);
		loadingDialog = new LoadingDialog(this, "加载中...");
        // Set to 3, the number of requests initData starts (product info, provider, product
        // image).
        loadingDialog.setCount(3);
		loadingDialog.show();
	}

	@Override
	public void initData(Intent data) {
        prodId = "" + data.getIntExtra("prodId", 0);
        category = data.getParcelableExtra("category");
        categoryProduct = data.getParcelableExtra("categoryProduct");
        // The slider lists are filled before any request starts, so costValues and cycleMonths
        // exist by the time updateQuotePrice can run. Both init methods need the slider views to
        // be bound already.
        initPopularizeCostSlider();
        initServiceCycleSlider();
        loadProductInfo();
        loadServiceProvider();
        loadProductImage();
	}

    private void initPopularizeCostSlider() {
        List<String> pcKeys = new ArrayList<String>();
        pcKeys.add("1万以下");
        pcKeys.add("1万");
        pcKeys.add("5万");
        pcKeys.add("10万");
        pcKeys.add("20万");
        pcKeys.add("30万");
        pcKeys.add("40万");
        pcKeys.add("50万");
        pcKeys.add("60万");
        pcKeys.add("70万");
        pcKeys.add("80万");
        pcKeys.add("90万");
        pcKeys.add("100万");
        pcKeys.add("100万以上");
        // One number per label, in the labels' own unit of 万. The default "50万" is index 7, so
        // costIndex starts at 7 and the quote uses 50.
        costValues = new ArrayList<Float>();
        costValues.add(0.9F);
        costValues.add(1F);
        costValues.add(5F);
        costValues.add(10F);
        costValues.add(20F);
        costValues.add(30F);
        costValues.add(40F);
        costValues.add(50F);
        costValues.add(60F);
        costValues.add(70F);
        costValues.add(80F);
        costValues.add(90F);
        costValues.add(100F);
        costValues.add(101F);
        // These labels are passed to the slider as its sections. The third argument is the initial
        // cursor label, and costIndex below is taken from the same string so the two agree.
        List<String> sections = new ArrayList<String>();
        sections.add("1万");
        sections.add("10万");
        sections.add("50万");
        sections.add("80万");
        sections.add("100万");
        popularizeCostSlider.setSliderDatas(pcKeys, sections, "50万");
        // indexOf returns -1 if the label is absent, which would make costValues.get throw in
        // updateQuotePrice.
        costIndex = pcKeys.indexOf("50万");
    }

    private void initServiceCycleSlider() {
        List<String> tcKeys = new ArrayList<String>();
        tcKeys.add("3个月以内");
        tcKeys.add("3个月");
        tcKeys.add("6个月");
        tcKeys.add("9个月");
        tcKeys.add("1年");
        tcKeys.add("1年3个月");
        tcKeys.add("1年6个月");
        tcKeys.add("1年9个月");
        tcKeys.add("2年");
        tcKeys.add("2年3个月");
        tcKeys.add("2年6个月");
        tcKeys.add("2年9个月");
        tcKeys.add("3年");
        tcKeys.add("3年以上");
        // Month counts aligned with tcKeys. The default "1年" is index 4, so cycleIndex starts at 4
        // and the quote uses 12 months.
        cycleMonths = new ArrayList<Integer>();
        cycleMonths.add(2);
        cycleMonths.add(3);
        cycleMonths.add(6);
        cycleMonths.add(9);
        cycleMonths.add(12);
        cycleMonths.add(15);
        cycleMonths.add(18);
        cycleMonths.add(21);
        cycleMonths.add(24);
        cycleMonths.add(27);
        cycleMonths.add(30);
        cycleMonths.add(33);
        cycleMonths.add(36);
        cycleMonths.add(37);
        List<String> sections = new ArrayList<String>();
        sections.add("3个月");
        sections.add("1年");
        sections.add("2年");
        sections.add("3年");
        serviceCycleSlider.setSliderDatas(tcKeys, sections, "1年");
        cycleIndex = tcKeys.indexOf("1年");
    }

	public void initEvent() {
        popularizeCostSlider.setOnCursorChangeListener(new SliderCursorListener(this));
        serviceCycleSlider.setOnCursorChangeListener(new ServiceCycleSliderListener(this));
        providerDetailLayout.setOnClickListener(new TrusteeshipViewProviderListener(this));
        takeSchemeButton.setOnClickListener(new ProductReleaseClickListener(this));
        serviceCallLayout.setOnClickListener(new ServiceCallClickListener(this));
        changeProviderLayout.setOnClickListener(new ChangeProviderClickListener(this));
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The field is assigned before setServiceProviderData is called, because updateQuotePrice
        // reads the field, not the parameter.
        if (resultCode == 2) { // 选择机构resultCode = 2
            serviceProvider = data.getParcelableExtra("serviceProvider");
            setServiceProviderData(serviceProvider);
        }
    }

    /**
     * 获取产品信息
     */
    private void loadProductInfo() {
        // The response is handled by ProductInfoLoadCallback, which holds this activity; this
        // method returns without waiting.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("prodId", prodId);
        BaseHttpClient.httpGetAsync(ApiUrls.URL_PRODUCT_INFO, params, new ProductInfoLoadCallback(this));
    }

    /**
     * 获取服务机构信息
     */
    private void loadServiceProvider() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("prodId", prodId);
        BaseHttpClient.httpGetAsync(ApiUrls.URL_PRODUCT_SERVICE_PROVIDER, params, new ProviderLoadCallback(this));
    }

    public void setServiceProviderData(CategoryServiceProviderRes serviceProvider) {
        // Recomputes the price text first, from the field serviceProvider and the current slider
        // indices.
        updateQuotePrice();
        // The provider's logo path is appended to IMAGE_HOST; an empty URI or a failed load shows
        // the default product icon.
        String logoUrl = ApiUrls.IMAGE_HOST + serviceProvider.getSpLogoUrl();
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.category_product_icon_default).showImageOnFail(R.drawable.category_product_icon_default).build();
        ImageLoader.getInstance().displayImage(logoUrl, providerIconView, options);
        providerNameView.setText(serviceProvider.getSpName());
        float grade = (float) serviceProvider.getSpPoint();
        analystScoreBar.setRating(grade);
        // The score is shown with one decimal, e.g. 4.76 becomes "4.8分"; the same float drives the
        // rating bar.
        DecimalFormat df = new DecimalFormat("0.0");
        gradeView.setText(df.format(grade) + "分");
        volumeNumView.setText(serviceProvider.getTurnOver() + "笔");
        df = new DecimalFormat("0");
        // praiseRate is a fraction: 0.956 × 100 formatted with pattern "0" gives "96%".
        goodEvaluateRateView.setText(df.format(serviceProvider.getPraiseRate() * 100.0) + "%");
        workTimeView.setText(serviceProvider.getDuraingYear() + "年");

        List<CertificationRes> certInfo = serviceProvider.getCertInfo();
        // The certificate row is rebuilt each time, so switching providers does not stack old
        // icons; a provider with no certificates hides the whole section.
        if (!CollectionUtils.isEmpty(certInfo)) {
            certificationAllLayout.setVisibility(View.VISIBLE);
            certificationContentLayout.removeAllViews();
            for (int i=0; i<certInfo.size(); i++) {
                String certPic = certInfo.get(i).getCertPic();
                String certUrl = ApiUrls.IMAGE_HOST + certPic;
                ImageView certImage = createCertImage(certUrl, i);
                certificationContentLayout.addView(certImage);
            }
        } else {
            certificationAllLayout.setVisibility(View.GONE);
        }

        String abusiness = serviceProvider.getAdeptBusiness();
        // Cleared before either branch, for the same reason as the certificate row.
        industryLayout.removeAllViews();
        if (!StringUtils.isEmpty(abusiness)) {
            // The pipe is escaped because split takes a regex. "a|b|c|d" yields four names, of
            // which the loop shows a, b and c.
            String[] abusinesses = abusiness.split("\\|");
            // 最多显示三个行业
            for (int i=0; i<abusinesses.length; i++) {
                TextView industryTag = createIndustryTag(abusinesses[i], i);
                industryLayout.addView(industryTag);
                if (i == 2) {
                    break;
                }
            }
        } else {
            // With no listed business, one tag reading 全部行业 is shown instead.
            TextView industryTag = createIndustryTag("全部行业", 0);
            industryLayout.addView(industryTag);
        }
    }

    private void loadProductImage() {
        // No parameters are sent; this request does not depend on prodId.
        BaseHttpClient.httpGetAsync(ApiUrls.URL_PRODUCT_IMAGE, new ProductImageLoadCallback(this));
    }

    final void updateQuotePrice() {
        // Nothing changes on screen until a provider has been set.
        if (serviceProvider != null) {
            float cost = costValues.get(costIndex);
            int months = cycleMonths.get(cycleIndex);
            // cost is in 万 and months is a count, e.g. the defaults pass 50 and 12.
            String quotePrice = serviceProvider.getServiceProviderQuote(cost, months);
            if (costIndex == costValues.size()-1 || cycleIndex == cycleMonths.size()-1 || costIndex == 0 || cycleIndex == 0) {
                // An empty quote or "0.00元" shows 面议; any other quote is shown with 约 in front,
                // e.g. "约1200.00元".
                if (StringUtils.isEmpty(quotePrice) || quotePrice.equals("0.00元")) {
                    providerPriceView.setText("面议");
                } else {
                    providerPriceView.setText("约" + quotePrice);
                }
            } else {
                if (StringUtils.isEmpty(quotePrice) || quotePrice.equals("0.00元")) {
                    providerPriceView.setText("面议");
                } else {
                    providerPriceView.setText("约" + quotePrice);
                }
            }
        }
    }

    private TextView createIndustryTag(String industry, int index) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each tag after the first gets a 15 dp left margin to space the row. The drawable padding
        // below is 8 raw pixels, not dp.
        if (index != 0) {
            lp.setMargins((int) DensityUtils.dpToPx(context, 15), 0, 0, 0);
        }
        TextView tag = new TextView(context);
        tag.setText(industry);
        tag.setLayoutParams(lp);
        tag.setTextSize(12F);
        tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_provider_industry_dot, 0, 0, 0);
        tag.setCompoundDrawablePadding(8);
        tag.setTextColor(context.getResources().getColor(R.color.account_info_title));
        return tag;
    }

    private ImageView createCertImage(String certUrl, int index) {
        // Certificate icons are 15 dp squares separated by 5 dp, with no margin before the first.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) DensityUtils.dpToPx(context, 15), (int) DensityUtils.dpToPx(context, 15));
        if (index == 0) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins((int) DensityUtils.dpToPx(context, 5), 0, 0, 0);
        }
        ImageView certImage = new ImageView(context);
        certImage.setLayoutParams(lp);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.pf_authentication_default_icon).showImageOnFail(R.drawable.pf_authentication_default_icon).build();
        ImageLoader.getInstance().displayImage(certUrl, certImage, options);
        return certImage;
    }

    @Override
    protected void onResume() {
        // Logged before super.onResume, on each return to the screen as well as on the first show.
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_show", "proId:" + prodId);
        super.onResume();
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_back", "proId:" + prodId);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1, "action_for_home", "proId:" + prodId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Field initializers run during construction, so this listener exists before initBoot hands it
     * to setupToolbar, even though it is declared near the end.
     */
    private View.OnClickListener toolbarClickListener = new TrusteeshipBackClickListener(this);

    @Override
    public String getName() {
        return "托管服务";
    }
}
