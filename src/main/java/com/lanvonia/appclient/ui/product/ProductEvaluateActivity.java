/*
 * Shows all reviews of a product in a pull-to-refresh list loaded in windows of ten. initBoot sets
 * the toolbar and the first window, begin 0 and end 9. initData attaches ProductEvaluateAdapter,
 * reads the product id, shows a loading dialog and requests the first window with clearing on.
 * Responses go to EvaluateLoadCallback and refresh events go to ProductEvaluatePullListener.
 * resetAndReload, bindEvaluateItem and hideLoading are package-visible, within reach of those
 * helpers, and begin and end are package fields they share.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.sprovider.model.EvaluateItem;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.lanvonia.appclient.widget.swipemenulistview.SwipeMenuListView;
import com.mirror.android.common.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

@EActivity(R.layout.activity_product_evaluate)
public class ProductEvaluateActivity extends BaseActivity {

    @ViewById(R.id.slv_evaluate)
    SwipeMenuListView evaluateList;

    HolderAdapter<EvaluateItem> evaluateAdapter;
    private int prodId;
    /**
     * begin and end bound the requested window. end is always begin + 10 - 1, so begin 0 asks for
     * 0 to 9.
     */
    int begin;
    int end;
    private Dialog loadingDialog;

    @Override
    public String getName() {
        return "全部评价";
    }

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        initRefresh();

    }

    @Override
    public void initBoot() {
        setupToolbar(0, "全部评价", null);
        begin = 0;
        end = begin + 10 - 1;
    }

    @Override
    public void initData(Intent activityIntent) {
        // The adapter is set on evaluateList, which must already be bound, before prodId is read
        // and the first request is sent.
        evaluateAdapter = new ProductEvaluateAdapter(this, this, R.layout.adapter_product_evaluate);
        evaluateList.setAdapter(evaluateAdapter);
        prodId = activityIntent.getIntExtra("prodId", 0);
        showLoading();
        // true is passed to the callback as its clear flag for this first load.
        loadProductGoodEvaluate(true);

    }

    private void initRefresh() {
        evaluateList.setOnRefreshListener(new ProductEvaluatePullListener(this));

    }

    /**
     * Returns to the first window and reloads with clearing on. Unlike initData, it does not show
     * the loading dialog.
     */
    final void resetAndReload() {
        begin = 0;
        end = begin + 10 - 1;
        loadProductGoodEvaluate(true);
    }

    /**
     * Sends the current prodId, begin and end as they are, and does not move the window itself.
     * bClear is forwarded unchanged to EvaluateLoadCallback.
     */
    public void loadProductGoodEvaluate(boolean bClear) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("prodId", prodId);
        param.put("begin", begin);
        param.put("end", end);
        BaseHttpClient.httpGetAsync(ApiUrls.GET_PRODUCT_EVALUATE, param,
                new EvaluateLoadCallback(this, bClear));
    }

    /**
     * Fills one row. The reviewer name is passed through hidePartOfString, and the content is
     * prefixed with a label.
     */
    final void bindEvaluateItem(ViewHolder holder, com.lanvonia.appclient.ui.sprovider.model.EvaluateItem item) {
        holder.setText(R.id.tv_evaluator, StringUtils.hidePartOfString(item.getEvaluator()));
        holder.setText(R.id.tv_evaluate_time, item.getEvaluateTime());
        holder.setText(R.id.tv_rate_sp_name, item.getSpName());
        SpannableStringBuilder builder = new SpannableStringBuilder("用户评价：");
        ForegroundColorSpan gray = new ForegroundColorSpan(getResources().getColor(R.color.color_gray_text));
        // The gray span covers exactly the label's characters, from 0 to its length.
        builder.setSpan(gray, 0, "用户评价：".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(item.getEvaluateContent());
        ForegroundColorSpan black = new ForegroundColorSpan(getResources().getColor(R.color.color_black_text));
        // The black span runs from the end of the label to the end of the builder, so it covers
        // only the appended review content.
        builder.setSpan(black, "用户评价：".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.setText(R.id.tv_evaluate_content, builder);
        String type = item.getEvaluateLevel();
        // A switch on a String throws NullPointerException when the level is null, so every item
        // needs a non-null level.
        switch (type) {
            case "2":
                //good
                holder.setText(R.id.tv_evaluate, "好评");
                holder.setCompoundDrawablesWithIntrinsicBounds(R.id.tv_evaluate, getResources().getDrawable(
                        R.drawable.evaluate_good_icon), null, null, null);
                break;
            case "1":
                //general
                holder.setText(R.id.tv_evaluate, "中评");
                holder.setCompoundDrawablesWithIntrinsicBounds(R.id.tv_evaluate, getResources().getDrawable(
                        R.drawable.evaluate_general_icon), null, null, null);
                break;
            case "0":
                //bad
                holder.setText(R.id.tv_evaluate, "差评");
                holder.setCompoundDrawablesWithIntrinsicBounds(R.id.tv_evaluate, getResources().getDrawable(
                        R.drawable.evaluate_bad_icon), null, null, null);
                break;
            // Any other level sets neither the text nor the icon, so the view keeps whatever it
            // held before.
            default:
                break;
        }
    }

    private void showLoading() {
        // The dialog is created lazily. hideLoading clears the field, so the next showLoading
        // builds a fresh dialog.
        if (loadingDialog == null) {
            loadingDialog = createProgressBarDialog(this, "加载中...");
        }
        loadingDialog.show();
    }

    final void hideLoading() {
        if (loadingDialog != null) {
            // The dialog is dismissed and the field cleared, so a repeated call does nothing.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
