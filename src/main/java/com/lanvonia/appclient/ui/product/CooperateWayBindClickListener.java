/*
 * Reads the account name and password from the two fields. When activity.check accepts them, it
 * sends both to boundBaiduAccount, with the password Base64-encoded under the "password" key.
 */
package com.lanvonia.appclient.ui.product;

import android.util.Base64;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

class CooperateWayBindClickListener implements View.OnClickListener {
    private final CooperateWayActivity activity;

    CooperateWayBindClickListener(final CooperateWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String accountName = activity.accountEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        // If check rejects the input, no request is built.
        if (activity.check(accountName, password)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("baiduUserName", accountName);
            // getBytes uses the platform default charset. Base64.DEFAULT wraps long output and
            // ends it with a newline, which becomes part of the sent value.
            params.put("password", new String(Base64.encode(password.getBytes(), Base64.DEFAULT)));
            activity.boundBaiduAccount(params);
        }
    }
}
