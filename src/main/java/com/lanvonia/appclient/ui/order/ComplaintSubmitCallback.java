/*
 * Ends a complaint submission: the loading indicator is cleared first on every outcome, then error
 * code 0 shows a success message and closes the screen, while any other code or a transport
 * failure only shows a message.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;

class ComplaintSubmitCallback extends JsonResponseCallback<ErrorInfo> {
    final ComplaintActivity activity;

    ComplaintSubmitCallback(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ErrorInfo response) {
        activity.hideLoading();
        if (response.getErrorCode() == 0) {
            activity.showMessage("提交成功");
            activity.finish();
        } else {
            activity.showMessage("提交失败，请重试！");
        }
    }

    @Override
    public void onFailure(String error) {
        activity.hideLoading();
        // The transport error text is shown exactly as received, and the screen stays open for
        // another try.
        activity.showMessage(error);
    }
}
