/*
 * Registration screen where the user enters a phone number, requests a verification code, sets a
 * password, accepts the service terms and submits. Click listeners in this package read the bound
 * views and write phone, authCode and password into the package-private fields. Replies from
 * BaseHttpClient come back through showMessage, the progress methods and submitLogin. After a
 * successful registration the activity logs in with the same phone and password, and a single
 * progress dialog field is shared between the submit and login stages.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.submit.OrderManager;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.FButton;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/***
 * 注册页面
 */
@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    /** 手机号编辑框 */
    @ViewById(R.id.et_register_phone)
    EditText phoneEdit;

    /** 验证码编辑框 */
    @ViewById(R.id.et_register_authcode)
    EditText authCodeEdit;

    /** 获取验证码按钮 */
    @ViewById(R.id.btn_register_authcode)
    Button authCodeButton;

    /** 密码编辑框 */
    @ViewById(R.id.et_register_password)
    EditText passwordEdit;

    /** 注册按钮 */
    @ViewById(R.id.btn_register_submit)
    FButton submitButton;

    /** 网络服务协议 */
    @ViewById(R.id.tv_service_protocol)
    TextView protocolTextView;

    /** 网络服务协议选择框 */
    @ViewById(R.id.cb_register_protocol)
    CheckBox protocolCheckBox;

    /** 用户输入的手机号码 */
    String phone;

    /** 验证码 */
    String authCode;

    /** 密码 */
    String password;

    /**
     * Created lazily by the show methods and set back to null on dismiss, so the next show call
     * builds a dialog with its own text.
     */
    private Dialog progressDialog;

    /** 返回的点击事件 */
    private View.OnClickListener backClickListener = new RegisterBackClickListener(this);

    /** 供同包的点击监听调用私有的密码校验 */
    static boolean checkPassword(RegisterActivity activity, String password) {
        return activity.validatePassword(password);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lanvonia.appclient.ui.BaseActivity#viewDidLoad()
     */
    @Override
    @AfterViews
    protected void viewDidLoad() {
        // Listeners are attached last, after initData has put the checkbox and submit button into
        // their starting state.
        super.viewDidLoad();
        initBoot();
        initData(getIntent());
        initEvent();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lanvonia.appclient.ui.BaseActivity#initBoot()
     */
    @Override
    public void initBoot() {
        // The toolbar's back arrow uses backClickListener, which logs a back action and then
        // finishes the activity.
        setupToolbar(0, "注册", backClickListener);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.lanvonia.appclient.ui.BaseActivity#initData(android.content.Intent)
     */
    @Override
    public void initData(Intent intent) {
        // The screen starts with the terms accepted, so the submit button begins enabled and in
        // the same color AgreementCheckClickListener gives the checked state.
        protocolCheckBox.setChecked(true);
        submitButton.setEnabled(true);
        submitButton.setButtonColor(Color.parseColor("#ffda44"));
    }

    /**
     * 初始化事件
     */
    public void initEvent() {

        /** 注册 */
        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));

        /** 选中状态改变的时候 */
        protocolCheckBox.setOnClickListener(new AgreementCheckClickListener(this));

        /** 网络服务协议的点击事件 */
        protocolTextView.setOnClickListener(new ServiceProtocolClickListener(this));

        /** 获取验证码 */
        authCodeButton.setOnClickListener(new AuthCodeClickListener(this));
    }

    /**
     * 提交验证码
     *
     * @param params 提交参数
     */
    public void submitAuthCodeContent(Map<String, Object> params) {
        // The reply goes to AuthCodeCallback, which reports only failures.
        BaseHttpClient.httpPostAsync(ApiUrls.GET_YANZHENGMA, params, new AuthCodeCallback(this));
    }

    /**
     * 提交注册内容
     *
     * @param params 参数
     */
    public void submitRegisterContent(Map<String, Object> params) {
        // The reply goes to RegisterCallback, which on success logs in with the stored phone and
        // password.
        BaseHttpClient.httpPostAsync(ApiUrls.REGISTER_URL, params, new RegisterCallback(this));
    }

    /**
     * 验证密码
     *
     * @param param 密码
     * @return 是否成功
     */
    private boolean validatePassword(String param) {
        // Callers pass EditText text, so param is never null here. The length must be 6 to 20
        // inclusive: 5 characters fail with the first message, 20 pass, and 21 fail with the
        // second.
        int passwArgLength = param.length();

        if (passwArgLength < 6) {
            showMessage("密码不能小于6位");
            return false;
        }
        if (passwArgLength > 20) {
            showMessage("密码不能多于20位");
            return false;
        }
        // Only the ordinary space character is rejected; tabs and other whitespace pass. Each
        // failure shows its own message and returns at the first problem found.
        for (int i = 0; i < passwArgLength; i++) {
            if (" ".equals(String.valueOf(param.charAt(i)))) {
                showMessage("密码不能包含空格");
                return false;
            }
        }
        return true;
    }

    /**
     * 登录账号
     */
    public void submitLogin(String username, String password) {
        // The anonymous callback runs order handling before RegisterSubmitCallback's own success
        // handling, and a null result skips both.
        new LoginManager().login(username, password, LoginManager.TYPE_PASSWORD, new RegisterSubmitCallback(this) {

            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    OrderManager.getInstance().loginSuccessHandle(RegisterActivity.this);
                    super.onSuccess(object);
                }
            }
        });
    }

    /**
     * An existing dialog is reused as is and keeps the text it was made with. That is why
     * RegisterCallback dismisses before calling showLoginProgress.
     */
    final void showSubmitProgress() {
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "提交中...");
        }
        progressDialog.show();
    }

    final void showLoginProgress() {
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "正在登陆，请稍候...");
        }
        progressDialog.show();
    }

    /**
     * Clearing the field lets the next show method build a fresh dialog with its own text; with no
     * dialog, this does nothing.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        // This runs on every resume, not only on first creation, so each return to the screen is
        // logged.
        DBLogDao.getInstance().saveActionInfo("register", 1,
                "action_for_show", null);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "注册";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lanvonia.appclient.ui.BaseActivity#backKeyPressed()
     */
    @Override
    public void backKeyPressed() {
        // Logs the same back action as the toolbar's back button, which RegisterBackClickListener
        // handles.
        DBLogDao.getInstance().saveActionInfo("register", 1,
                "action_for_back", null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lanvonia.appclient.ui.BaseActivity#homeKeyPressed()
     */
    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("register", 1,
                "action_for_home", null);
    }
}
