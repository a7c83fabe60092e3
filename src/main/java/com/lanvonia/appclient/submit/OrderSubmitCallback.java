/*
 * Handles the promotion order response started by OrderManager.submitPromotionOrder. On success it
 * dismisses the dialog, starts the audio upload with the returned order id, closes the account
 * screen, opens the success screen and posts a BlankModel event; on failure it only dismisses the
 * dialog and closes the account screen.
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

class OrderSubmitCallback extends JsonResponseCallback<OrderIdResponse> {

    final OrderManager orderManager;
    final Dialog progressDialog;
    final Context context;

    OrderSubmitCallback(OrderManager orderManager, Dialog progressDialog, Context context) {
        this.orderManager = orderManager;
        this.progressDialog = progressDialog;
        this.context = context;
    }

    @Override
    public void onSuccess(OrderIdResponse result) {
        progressDialog.dismiss();
        // The need-release screen is closed only when no user is logged in.
        if (!orderManager.preferences.getBoolean("islogin", false)) {
            AppContext.getAppManager().finishActivity(FragmentFactory.get(ReleaseNeedActivity.class));
        }
        // Starts before the success screen opens; null or empty audioFiles skip it.
        if (!CollectionUtils.isEmpty(orderManager.audioFiles)) {
            orderManager.uploadAudio(orderManager.audioFiles, result.getOrderId());
        }
        AppContext.getAppManager().finishActivity(FragmentFactory.get(AccountActivity.class));
        Intent intent = new Intent(context, FragmentFactory.get(ReleaseNeedSuccessActivity.class));
        // prodId must be a decimal integer string, e.g. "42" gives 42; other text makes
        // Integer.parseInt throw NumberFormatException.
        intent.putExtra("prodId", Integer.parseInt(orderManager.productInfo.getProdId()));
        if (orderManager.categoryId != 0) {
            intent.putExtra("categoryId", orderManager.categoryId);
        }
        context.startActivity(intent);
        EventBus.getDefault().post(new BlankModel());
    }

    @Override
    public void onFailure(String errorInfo) {
        // The draft stays stored in OrderManager after a failure.
        progressDialog.dismiss();
        AppContext.getAppManager().finishActivity(FragmentFactory.get(AccountActivity.class));
    }
}
