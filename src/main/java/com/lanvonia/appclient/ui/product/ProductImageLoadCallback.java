/*
 * Shows the service flow picture once its path arrives. In either outcome it tells the activity's
 * loading dialog that this request has finished.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.FlowPicResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class ProductImageLoadCallback extends JsonResponseCallback<FlowPicResponse> {

    final TrusteeshipServiceActivity activity;

    ProductImageLoadCallback(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(FlowPicResponse response) {
        if (response != null) {
            // The response holds a relative path, which is joined to the fixed image URL prefix.
            String flowPicUrl = ApiUrls.IMAGE_URL_PREFIX + response.getFlowPicUrl();
            // An empty URI and a failed download both show the default picture.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.load_pic_default)
                    .showImageOnFail(R.drawable.load_pic_default).build();
            ImageLoader.getInstance()
                    .displayImage(flowPicUrl, activity.serviceFlowView, options);
        }
        // Called on null responses too, so the dialog is notified even when no picture is shown.
        activity.loadingDialog.notifyFinish();
    }

    @Override public void onFailure(String message) {
        activity.showMessage(message);
        activity.loadingDialog.notifyFinish();
    }

}
