/*
 * Screen for rating a service provider on an order. initData reads the order, payment, type,
 * description, logo and name extras, shows the provider's name, description and logo, and starts
 * all three ratings at 5 with Satisfied checked. viewDidLoad attaches listeners to the three radio
 * buttons, the three rating bars and the submit button. getScore derives the radio choice from the
 * three int score fields, and submitEvaluation posts a parameter map with the saved token to
 * EvaluateSubmitCallback. showLoading and hideLoading manage one progress dialog.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Map;

/**
 * 评价界面
 *
 * @ClassName: EvaluateActivity
 * @Description: 评价界面
 */
@EActivity(R.layout.activity_evaluate_provider)
public class EvaluateActivity extends BaseActivity {
    //订单Id
    String orderId;
    //订单支付Id
    String orderPayId;
    //获取服务的类型
    String type;

    @ViewById(R.id.iv_service_provider)
    ImageView providerLogo;
    @ViewById(R.id.tv_provider_user_name)
    TextView providerName;
    @ViewById(R.id.tv_evaluate_type)
    TextView evaluateTypeView;
    @ViewById(R.id.rb_satisfied)
    RadioButton satisfiedRadio;
    @ViewById(R.id.rb_general)
    RadioButton generalRadio;
    @ViewById(R.id.rb_not_satisfied)
    RadioButton notSatisfiedRadio;
    //提交评价按钮
    @ViewById(R.id.submit_evaluate_fbtn)
    FButton submitButton;
    @ViewById(R.id.evaluate_et)
    EditText evaluateEdit;

    //专业水平
    @ViewById(R.id.professional_score_rb)
    RatingBar professionalRating;

    //服务态度
    @ViewById(R.id.service_attitude_score_rb)
    RatingBar attitudeRating;

    //沟通能力
    @ViewById(R.id.communicative_score_rb)
    RatingBar communicativeRating;

    /**
     * Set in initBoot and read by submitEvaluation for the token, so initBoot has to run before
     * any submission.
     */
    private PreferenceHelper preferences;

    //专业水平
    int professionalScore;

    //服务态度
    int attitudeScore;

    //沟通能力
    int communicativeScore;

    //请求服务器的Dialog
    private Dialog progressDialog;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "评价", null);
        preferences = PreferenceHelper.getInstance();
    }

    @Override
    public void initData(Intent intent) {
        orderId = intent.getStringExtra("orderId");
        orderPayId = intent.getStringExtra("orderPayId");
        type = intent.getStringExtra("type");
        String evaluateType = intent.getStringExtra("desc");
        String logo = intent.getStringExtra("logo");
        String name = intent.getStringExtra("spName");
        // Name and description come straight from the extras; a missing extra gives null text.
        providerName.setText(name);
        evaluateTypeView.setText(evaluateType);
        // The logo extra is appended to the image base URL, and the default provider icon is shown
        // for an empty URI or a failed load.
        String logoUrl = ApiUrls.IMAGE_BASE_URL + logo;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.service_provider_icon_default)
                .showImageOnFail(R.drawable.service_provider_icon_default)
                .build();
        ImageLoader.getInstance().displayImage(logoUrl, providerLogo, options);
        //默认为满意
        satisfiedRadio.setChecked(true);
        //评分均为5分
        professionalRating.setRating(5);
        // Each int field is set together with its bar, so getScore, which reads only the fields,
        // starts from the same values the bars show.
        professionalScore = 5;
        attitudeRating.setRating(5);
        attitudeScore = 5;
        communicativeRating.setRating(5);
        communicativeScore = 5;
    }

    @Override
    public String getName() {
        return "评价";
    }

    public void initEvent() {
        satisfiedRadio.setOnClickListener(new EvaluateFiveStarListener(this));
        generalRadio.setOnClickListener(new EvaluateThreeStarListener(this));
        notSatisfiedRadio.setOnClickListener(new EvaluateOneStarListener(this));
        professionalRating.setOnRatingBarChangeListener(new ProfessionRatingListener(this));
        attitudeRating.setOnRatingBarChangeListener(new ServiceRatingListener(this));
        communicativeRating.setOnRatingBarChangeListener(new CommunicateRatingListener(this));
        submitButton.setOnClickListener(new EvaluateSubmitListener(this));
    }

    public void getScore() {
        // Averages the three scores with integer division: 5, 5 and 5 sum to 15, average 5, and
        // select Satisfied; 3, 3 and 3 give 3 and select General; 1, 1 and 1 give 1 and select Not
        // satisfied.
        if (((professionalScore + attitudeScore + communicativeScore) / 3) > 4) {
            satisfiedRadio.setChecked(true);
        } else if (2 < ((professionalScore + attitudeScore + communicativeScore) / 3) && ((professionalScore + attitudeScore + communicativeScore) / 3) < 4) {
            generalRadio.setChecked(true);
        } else if (0 < ((professionalScore + attitudeScore + communicativeScore) / 3) && ((professionalScore + attitudeScore + communicativeScore) / 3) < 2) {
            notSatisfiedRadio.setChecked(true);
        }
    }

    /**
     * 提交评价内容
     */
    void submitEvaluation(Map<String, Object> param) {
        // Posts whatever map the caller built; this method adds only the URL, the token and the
        // callback.
        String requestUrl = ApiUrls.EVALUATE_SUBMIT_URL;
        String token = preferences.getString("token", null);
        // The token is null when none has been saved, and it is passed through unchanged.
        BaseHttpClient.httpPostAsync(requestUrl, token, param, new EvaluateSubmitCallback(this));
    }

    /**
     * 展示网络请求Dailog
     */
    final void showLoading() {
        // Reuses the existing dialog if there is one, so repeated calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "提交中...");
        }
        progressDialog.show();
    }

    /**
     * 隐藏网络请求dailog
     */
    final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared after dismissing so that the next showLoading builds a new dialog.
            progressDialog = null;
        }
    }
}
