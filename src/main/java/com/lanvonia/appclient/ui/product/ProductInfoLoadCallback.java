/*
 * Stores the loaded product info on the activity and shows its name with a fixed introduction
 * text. It notifies the loading dialog whether the call succeeds or fails.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;

class ProductInfoLoadCallback extends JsonResponseCallback<ProductInfoResponse> {

    final TrusteeshipServiceActivity activity;

    ProductInfoLoadCallback(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(ProductInfoResponse productInfoResponse) {
        if (productInfoResponse != null) {
            // Kept for the change-provider and release click handlers, which write the slider
            // picks into it before passing it on.
            activity.productInfo = productInfoResponse;
            activity.productNameView.setText(productInfoResponse.getProdName());
            activity.productIntroView.setText("最省心的SEM托管服务，将SEM服务委托给服务商办理及优化，回家坐等客户量，奏是这么任性");
        }
        activity.loadingDialog.notifyFinish();
    }

    @Override public void onFailure(String message) {
        activity.showMessage(message);
        activity.loadingDialog.notifyFinish();
    }
}
