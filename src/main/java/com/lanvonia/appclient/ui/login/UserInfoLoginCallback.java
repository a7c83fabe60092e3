/*
 * Drives the quick-login screen through a login made with WeChat profile data. onStart shows the
 * logging layout in place of the button. onSuccess logs the nickname and, given a non-null result,
 * may start the notification service, stores the nickname and head image URL in preferences and
 * calls OrderManager. onFailure restores the button and shows the error.
 */
package com.lanvonia.appclient.ui.login;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.service.NotificationBarService;
import com.lanvonia.appclient.submit.OrderManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.ui.login.model.WeChatAuthResult;
import com.lanvonia.appclient.util.PrefsManager;

/**
 * 完善用户信息完成，登陆回调
 */
class UserInfoLoginCallback implements ResponseCallback {

    final QuickLoginFragment fragment;
    final WeChatAuthResult userInfo;

    UserInfoLoginCallback(QuickLoginFragment aFragment, WeChatAuthResult aUserInfo) {
        fragment = aFragment;
        userInfo = aUserInfo;
    }

    @Override
    public void onStart() {
        fragment.loginButton.setVisibility(View.INVISIBLE);
        fragment.loggingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object o) {
        // This runs before the null check, so a null result is still logged as a success, under
        // the same action name as FastLoginCallback but with the nickname in place of a user name.
        DBLogDao.getInstance().saveActionInfo("fast_login"
                , 2, "action_for_fastlogin_login_success", "user:" + userInfo.getNickname());

        if (o != null) {
            // 判断开关是否打开，如果打开则启动创建通知服务
            if (PrefsManager.getInstance().getBoolean("notification_switch_state", true)) {
                fragment.getActivity().startService(
                        new Intent(fragment.getActivity(),
                                NotificationBarService.class));
            }
            // The profile values are saved only after a non-null result, and before OrderManager's
            // handling is called.
            PrefsManager.getInstance().putString("nickname", userInfo.getNickname());
            PrefsManager.getInstance().putString("headimageurl", userInfo.getHeadimgurl());

            OrderManager.getInstance().loginSuccessHandle(fragment.getContext());
        }
    }

    @Override
    public void onFailure(String errorNo) {
        // Only this path brings the login button back; onSuccess leaves the logging layout
        // visible.
        fragment.loginButton.setVisibility(View.VISIBLE);
        fragment.loggingLayout.setVisibility(View.INVISIBLE);
        fragment.showMessage(errorNo);
    }
}
