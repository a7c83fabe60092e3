/*
 * Handles the response to submitting the contact order. Both outcomes first dismiss and null out
 * the activity's progress dialog. Success then hands the OrderIdResponse to onOrderCreated and
 * posts a BlankModel on the default EventBus. Failure instead shows the message it received.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.OrderIdResponse;

import de.greenrobot.event.EventBus;

class ContactWaySubmitCallback extends JsonResponseCallback<OrderIdResponse> {
    private final ContactWayActivity activity;

    ContactWaySubmitCallback(final ContactWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderIdResponse returnInfo) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            // Nulled so that a repeated callback does not dismiss the same dialog twice.
            activity.progressDialog = null;
        }
        activity.onOrderCreated(returnInfo);
        // Posted after the activity has processed the new order id.
        EventBus.getDefault().post(new BlankModel());
    }

    @Override
    public void onFailure(String errorMessage) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        activity.showMessage(errorMessage);
    }
}
