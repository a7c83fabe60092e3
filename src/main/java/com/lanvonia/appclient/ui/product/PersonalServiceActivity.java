/*
 * Shows a product's personalization options in a list, takes a service fee input, and assembles
 * the chosen options into an order object. initBoot sets the toolbar and opens a loading dialog
 * with a count of 3. initData reads the product id and two parcelables from the launching intent,
 * attaches the adapter and starts an async product-info request answered by
 * PersonalServiceInfoCallback. viewDidLoad wires the scheme button and fee watcher; these are
 * separate listener classes that each hold this activity. onResume and the back and home hooks
 * write an action log entry tagged with the product id.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.adapter.PersonalServiceAdapter;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.MoreService;
import com.lanvonia.appclient.ui.product.model.PersonalInfo;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.product.model.Target;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.CollectionUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_personal_service)
public class PersonalServiceActivity extends BaseActivity {
    /**
     * Read from the "prodId" extra with a default of 0. It is sent in the info request and written
     * into every action log entry.
     */
    int prodId;
    Category category;
    CategoryProductListResponse categoryProduct;
    @ViewById(R.id.et_service_fee)
    EditText serviceFeeInput;
    @ViewById(R.id.lv_personal_service)
    ListView personalServiceList;
    @ViewById(R.id.btn_scheme)
    FButton schemeButton;
    private final int limit = 6;
    PersonalServiceAdapter adapter;
    /**
     * The source for buildSelectedInfo. It must be non-null when that method runs, because its id
     * and code are read before anything else.
     */
    ProductInfoResponse productInfo;
    LoadingDialog loadingDialog;

    /**
     * Created while the object is constructed and holds this activity. It is handed to the toolbar
     * in initBoot.
     */
    private View.OnClickListener backClickListener = new PersonalServiceBackClickListener(
            this);

    @Override
    public String getName() {
        return "个性化服务";
    }

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        setupToolbar(0,
                "个性化服务", backClickListener);
        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCount(3);
        loadingDialog.show();
    }

    @Override
    public void initData(Intent activityIntent) {
        // A missing extra yields 0, which is still sent as "0" in the info request.
        prodId = activityIntent.getIntExtra("prodId", 0);
        category = activityIntent.getParcelableExtra("category");
        categoryProduct = activityIntent
                .getParcelableExtra("categoryProduct");
        adapter = new PersonalServiceAdapter(this);
        // The list must already be bound, since personalServiceList is dereferenced here. The
        // adapter is attached before getProductInfo starts the request.
        personalServiceList.setAdapter(adapter);
        getProductInfo();
    }

    public void initEvent() {
        schemeButton
                .setOnClickListener(new PersonalServiceReleaseClickListener(this));
        serviceFeeInput.addTextChangedListener(feeTextWatcher);
    }

    /**
     * Assigned during construction, so it already exists when initEvent registers it on the fee
     * input.
     */
    TextWatcher feeTextWatcher = new PersonalServiceFeeTextWatcher(this);

    /**
     * Returns a new ProductInfoResponse holding only prodId, prodCode and a fresh PersonalInfo.
     * Both result lists are attached to target while still empty and filled in place afterwards,
     * so order sees every item added by the loops.
     */
    final ProductInfoResponse buildSelectedInfo() {
        PersonalInfo target = new PersonalInfo();
        List<Target> has = new ArrayList<>();
        List<MoreService> more = new ArrayList<>();
        target.setTarget(has);
        target.setMoreService(more);

        ProductInfoResponse order = new ProductInfoResponse();
        order.setProdId(productInfo.getProdId());
        order.setProdCode(productInfo.getProdCode());
        order.setPersonalInfo(target);

        if (productInfo != null) {
            PersonalInfo personalInfo = productInfo.getPersonalInfo();
            if (personalInfo != null) {
                List<Target> source = personalInfo.getTarget();
                if (!CollectionUtils.isEmpty(source)) {
                    for (int i = 0; i < source.size(); i++) {
                        Target temp = source.get(i);
                        String select = temp.getSelectValue();
                        String selectText = temp.getTargetDesp();

                        // A target is dropped only when both its selected value and its
                        // description are empty. Example: (select "A", desp null) is kept, and
                        // (null, "") is skipped.
                        if (TextUtils.isEmpty(selectText) && TextUtils.isEmpty(select)) {
                            continue;
                        }
                        Target t = new Target();
                        t.setTargetNo(temp.getTargetNo());
                        t.setTargetName(temp.getTargetName());
                        // The source's selectValue is written into the copy's targetValue field,
                        // so the copy carries the user's choice rather than the original target
                        // value.
                        t.setTargetValue(select);
                        t.setTargetMode(temp.getTargetMode());
                        t.setTargetDesp(selectText);
                        has.add(t);
                    }
                }
                List<MoreService> src = personalInfo.getMoreService();
                if (!CollectionUtils.isEmpty(src)) {
                    for (MoreService element : src) {
                        // Selected services are added as the same objects, not copies, so later
                        // changes to them show up in the order.
                        if (element.getIsSelect()) {
                            more.add(element);
                        }
                    }
                }

            }
        }
        return order;
    }

    public void getProductInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        // prodId is sent as a String built by concatenation, for example 0 becomes "0".
        params.put("prodId", prodId + "");
        // Returns at once. The response is handled by PersonalServiceInfoCallback, which receives
        // this activity.
        BaseHttpClient.httpGetAsync(ApiUrls.GET_PRODUCT_INFO,
                params, new PersonalServiceInfoCallback(this));
    }

    @Override
    protected void onResume() {
        // Logged before super.onResume on every resume, so returning from another screen records
        // another show action.
        DBLogDao.getInstance().saveActionInfo("product_detail", 1,
                "action_for_show", "proId:" + prodId);
        super.onResume();
    }

    @Override
    public void backKeyPressed() {
        // Only writes the log entry; this override does nothing else on a back press.
        DBLogDao.getInstance().saveActionInfo("product_detail", 1,
                "action_for_back", "proId:" + prodId);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("product_detail", 1,
                "action_for_home", "proId:" + prodId);
    }

    // ASCII characters count as half a character, all others as one
    final long calcTextLength(CharSequence c) {
        // Characters 1 to 126 add 0.5 and every other char adds 1, including 0 and 127. A
        // surrogate pair is two chars and adds 2. Example: "ab中" gives 0.5 + 0.5 + 1 = 2, and
        // "abc" gives 1.5, which Math.round turns into 2.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
