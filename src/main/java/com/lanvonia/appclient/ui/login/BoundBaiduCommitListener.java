/*
 * Logs the commit action on every click, then reads the username and password fields and submits
 * them only when both are non-empty, prompting for the username first and then for the password.
 */
package com.lanvonia.appclient.ui.login;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

import java.util.HashMap;
import java.util.Map;

class BoundBaiduCommitListener implements View.OnClickListener {

	final BoundBaiduAccountActivity activity;
	
	BoundBaiduCommitListener(BoundBaiduAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//DBLogDao记录行为信息
		DBLogDao.getInstance().saveActionInfo("bind_baidu", 2, "action_name_commit", null);

		String baiduUserName = activity.usernameEdit.getText().toString();
		String password = activity.passwordEdit.getText().toString();
		if (!TextUtils.isEmpty(baiduUserName)) {
			if (!TextUtils.isEmpty(password)) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("baiduUserName", baiduUserName);
				// The password goes out as Base64 of its default-charset bytes; flag 0 is
				// Base64.DEFAULT, which wraps long output and ends it with a newline.
				params.put("password", new String(Base64.encode(password.getBytes(), 0)));
				activity.submitBaiduAccount(params);
			} else {
				activity.showMessage("请输入密码！");
			}
		} else {
			activity.showMessage("请输入用户名！");
		}
	}

}
