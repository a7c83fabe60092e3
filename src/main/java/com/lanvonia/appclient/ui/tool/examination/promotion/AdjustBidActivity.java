/*
 * Screen for changing one keyword's bid. It reads the index, a PromotionDetail and the page name
 * from the launching intent's extras, then shows the keyword, average rank and current bid. The
 * confirm button gets a listener built with this activity. submitBid sends the keyword id, price
 * and qitem as a GET with the session token, and AdjustBidCallback handles the reply.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_adjust_bid)
public class AdjustBidActivity extends BaseActivity {
    @ViewById(R.id.keyword_tv)
    TextView keywordText;

    @ViewById(R.id.avg_rank_tv)
    TextView avgRankText;

    @ViewById(R.id.current_bid_tv)
    TextView currentBidText;

    @ViewById(R.id.adjust_bid_et)
    EditText adjustBidEdit;

    @ViewById(R.id.confirm_btn)
    Button confirmButton;

    private PromotionDetail promotionDetail;

    /**
     * Passed through unchanged from the extras to the request as qitem.
     */
    private int qitem;

    String pageName;

    Dialog progressDialog;

    /**
     * Runs once the view fields are bound, so setupListeners can use confirmButton.
     */
    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        setupListeners();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "调价操作", null);
        progressDialog = createProgressBarDialog(this, "处理中...");
    }

    /**
     * Without extras nothing is read, and the fields keep their defaults.
     */
    @Override
    public void initData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            qitem = bundle.getInt("promotion_qitem");
            promotionDetail = bundle.getParcelable("promotion_qdatas");
            pageName = bundle.getString("page_name");
            keywordText.setText(promotionDetail.getKey2());
            avgRankText.setText(promotionDetail.getKey4());
            // The current bid comes from a different detail field depending on which list opened
            // this screen. For any other page name the text is left unset.
            if ("高消费危险词".equals(pageName)) {
                currentBidText.setText(promotionDetail.getKey8());
            } else if ("热门词排名差".equals(pageName)) {
                currentBidText.setText(promotionDetail.getKey5());
            }

        }
    }

    private void setupListeners() {
        confirmButton.setOnClickListener(new BidPriceClickListener(this));
    }

    /**
     * The price goes into the request as given, next to the keyword id taken from the detail read
     * in initData.
     */
    void submitBid(float bidPrice) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("keywordId", promotionDetail.getKey1());
        param.put("price", bidPrice);
        param.put("qitem", qitem);
        BaseHttpClient.httpGetAsync(ApiUrls.ADJUST_BID_URL, AppSession.getInstance().getToken(), param,
                new AdjustBidCallback(this));
    }

    @Override
    public String getName() {
        return "调价操作";
    }
}
