/*
 * Keeps the draft of one order in a process-wide singleton so it can be submitted after the user
 * logs in. Screens store the draft with setDarkData, or a push payload with setBundle. Both set
 * loginType, which loginSuccessHandle reads to choose the account-binding screen, submission
 * through dark, or the page for the push message. dark sends one of three asynchronous requests,
 * each showing a progress dialog. The response callbacks read productInfo, productId, categoryId,
 * audioFiles and preferences back from this instance, so those fields must still hold the same
 * draft when the response arrives.
 */
package com.lanvonia.appclient.submit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.ui.order.OrderActivity;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.ui.tool.account.AccountActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseIndexActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIndexActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.ui.tool.keyword.KeywordRankingActivity;
import com.mirror.android.common.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManager {

    private OrderManager() {
    }

    ;

    private static OrderManager instance;

    /**
     * Creates the single instance on first call; every caller then shares one draft, so a later
     * setDarkData replaces any order stored before.
     */
    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    /**
     * Contact number, sent as mobile in all three order requests.
     */
    private String mobile;
    /**
     * Supplies spId and labelAmount for the promotion order only, which needs it non-null.
     */
    private CategoryServiceProviderRes serviceProvider;
    private String extraInfo;
    /**
     * Free-text requirement, sent as otherRequire in the product orders and as userRequest in the
     * need release.
     */
    private String otherRequire;
    /**
     * Package-private because the callbacks read it; ReleaseNeedCallback passes it on as the
     * prodId extra.
     */
    int productId;
    /**
     * Read by every callback; a non-zero value is forwarded as the categoryId extra of the success
     * screen.
     */
    int categoryId;
    /**
     * Used only by the need-release request; the promotion order takes its spId from
     * serviceProvider instead.
     */
    private int spId;
    /**
     * Sent only with the service order.
     */
    private double serviceFee;
    /**
     * Null selects the need-release path in dark; otherwise its product code picks the order type,
     * and two callbacks parse its prodId as an int.
     */
    ProductInfoResponse productInfo;
    /**
     * Uploaded after a successful submission; null or empty skips the upload.
     */
    List<File> audioFiles;
    /**
     * Read by handlePushMessage; null makes that step open nothing.
     */
    private Bundle pushBundle;
    private int loginType;// 1 登录后提交订单, 2 登录后检查百度账号绑定
    /**
     * Shared with the callbacks, which check its islogin flag to decide whether to close the
     * need-release screen.
     */
    PreferenceHelper preferences = PreferenceHelper.getInstance();
    /**
     * Optional code, like saleCode below; a null or empty value is sent as an empty string, so
     * each order request carries both keys.
     */
    private String activityCode;
    // 销售码
    private String saleCode;

    /**
     * Replaces every draft field and sets loginType to 1, so the next loginSuccessHandle submits
     * the draft through dark; pushBundle is left as it was.
     */
    public void setDarkData(String mobile, ProductInfoResponse productInfo, CategoryServiceProviderRes serviceProvider, String otherRequire, int categoryId, int productId, int spId, double serviceFee, String extraInfo, List<File> audioFiles, String activityCode, String saleCode) {
        this.loginType = 1;
        this.mobile = mobile;
        this.productInfo = productInfo;
        this.serviceProvider = serviceProvider;
        this.otherRequire = otherRequire;
        this.categoryId = categoryId;
        this.productId = productId;
        this.spId = spId;
        this.serviceFee = serviceFee;
        this.extraInfo = extraInfo;
        this.audioFiles = audioFiles;
        this.activityCode = activityCode;
        this.saleCode = saleCode;
    }


    /**
     * Stores a push payload and the route for loginSuccessHandle: 2 checks the account binding
     * first, 1 submits the stored draft, and any other value opens the page for the push message.
     */
    public void setBundle(Bundle bundle, int type) {
        this.pushBundle = bundle;
        this.loginType = type;
    }

    /**
     * Runs the shared steps first on every route, posting a PlainModel event and finishing four
     * tool screens, then branches on loginType.
     */
    public void loginSuccessHandle(Context context) {
        EventBus.getDefault().post(new PlainModel()); //发射事件
        AppContext.getAppManager().finishActivity(FragmentFactory.get(AccountActivity.class));
        AppContext.getAppManager().finishActivity(FragmentFactory.get(AnalyseReportActivity.class));
        AppContext.getAppManager().finishActivity(FragmentFactory.get(ExaminationReportActivity.class));
        AppContext.getAppManager().finishActivity(FragmentFactory.get(KeywordRankingActivity.class));
        // The stored username matters only for loginType 2: with loginType 2 and a non-empty name,
        // the last branch runs, so the push message is handled instead of opening the binding
        // screen.
        String bdUname = PreferenceHelper.getInstance().getString("baidu_username", null);
        if (loginType == 2 && StringUtils.isEmpty(bdUname)) {
            // The login screen is closed before the binding screen opens; the dark branch leaves
            // it open.
            AppContext.getAppManager().finishActivity(FragmentFactory.get(LoginActivity.class));
            context.startActivity(new Intent(context, FragmentFactory.get(BoundBaiduAccountActivity.class)));
        } else if (loginType == 1) {
            dark(context);
        } else {
            AppContext.getAppManager().finishActivity(FragmentFactory.get(LoginActivity.class));
            // Also reached when loginType is neither 1 nor 2.
            handlePushMessage(context);
        }

    }

    /**
     * With productInfo set, code P001 sends a promotion order, C001 a service order, and any other
     * code sends nothing and shows no dialog; without productInfo the draft is packed as a need
     * release.
     */
    public void dark(Context context) {
        if (this.productInfo != null) {
            if ("P001".equals(this.productInfo.getProdCode())) {
                submitPromotionOrder(context);
            } else if ("C001".equals(this.productInfo.getProdCode())) {
                submitServiceOrder(context);
            }
        } else {
            // Every id in this map is sent as a string, with 0 standing for an unset value.
            Map<String, Object> map = new HashMap<>();
            if (!StringUtils.isEmpty(activityCode)) {
                map.put("activityCode", activityCode);
            } else {
                map.put("activityCode", "");
            }
            if (TextUtils.isEmpty(saleCode)) {
                map.put("saleCode", "");
            } else {
                map.put("saleCode", saleCode);
            }
            map.put("userRequest", otherRequire);
            map.put("mobile", mobile);
            map.put("deviceToken", DeviceInfo.getDeviceId());
            // A product id wins over the category: productId 5 with categoryId 12 sends productId
            // 5 and prodCategoryId 0, while productId 0 with categoryId 12 sends 0 and 12.
            if (productId != 0) {
                map.put("productId", "" + productId);
                map.put("prodCategoryId", "0");
            } else {
                map.put("productId", "0");
                if (categoryId != 0) {
                    map.put("prodCategoryId", "" + categoryId);
                } else {
                    map.put("prodCategoryId", "0");
                }
            }
            if (spId != 0) {
                map.put("spId", "" + spId);
            } else {
                map.put("spId", "0");
            }
            RelesaeNeed(context, map);
        }
    }

    /**
     * Builds the dialog without showing it; callers show it and hand it to the callback, which
     * dismisses it on either outcome. Touches outside it do not close it.
     */
    private Dialog createProgressDialog(Context context, String text) {
        Dialog progressDialog = new Dialog(context, R.style.dialog);
        progressDialog.setContentView(R.layout.progressbar_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        Window window = progressDialog.getWindow();
        // 设置window属性
        LayoutParams lp = window.getAttributes();
        // Sixty percent of the screen width, truncated: a 1080-pixel screen gives 648.
        lp.width = (int) (DisplayUtil.getScreenWidth(context) * 0.6);
        // 得到加载的view
        TextView tvLoad = (TextView) progressDialog.findViewById(R.id.tvLoad);
        tvLoad.setText(text);
        return progressDialog;
    }

    /**
     * Posts the promotion order as a map; productInfo and serviceProvider must be non-null because
     * several fields come from them.
     */
    private void submitPromotionOrder(Context context) {
        String token;
        // A logged-in user's stored token takes precedence, otherwise the session token is used;
        // all four request methods choose the token this way.
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("prodId", productInfo.getProdId());
        params.put("promotionFeeOfYear", productInfo.getPopularizeCost());
        params.put("promotionPeriod", productInfo.getServiceCycle());
        params.put("spId", serviceProvider.getSpId());
        params.put("mobile", mobile);
        params.put("otherRequire", otherRequire);
        params.put("labelAmount", serviceProvider.getLabelPrice());
        if (TextUtils.isEmpty(activityCode)) {
            params.put("activityCode", "");
        } else {
            params.put("activityCode", activityCode);
        }
        if (TextUtils.isEmpty(saleCode)) {
            params.put("saleCode", "");
        } else {
            params.put("saleCode", saleCode);
        }
        Dialog progressDialog = createProgressDialog(context, "正在提交订单...");
        progressDialog.show();
        // The callback keeps this manager, the dialog and the context, and on success reads
        // audioFiles and productInfo from here.
        BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_PROMOTION_ORDER, token, params, new OrderSubmitCallback(this, progressDialog, context));
    }

    /**
     * Posts the service order; unlike the other requests, its parameters are serialized to a JSON
     * string with fastjson before sending.
     */
    private void submitServiceOrder(Context context) {
        String token;
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deviceToken", DeviceInfo.getDeviceId());
        params.put("prodId", productInfo.getProdId());
        params.put("personalInfo", productInfo.getPersonalInfo());
        params.put("serviceFee", serviceFee);
        params.put("mobile", mobile);
        params.put("otherRequire", otherRequire);
        if (!StringUtils.isEmpty(activityCode)) {
            params.put("activityCode", activityCode);
        } else {
            params.put("activityCode", "");
        }
        if (TextUtils.isEmpty(saleCode)) {
            params.put("saleCode", "");
        } else {
            params.put("saleCode", saleCode);
        }
        String paramsJson = JSON.toJSONString(params);
        Dialog progressDialog = createProgressDialog(context, "正在提交订单...");
        progressDialog.show();
        BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_SERVICE_ORDER, token, paramsJson, new ServiceOrderSubmitCallback(this, progressDialog, context));
    }

    /**
     * Called by each callback once the server has returned an order id; sends that id with the
     * files as audio/amr, and AudioUploadCallback, whose handlers are empty, receives the
     * response.
     */
    void uploadAudio(List<File> audioFiles, String orderId) {
        String token;
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        BaseHttpClient.httpPostFilesAsync(ApiUrls.UPLOAD_ORDER_AUDIO, token, params, audioFiles, "audio/amr", new AudioUploadCallback(this));
    }

    /**
     * Posts an already built need-release map. When reached from dark, productInfo is null, which
     * is why ReleaseNeedCallback reads productId instead.
     */
    public void RelesaeNeed(Context context, Map<String, Object> params) {
        String token;
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        Dialog progressDialog = createProgressDialog(context, "正在提交订单...");
        progressDialog.show();
        BaseHttpClient.httpPostAsync(ApiUrls.RELEASE_NEED, token, params, new ReleaseNeedCallback(this, progressDialog, context));
    }

    /**
     * 根据推送消息类型打开对应页面
     *
     * @param context
     */
    private void handlePushMessage(Context context) {
        // A null bundle, a missing message_type or an unlisted type opens nothing.
        if (null != pushBundle) {
            String orderType = pushBundle.getString("message_type");
            if (!TextUtils.isEmpty(orderType)) {
                switch (orderType) {
                    case "oms_task":
                        Intent intent = new Intent(context, FragmentFactory.get(ServiceProviderDetailsActivity.class));
                        // extras must hold a JSON object; its spId member is passed on as a String
                        // extra.
                        String info = pushBundle.getString("extras");
                        JSONObject jsonObj = JSONObject.parseObject(info);
                        intent.putExtra("spId", (String) jsonObj.get("spId"));
                        context.startActivity(intent);
                        break;
                    case "order_status":
                        context.startActivity(new Intent(context, FragmentFactory.get(OrderActivity.class)));
                        break;
                    case "app_notct":
                        context.startActivity(new Intent(context, FragmentFactory.get(ExaminationIndexActivity.class)));
                        break;
                    case "app_notpeer":
                        context.startActivity(new Intent(context, FragmentFactory.get(AnalyseIndexActivity.class)));
                        break;
                    case "heresult":
                        context.startActivity(new Intent(context, FragmentFactory.get(ExaminationReportActivity.class)));
                        break;
                    case "peer_report":
                        context.startActivity(new Intent(context, FragmentFactory.get(AnalyseReportActivity.class)));
                        break;
                }
            }
        }
    }
}
