/*
 * Handles the service order response started by OrderManager.submitServiceOrder with the same
 * steps as OrderSubmitCallback: dismiss the dialog, close the need-release screen for guests,
 * upload audio against the returned order id, close the account screen, open the success screen
 * and post a BlankModel event.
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
import com.lanvonia.appclient.ui.order.model.OrderIdResponse;
import com.lanvonia.appclient.ui.tool.account.AccountActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.mirror.android.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

class ServiceOrderSubmitCallback extends JsonResponseCallback<OrderIdResponse> {

    final OrderManager orderManager;
    final Dialog progressDialog;
    final Context context;

    ServiceOrderSubmitCallback(OrderManager orderManager, Dialog progressDialog, Context context) {
        this.orderManager = orderManager;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onSuccess(OrderIdResponse result) {
        progressDialog.dismiss();
        // Guests, whose islogin flag is false, also lose the need-release screen.
        if (!orderManager.preferences.getBoolean("islogin", false)) {
            AppContext.getAppManager().finishActivity(FragmentFactory.get(ReleaseNeedActivity.class));
        }
        if (!CollectionUtils.isEmpty(orderManager.audioFiles)) {
            orderManager.uploadAudio(orderManager.audioFiles, result.getOrderId());
        }
        AppContext.getAppManager().finishActivity(FragmentFactory.get(AccountActivity.class));
        Intent intent = new Intent(context, FragmentFactory.get(ReleaseNeedSuccessActivity.class));
        // Parses productInfo's prodId, so productInfo must still be set and its id a decimal
        // integer string.
        intent.putExtra("prodId", Integer.parseInt(orderManager.productInfo.getProdId()));
        // categoryId 0 adds no extra, so the success screen then gets only prodId.
        if (orderManager.categoryId != 0) {
            intent.putExtra("categoryId", orderManager.categoryId);
        }
        context.startActivity(intent);
        // The event is posted after startActivity has been called for the success screen.
        EventBus.getDefault().post(new BlankModel());
    }

    @Override
    public void onFailure(String errorInfo) {
        progressDialog.dismiss();
        AppContext.getAppManager().finishActivity(FragmentFactory.get(AccountActivity.class));
    }
}
