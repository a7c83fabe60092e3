/*
 * Gives every screen shared lifecycle work: a place in the app's activity list from onCreate to
 * onDestroy, Umeng page timing in onResume and onPause, and a home-key receiver switched on and
 * off through homeKeyHandler. It also offers toolbar helpers, activity launch helpers, toasts, a
 * progress dialog factory and a window screenshot. Subclasses supply getName for the statistics
 * and initBoot and initData for setup, and may override homeKeyPressed and backKeyPressed as
 * hooks.
 */
package com.lanvonia.appclient.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.widget.CustomToast;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of every screen. The generated "_" subclass sets the layout after onCreate and then calls
 * viewDidLoad (@AfterViews), which runs initBoot and then initData with the starting intent. So
 * both run with the views bound, initBoot always first.
 * <p/>
 * A layout that holds a Toolbar with the id "toolbar" gets it set up by setupToolbar,
 * setToolbarName and setupToolbarMenuItem; without one those calls do nothing.
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * This activity, for code that needs a context.
	 */
	public Context context;

	/**
	 * The layout's toolbar, or null when the layout has none. Set before initBoot runs.
	 */
	protected Toolbar mToolbar;

	/**
	 * Registered while the activity is in front; calls homeKeyPressed.
	 */
	BroadcastReceiver mHomeKeyEventReceiver = new HomeKeyEventReceiver(this);

	/**
	 * Message 0 registers mHomeKeyEventReceiver and 1 unregisters it.
	 */
	private Handler homeKeyHandler = new HomeKeyHandler(this);

	/**
	 * 页面名称，用于统计
	 */
	public abstract String getName();

	/**
	 * 初始化：视图已绑定，在initData之前执行
	 */
	public abstract void initBoot();

	/**
	 * 初始化数据
	 *
	 * @param intent 启动本页面的intent
	 */
	public abstract void initData(Intent intent);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set as soon as super.onCreate returns, so context is usable in all later setup,
		// including initBoot and initData.
		context = this;
		// Paired with removeActivity in onDestroy. The app manager lists this activity for its
		// whole life.
		AppContext.getAppManager().addActivity(this);
	}

	/**
	 * 视图加载完成。Subclasses that override it call super first.
	 */
	protected void viewDidLoad() {
		// Looked up before initBoot, so subclasses can call the toolbar helpers from initBoot or
		// initData.
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// Order matters: initBoot builds what initData uses, such as the adapter and loading
		// dialog in CategoryGuideActivity.
		initBoot();
		initData(getIntent());
	}

	/**
	 * Declared again with a plain View return so the generated subclasses, which implement
	 * HasViews, find their findViewById here.
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// getName must give the same value in onResume and onPause so each page start has a
		// matching end.
		MobclickAgent.onPageStart(getName());
		MobclickAgent.onResume(this);
		// Sent through the handler, so registration happens on a later turn of its looper, after
		// onResume returns.
		homeKeyHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getName());
		MobclickAgent.onPause(this);
		// Every visit sends 0 in onResume and then 1 here, so register and unregister calls stay
		// balanced across repeated visits.
		homeKeyHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so the manager no longer lists the activity while the
		// framework tears it down.
		AppContext.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 fires the hook once per press even if the key is held. The event
		// still goes to super, so back keeps its normal effect after the hook.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			backKeyPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called when the home key sends the app to the background.
	 */
	public void homeKeyPressed() {
	}

	/**
	 * Called when the back key is pressed, before the activity handles it.
	 */
	public void backKeyPressed() {
	}

	/**
	 * 关闭当前页面
	 */
	public void defaultFinish() {
		finish();
	}

	/**
	 * Title only, with no back button, as the main tabs show it.
	 */
	public void setupToolbar(String title) {
		if (mToolbar == null) {
			return;
		}
		// Clearing both the icon and the listener removes a back button that an earlier
		// setupToolbar call may have set.
		mToolbar.setNavigationIcon(null);
		mToolbar.setNavigationOnClickListener(null);
		mToolbar.setTitle(title);
	}

	/**
	 * 设置Toolbar
	 *
	 * @param menuRes  a menu resource to show, 0 for none
	 * @param title    the title
	 * @param listener the back button's action; null closes the activity
	 */
	public void setupToolbar(int menuRes, String title, View.OnClickListener listener) {
		if (mToolbar == null) {
			return;
		}
		// Clears the menu first, so calling again with 0 removes any earlier menu.
		setupToolbarMenu(menuRes);
		mToolbar.setTitle(title);
		mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		mToolbar.setNavigationOnClickListener(listener != null ? listener : new FinishClickListener(this));
	}

	/**
	 * Like setupToolbar with no menu. Without a listener the back button logs "action_for_back"
	 * under pageName (when given) and closes the activity.
	 */
	public void setToolbarName(String title, String pageName, View.OnClickListener listener) {
		// Passing 0 clears any menu. pageName only reaches the default ToolbarBackListener and is
		// ignored when a listener is given.
		setupToolbar(0, title, listener != null ? listener : new ToolbarBackListener(this, pageName));
	}

	/**
	 * Replaces the toolbar's menu with one item per id. icons and titles, when given, hold one
	 * entry per id. Without a listener, clicks go to onOptionsItemSelected.
	 */
	public void setupToolbarMenuItem(int[] ids, int[] icons, String[] titles,
			Toolbar.OnMenuItemClickListener listener) {
		// Without ids, nothing changes: the current menu and click listener stay as they are.
		if (mToolbar == null || ids == null) {
			return;
		}
		Menu menu = mToolbar.getMenu();
		menu.clear();
		for (int i = 0; i < ids.length; i++) {
			// The loop index is the order, so items follow the order of ids. titles or icons
			// shorter than ids throw ArrayIndexOutOfBoundsException.
			MenuItem item = menu.add(Menu.NONE, ids[i], i, titles != null ? titles[i] : "");
			if (icons != null) {
				item.setIcon(icons[i]);
			}
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		mToolbar.setOnMenuItemClickListener(listener != null ? listener : new ToolbarMenuClickListener(this));
	}

	private void setupToolbarMenu(int menuRes) {
		mToolbar.getMenu().clear();
		if (menuRes != 0) {
			// Only an inflated menu gets the default click listener. menuRes 0 leaves whatever
			// listener was set before.
			mToolbar.inflateMenu(menuRes);
			mToolbar.setOnMenuItemClickListener(new ToolbarMenuClickListener(this));
		}
	}

	/**
	 * 打开Activity
	 */
	public void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	/**
	 * 打开Activity，bundle为null时不带参数
	 */
	public void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 显示提示信息
	 */
	public void showMessage(String message) {
		CustomToast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长时间显示提示信息
	 */
	public void showLongToast(String message) {
		LoadingDialog.showLongToast(this, message);
	}

	/**
	 * 创建进度对话框，由调用者显示和关闭
	 */
	public Dialog createProgressBarDialog(Context context, String message) {
		return ContractCallback.createProgressBarDialog(context, message);
	}

	/**
	 * 当前窗口的截图，窗口尚未布局时返回null
	 */
	public Bitmap getScreenBitmap() {
		View view = getWindow().getDecorView();
		// The decor view has zero size before the first layout pass, and Bitmap.createBitmap
		// rejects a zero width or height, so null is returned instead.
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		// ARGB_8888 takes 4 bytes per pixel, e.g. 1080 by 1920 needs about 8.3 MB. The caller owns
		// the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the window's view tree into the bitmap as it is at this moment.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
