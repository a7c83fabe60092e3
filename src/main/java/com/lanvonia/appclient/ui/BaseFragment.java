/*
 * Gives every fragment Umeng page timing, launch helpers, a guarded toast and progress dialog
 * factories. It keeps the fragment on EventBus so onEventMainThread(PlainModel) can react to login
 * changes. registeredHere records whether this class did the registration, so onDestroy removes
 * only its own registration and leaves a subclass's to the subclass.
 */
package com.lanvonia.appclient.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.widget.CustomToast;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Base of every fragment. Each fragment calls initBoot and then initData itself, from its
 * @AfterViews method, once its views are bound.
 * <p/>
 * From its first onResume until onDestroy the fragment receives EventBus events in its
 * onEvent methods, also while another screen covers it. A fragment that registers itself
 * earlier (in onStart) keeps its own registration.
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Whether this class, not the subclass, registered the fragment on EventBus.
	 */
	private boolean registeredHere;

	/**
	 * 页面名称，用于统计
	 */
	public abstract String getName();

	/**
	 * 初始化
	 */
	public abstract void initBoot();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * 刷新页面。Subclasses reload their data here and call super first.
	 */
	public void refreshPage() {
	}

	/**
	 * 登录状态改变（如退出登录）时收到。Fragments that show login data refresh here.
	 */
	public void onEventMainThread(PlainModel event) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same getName value.
		MobclickAgent.onPageStart(getName());
		// The check makes later onResume calls harmless. It also skips registering when a subclass
		// already registered in onStart, and registeredHere then stays false.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
			registeredHere = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getName());
	}

	@Override
	public void onDestroy() {
		// Unregisters only what this class registered. Resetting the flag makes a second onDestroy
		// call do nothing.
		if (registeredHere) {
			EventBus.getDefault().unregister(this);
			registeredHere = false;
		}
		super.onDestroy();
	}

	/**
	 * 打开Activity
	 */
	public void navigateTo(Class<?> cls) {
		navigateTo(cls, null);
	}

	/**
	 * 打开Activity，bundle为null时不带参数
	 */
	public void navigateTo(Class<?> cls, Bundle bundle) {
		// Needs an attached fragment, because getActivity supplies the context for the Intent.
		Intent intent = new Intent(getActivity(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * Same as navigateTo.
	 */
	public void openActivity(Class<?> cls, Bundle bundle) {
		navigateTo(cls, bundle);
	}

	/**
	 * 显示提示信息，fragment未附着时不显示
	 */
	public void showMessage(String message) {
		if (getActivity() != null) {
			CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 创建进度对话框，由调用者显示和关闭
	 */
	public Dialog createProgressBarDialog(Context context, String message) {
		return ContractCallback.createProgressBarDialog(context, message);
	}

	/**
	 * Same dialog as createProgressBarDialog.
	 */
	public Dialog createLoadingDialog(Context context, String message) {
		return createProgressBarDialog(context, message);
	}

	/**
	 * Same dialog as createProgressBarDialog.
	 */
	public Dialog createDialog(Context context, String message) {
		return createProgressBarDialog(context, message);
	}
}
