/*
 * Stores a product info response on the activity. When the personal info has both a non-empty
 * target list and a non-empty more-service list, it passes both to the adapter. notifyFinish is
 * called once for each nested block that runs. Failure shows the message, clears the dialog's
 * count and then notifies it.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.product.model.MoreService;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.product.model.Target;

import java.util.List;

class PersonalServiceInfoCallback extends JsonResponseCallback<ProductInfoResponse> {
    private final PersonalServiceActivity activity;

    PersonalServiceInfoCallback(final PersonalServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductInfoResponse responseInfo) {
        if (responseInfo != null) {
            // The response is kept even when it has no personal info.
            activity.productInfo=responseInfo;
            if (responseInfo.getPersonalInfo() != null) {
                // Both lists must be non-null. If either one is empty, the adapter keeps its
                // earlier data.
                if (responseInfo.getPersonalInfo().getTarget().size() > 0 && responseInfo.getPersonalInfo().getMoreService().size() > 0) {
                    List<Target> targetList = responseInfo.getPersonalInfo().getTarget();
                    List<MoreService> moreServiceList = responseInfo.getPersonalInfo().getMoreService();

                    activity.adapter.setPersonalServiceList(targetList, moreServiceList);
                }
                ((PersonalServiceActivity) activity).loadingDialog.notifyFinish();
            }
            ((PersonalServiceActivity) activity).loadingDialog.notifyFinish();
        }
        ((PersonalServiceActivity) activity).loadingDialog.notifyFinish();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.showMessage(errorMessage);
        // clearCount runs only on failure, before the final notifyFinish.
        activity.loadingDialog.clearCount();
        activity.loadingDialog.notifyFinish();
    }
}
