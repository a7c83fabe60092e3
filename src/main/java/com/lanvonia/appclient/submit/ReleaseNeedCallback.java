/*
 * Handles the need-release response started by OrderManager.RelesaeNeed with the same steps as the
 * order callbacks. It differs in taking the prodId extra from orderManager.productId instead of
 * productInfo, which is null on the path from dark, and in starting the success screen in a new
 * task.
 */
package com.lanvonia.appclient.submit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.ui.market.ReleaseNeedSuccessActivity;
import com.lanvonia.appclient.ui.market.model.OrderResponse;
import com.lanvonia.appclient.ui.tool.account.AccountActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.mirror.android.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

class ReleaseNeedCallback extends JsonResponseCallback<OrderResponse> {

    final OrderManager orderManager;
    final Dialog progressDialog;
    final Context context;

    ReleaseNeedCallback(OrderManager orderManager, Dialog progressDialog, Context context) {
        this.orderManager = orderManager;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onSuccess(OrderResponse result) {
        progressDialog.dismiss();
        if (!orderManager.preferences.getBoolean("islogin", false)) {
            AppContext.getAppManager().finishActivity(FragmentFactory.get(ReleaseNeedActivity.class));
        }
        // The returned order id ties the uploaded audio to this need; null or empty audioFiles
        // skip the upload.
        if (!CollectionUtils.isEmpty(orderManager.audioFiles)) {
            orderManager.uploadAudio(orderManager.audioFiles, result.getOrderId());
        }
        AppContext.getAppManager().finishActivity(FragmentFactory.get(AccountActivity.class));
        Intent intent = new Intent(context, FragmentFactory.get(ReleaseNeedSuccessActivity.class));
        // Passes the int productId as it stands, so a need filed by category sends prodId 0.
        intent.putExtra("prodId", orderManager.productId);
        if (orderManager.categoryId != 0) {
            intent.putExtra("categoryId", orderManager.categoryId);
        }
        // Starting an activity from a context that is not an Activity requires this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        EventBus.getDefault().post(new BlankModel());
    }

    @Override
    public void onFailure(String errorInfo) {
        // Only the dialog and the account screen are closed; the draft stays stored in
        // OrderManager.
        progressDialog.dismiss();
        AppContext.getAppManager().finishActivity(FragmentFactory.get(AccountActivity.class));
    }
}
