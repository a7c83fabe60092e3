/*
 * Handles the registration reply. On a non-null success it logs the phone, swaps the submit
 * progress for the login progress and logs in with the phone and password held by the activity. On
 * failure it hides the progress and shows the error.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.EmptyResult;

class RegisterCallback extends JsonResponseCallback<EmptyResult> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onSuccess(EmptyResult result) {
        if (result != null) {
            DBLogDao.getInstance().saveActionInfo("register", 2,
                    "action_for_register_success", "user:" + activity.phone);

            // Dismissing first clears the shared dialog field, so showLoginProgress builds a new
            // dialog with the login text instead of reusing the submit one.
            activity.dismissProgress();
            activity.showLoginProgress();
            // password here is the plain text from the edit field, not the Base64 form sent with
            // the registration.
            activity.submitLogin(activity.phone, activity.password);
        }
    }

    @Override
    public void onFailure(String errorNo) {
        activity.dismissProgress();
        activity.showMessage(errorNo);
    }
}
