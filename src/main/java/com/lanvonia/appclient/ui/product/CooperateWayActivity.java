/*
 * Screen for binding an external account. The user enters an account name and password, and the
 * bind button posts both with the stored token once neither is empty. On success it shows a
 * message and finishes. On server code "102" it logs in again and, if that works, repeats the bind
 * by clicking the button in code; other failures show a message. The toolbar navigation listener
 * just finishes the screen.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.JsonAsyncCallback;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

@EActivity(R.layout.activity_cooperate_way)
public class CooperateWayActivity extends BaseActivity {

    /**
     * Assigned in initBoot; boundBaiduAccount reads the token from it, so initBoot must have run
     * before a bind.
     */
    private PreferenceHelper preferences;

    @ViewById(R.id.et_baidu_account)
    EditText accountEdit;
    @ViewById(R.id.et_baidu_account_password)
    EditText passwordEdit;
    @ViewById(R.id.fbtn_bound_now)
    FButton boundButton;

    /**
     * Toolbar navigation listener; leaves the screen without sending anything.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            defaultFinish();
        }
    };

    @Override
    public String getName() {
        return "合作在路上";
    }


    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();

        initEvent();
    }


    @Override
    public void initBoot() {
        setupToolbar(0, "合作在路上", clickListener);

        preferences = PreferenceHelper.getInstance();
    }

    @Override
    public void initData(Intent intent) {

    }

    public void initEvent() {
        boundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountEdit.getText().toString();
                String password = passwordEdit.getText().toString();

                // A request is sent only when check passes, so an empty field never reaches the
                // server.
                if (check(account, password)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("baiduUsername", account);
                    params.put("baiduPassword", password);

                    boundBaiduAccount(params);
                }
            }
        });
    }

    final boolean check(String account, String password) {
        // The account is checked first, so when both fields are empty only the account message
        // appears; the result is true only when both are non-empty.
        if (TextUtils.isEmpty(account)) {
            showMessage("账号不能为空");
        } else if (TextUtils.isEmpty(password)) {
            showMessage("密码不能为空");
        } else {
            return true;
        }

        return false;
    }

    public void boundBaiduAccount(Map<String, Object> params) {
        BaseHttpClient.httpPostAsync(ApiUrls.BIND_BAIDU_ACCOUNT, preferences.getString("token", null),
                params, new JsonAsyncCallback() {
                    @Override
                    public void onSuccess(String body, JSONObject jObject) {
                        boolean success = jObject.getBooleanValue("success");
                        if (success) {
                            showMessage("百度账号已绑定,请您耐心等待");
                            defaultFinish();
                        } else {
                            String code = jObject.getString("code");

                            // Code "102" starts a fresh login and, on success, resends the bind;
                            // any other failure shows the server's message.
                            if ("102".equals(code)) {
                                relogin();
                            } else {
                                showMessage(jObject.getString("message"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A transport failure shows a fixed message and leaves the screen open for
                        // another try.
                        showMessage("绑定百度账号请求失败");
                    }
                });
    }

    final void relogin() {
        // onStart does nothing; a failed login shows its message and the bind is not retried.
        new LoginManager().loginAgain(new ResponseCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                onLoginSuccess();
            }

            @Override
            public void onFailure(String message) {
                showMessage(message);
            }
        });
    }

    final void onLoginSuccess() {
        // performClick reruns the button's listener, so both fields are read again and sent with
        // the token stored by the new login.
        boundButton.performClick();
    }

}
