/*
 * Finishes a feedback submission for the tool fragment. Both outcomes close the progress dialog.
 * Success also clears the demand input and shows a confirmation, and failure shows the message it
 * was given.
 */
package com.lanvonia.appclient.ui.tool;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.me.model.StatusResult;

class FeedbackSubmitCallback extends JsonResponseCallback<StatusResult> {

    final ToolFragment fragment;

    FeedbackSubmitCallback(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(StatusResult statusResult) {
        fragment.dismissProgressDialog();
        fragment.demandInput.setText("");
        fragment.showMessage("提交成功！");
    }

    @Override
    public void onFailure(String msg) {
        fragment.showMessage(msg);
        fragment.dismissProgressDialog();
    }
}
