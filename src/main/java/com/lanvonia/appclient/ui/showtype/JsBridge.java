package com.lanvonia.appclient.ui.showtype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * js的java桥接类，页面通过 "jsObj" 调用
 */
public class JsBridge {
    final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打开发需求页面。参数为 JSON，可含 actCode、catId、prodCode、prodId、spId、phoneNo、saleCode。
     * Missing or empty fields stay out of the extras. prodId, catId and spId must be decimal
     * integers.
     */
    @JavascriptInterface
    public void goDartPage(String jsonString) {
        JSONObject params;
        try {
            params = JSON.parseObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (params == null) {
            return;
        }
        String activityCode = params.getString("actCode");
        String categoryId = params.getString("catId");
        String prodCode = params.getString("prodCode");
        String prodId = params.getString("prodId");
        String spId = params.getString("spId");
        String phoneNo = params.getString("phoneNo");
        String saleCode = params.getString("saleCode");

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(prodId)) {
            bundle.putInt("prodId", Integer.valueOf(prodId));
        }
        if (!TextUtils.isEmpty(prodCode)) {
            bundle.putString("prodCode", prodCode);
        }
        if (!TextUtils.isEmpty(activityCode)) {
            bundle.putString("activityCode", activityCode);
        }
        // catId travels inside a Category, as the release page reads it.
        if (!TextUtils.isEmpty(categoryId)) {
            Category category = new Category();
            category.setProdCategoryId(Integer.valueOf(categoryId));
            bundle.putParcelable("category", category);
        }
        if (!TextUtils.isEmpty(spId)) {
            bundle.putInt("spId", Integer.valueOf(spId));
        }
        if (!TextUtils.isEmpty(phoneNo)) {
            bundle.putString("phone", phoneNo);
        }
        if (!TextUtils.isEmpty(saleCode)) {
            bundle.putString("saleCode", saleCode);
        }
        Intent intent = new Intent(activity, FragmentFactory.get(ReleaseNeedActivity.class));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
