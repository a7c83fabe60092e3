/*
 * Drives the "me" tab: a header showing the user's name and avatar by login type, and menu rows
 * that each log a tap and then open a screen, some only after checking login. initBoot sets the
 * switch and visibility state from preferences; initData fills the header and, when logged in,
 * starts async requests for user info and unread counts. Both run once views are bound and again
 * on refreshPage or a PlainModel event, while becoming visible or a BlankModel event repeats only
 * the requests. Login state is read from the "islogin" preference at each use rather than kept in
 * a field.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.listener.LogoutListener;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.dao.imp.PageDao;
import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.CategoryGuideActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.ui.order.OrderActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.ContractCallback;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.mirror.android.common.util.AppUtils;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * The shown builder creates MeFragment_, the subclass that binds the annotated views and listeners
 * and then calls initViews.
 */
@EFragment(R.layout.fragment_me)
public class MeFragment extends BaseFragment {

	/**
	 * Created in initBoot, which runs from onViewCreated before onResume, so it is set by the time
	 * onResume records the page.
	 */
	private PageDao pageDao;

	@ViewById(R.id.ll_service_provider)
	LinearLayout serviceProviderLayout;

	@ViewById(R.id.ll_service_project)
	LinearLayout serviceProjectLayout;

	@ViewById(R.id.btn_more_login)
	Button moreLoginButton;

	@ViewById(R.id.tv_bnPassword)
	TextView passwordView;

	@ViewById(R.id.tv_bnCheckVerson)
	TextView versionView;

	@ViewById(R.id.ll_my_industry)
	LinearLayout myIndustryLayout;

	@ViewById(R.id.tv_evaluate_good)
	TextView evaluateGoodView;

	@ViewById(R.id.marketing_knowledge)
	TextView marketingKnowledgeView;

	@ViewById(R.id.notification_switch_btn)
	CheckBox notificationSwitch;

	@ViewById(R.id.ll_share_friend)
	LinearLayout shareFriendLayout;

	@ViewById(R.id.tv_share_friend)
	TextView shareFriendView;

	/**
	 * Filled by MeFragment_.restoreFromBundle during onCreate, not by view binding.
	 */
	@SystemService
	DownloadManager downloadManager;

	@ViewById(R.id.login_user_name)
	TextView loginUserName;
	@ViewById(R.id.iv_login_logo)
	ImageView loginLogo;

	@ViewById(R.id.iv_tv_new_message)
	ImageView newMessageIcon;

	@ViewById(R.id.tv_tv_new_message)
	TextView newMessageText;

	@ViewById(R.id.iv_tv_new_dynamic)
	ImageView newDynamicIcon;

	@ViewById(R.id.tv_tv_new_dynamic)
	TextView newDynamicText;

	private Dialog loadingDialog; // 数据加载时的进度对话框。

	/**
	 * This and the next three name fields are cached by initData and reused by the
	 * account-settings click to choose the display name it passes on.
	 */
	private String headImageUrl;

	private String nickname;

	private String userPhone;

	private String baiduUsername;

	private String username;

	/**
	 * Set in initBoot; supplies the login flag, "longin_type", token and the phone and name
	 * fields.
	 */
	PreferenceHelper userPrefs;

	/**
	 * Set in onAttach only when the host activity implements LogoutListener; otherwise it stays
	 * null.
	 */
	LogoutListener callbacks;

	/**
	 * Called from MeFragment_.onViewChanged after binding; initBoot must come first because
	 * initData reads userPrefs, which initBoot sets.
	 */
	@AfterViews
	void initViews() {
		initBoot();
		initData();
	}

	@Override
	public void onAttach(Activity activity) {
		// A failed cast is swallowed, so hosts that don't implement LogoutListener still attach
		// normally.
		try {
			callbacks = (LogoutListener) activity;
		} catch (Exception e) {
		}

		super.onAttach(activity);
	}

	@Override
	public void initBoot() {
		pageDao = new PageDao(getActivity());

		userPrefs = PreferenceHelper.getInstance();

		// Defaults to true, so the switch starts checked until the user turns it off.
		boolean state = PrefsManager.getInstance().getBoolean(
				"notification_switch_state", true);
		if (state) {
			notificationSwitch.setChecked(true);
		} else {
			notificationSwitch.setChecked(false);
		}

		// When logged out the name gives way to the login button, and the new-message and
		// new-dynamic badges use INVISIBLE, which keeps their space in the layout.
		boolean isLogin = userPrefs.getBoolean("islogin", false);
		if (isLogin) {
			loginUserName.setVisibility(View.VISIBLE);
			moreLoginButton.setVisibility(View.GONE);
		} else {
			loginUserName.setVisibility(View.GONE);
			moreLoginButton.setVisibility(View.VISIBLE);
			newMessageIcon.setVisibility(View.INVISIBLE);
			newMessageText.setVisibility(View.INVISIBLE);
			newDynamicIcon.setVisibility(View.INVISIBLE);
			newDynamicText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void initData() {

		// With a version name of "1.0" the label ends in "(V1.0)".
		versionView.setText("当前版本信息 (V" + getVersionName() + ")");

		// The share row appears only when ContractCallback.isWXAppInstalled returns true.
		if (!ContractCallback.isWXAppInstalled(getActivity())) {
			shareFriendLayout.setVisibility(View.GONE);
		} else {
			shareFriendLayout.setVisibility(View.VISIBLE);
		}

		// 修改登录用户名
		nickname = PrefsManager.getInstance().getString("nickname", null);
		headImageUrl = PrefsManager.getInstance()
				.getString("headimageurl", null);
		// The nickname and head image above come from PrefsManager, whereas the phone and the two
		// usernames come from PreferenceHelper, a separate store.
		userPhone = userPrefs.getString("user_phone", null);
		baiduUsername = userPrefs.getString("baidu_username", null);
		username = userPrefs.getString("username", null);

		// Read from the key "longin_type" as spelled; 0 when unset.
		int loginType = userPrefs.getInt("longin_type", 0);

		if (loginType == LoginManager.TYPE_WECHAT) {
			// The WeChat header changes only when both nickname and image URL are non-empty;
			// otherwise the name and logo keep what they showed before.
			if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(headImageUrl)) {
				loginUserName.setText(nickname);
				// Images that fail to load fall back to load_pic_default, and they are not cached
				// on disk.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnFail(R.drawable.load_pic_default).cacheOnDisk(false)
						.build();
				ImageLoader.getInstance().displayImage(
						headImageUrl, loginLogo, options);
			}
		} else {
			// Name priority is phone, then username, then Baidu username; for example, a null
			// phone and username "u1" shows "u1". If all three are empty, the text is left as it
			// was.
			if (TextUtils.isEmpty(userPhone)) {
				if (TextUtils.isEmpty(username)) {
					if (!TextUtils.isEmpty(baiduUsername)) {
						loginUserName.setText(baiduUsername);
					}
				} else {
					loginUserName.setText(username);
				}
			} else {
				loginUserName.setText(userPhone);
			}
			
			// Every non-WeChat login resets the logo to the default drawable, whichever name was
			// chosen.
			loginLogo.setImageResource(R.drawable.login_default);
		}

		// Requests run only for logged-in users; both are async, and their callbacks receive this
		// fragment.
		if(userPrefs.getBoolean("islogin", false)){
			fetchUserInfo();
			fetchUnreadCounts();
		}
	}

	@Override
	public void refreshPage() {
		super.refreshPage();
		initBoot();
		initData();
	}

	/**
	 * These ids reach this method through the listeners set in MeFragment_. Each handled case but
	 * the notification switch first writes an action log entry under "mine".
	 */
	@Click({ R.id.ll_service_provider, R.id.ll_service_project,
			R.id.marketing_knowledge, R.id.ll_my_industry,
			R.id.tv_bnPassword, R.id.tv_share_friend,
			R.id.tv_evaluate_good, R.id.btn_more_login,
			R.id.tv_bnCheckVerson, R.id.notification_switch_btn })
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_service_provider: // 我的服务商
			DBLogDao.getInstance()
					.saveActionInfo("mine", 2, "action_for_mine_item", "item:我的服务商");
			// Logged in: loads the provider list over HTTP behind a loading dialog; logged out:
			// goes to login.
			if (userPrefs.getBoolean("islogin", false)) {
				fetchServiceOrders();
			} else {
				navigateTo(FragmentFactory.get(LoginActivity.class));
			}
			break;

		case R.id.btn_more_login:
			DBLogDao.getInstance().saveActionInfo("mine", 2,
					"action_for_mine_item", "item:登录");
			// Opens login with startActivity directly, while the login-gated rows use navigateTo.
			startActivity(new Intent(getActivity(), FragmentFactory
					.get(LoginActivity.class)));
			break;

		case R.id.ll_service_project: // 我的服务订单
			DBLogDao.getInstance().saveActionInfo("mine", 2,
					"action_for_mine_item", "item:我的服务订单");
			if (userPrefs.getBoolean("islogin", false)) {
				Intent intent = new Intent(getActivity(), FragmentFactory
						.get(OrderActivity.class));
				getActivity().startActivity(intent);
			} else {
				navigateTo(FragmentFactory.get(LoginActivity.class));
			}
			break;

		case R.id.marketing_knowledge: // 营销秘籍
			DBLogDao.getInstance().saveActionInfo("mine", 2,
					"action_for_mine_item", "item:营销秘籍");
			navigateTo(FragmentFactory.get(MarketCheatsActivity.class));

			break;

		case R.id.ll_my_industry: // 我的行业
			DBLogDao.getInstance().saveActionInfo("mine", 2, "action_for_mine_item","item:我的行业");
			navigateTo(FragmentFactory.get(CategoryGuideActivity.class));
			break;

		case R.id.tv_bnPassword: // 账户设置
			DBLogDao.getInstance().saveActionInfo("mine", 2,
					"action_for_mine_item", "item:账户设置");
			MobclickAgent.onEvent(getActivity(), "modify_password");
			if (userPrefs.getBoolean("islogin", false)) {
				Intent intent = new Intent(getActivity(), FragmentFactory
						.get(AccountSettingActivity.class));

				// Extras follow initData's name order, except the WeChat branch needs only a
				// nickname; for example, WeChat with a nickname but no image passes the nickname
				// and a null imageUrl.
				int loginType = userPrefs.getInt("longin_type", 0);

				if (loginType == LoginManager.TYPE_WECHAT && !StringUtils.isEmpty(nickname)) {
					intent.putExtra("nickNameShow", nickname);
					intent.putExtra("imageUrl", headImageUrl);
				} else {
					if (!StringUtils.isEmpty(userPhone)) {
						intent.putExtra("nickNameShow", userPhone);
					} else if (!StringUtils.isEmpty(username)) {
						intent.putExtra("nickNameShow", username);
					} else if (!StringUtils.isEmpty(baiduUsername)) {
						intent.putExtra("nickNameShow", baiduUsername);
					}
				}
				
				// loginType is sent even when no name extra was added.
				intent.putExtra("loginType", loginType);
				startActivity(intent);
			} else {
				navigateTo(FragmentFactory.get(LoginActivity.class));
			}

			break;

		case R.id.tv_share_friend:
			DBLogDao.getInstance().saveActionInfo("mine", 2,
					"action_for_mine_item", "item:邀请好友使用星帆");

			String[] titles = getActivity().getResources().getStringArray(
					R.array.wx_share_title);
			String[] contents = getActivity().getResources().getStringArray(
					R.array.wx_share_description);

			// One index serves both arrays, so title i pairs with description i; with 3 titles
			// Math.random() below 1 gives index 0, 1 or 2, and contents needs at least as many
			// entries.
			int index = (int) (Math.random() * titles.length);

			// The current screen capture from getScreenBitmap is attached as the share image.
			ContractCallback.shareFunctionWithUI(getActivity(), titles[index],
					contents[index], "http://www.app-share.example/share.html", getScreenBitmap());

			break;

		case R.id.tv_evaluate_good:
			DBLogDao.getInstance().saveActionInfo("mine", 2,
					"action_for_mine_item", "item:给星帆好评");

			Uri uri = Uri.parse("market://details?id="
					+ getActivity().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				showMessage("您暂未安装应用市场");
			}
			break;

		case R.id.notification_switch_btn: // 通知栏快捷方式
			// Saves the checkbox state as it stands after the click; LogoutConfirmListener reads
			// this key before starting the notification service.
			PrefsManager.getInstance().putBoolean("notification_switch_state",
					notificationSwitch.isChecked());
			break;
		}
	}

	/**
	 * Enables the decor view's drawing cache and returns that cache, the window as last drawn.
	 */
	public Bitmap getScreenBitmap() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		//创建一个与屏幕分辨率一样的Bitmap
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels,
				Bitmap.Config.ARGB_8888);
		//获取Activity的screenshot
		View view = getActivity().getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		bitmap = view.getDrawingCache();
		return bitmap;
	}

	/**
	 * The confirm choice goes to MeLogoutAlertListener, which holds this fragment.
	 */
	private void showLogoutDialog() {
		AlertViewHelper.showAlertView(getActivity(), "注销", "确认注销当前用户?",
				"注销", new MeLogoutAlertListener(this), "取消");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if(userPrefs.getBoolean("islogin", false)){
				fetchUserInfo();
				fetchUnreadCounts();
				
				EventBus.getDefault().post(new BlankModel());
			}
		}
	}

	/**
	 * greenrobot EventBus delivers onEventMainThread on the main thread; for logged-in users this
	 * repeats the two requests.
	 */
	public void onEventMainThread(BlankModel event) {
		if(userPrefs.getBoolean("islogin", false)){
			fetchUserInfo();
			fetchUnreadCounts();
		}
	}

	@Override
	public void onEventMainThread(PlainModel event) {
		this.refreshPage();
	}

	/**
	 * Both requests send the stored "token" string, and their results go to callbacks that hold
	 * this fragment.
	 */
	private void fetchUserInfo() {
		BaseHttpClient.httpGetAsync(ApiUrls.user_info, 
					PreferenceHelper.getInstance().getString("token", null), new MeOrderCountCallback(this));
	}

	private void fetchUnreadCounts() {
		BaseHttpClient.httpGetAsync(ApiUrls.unread_count, 
					PreferenceHelper.getInstance().getString("token", null), new MeNewMessageCallback(this));
	}

	/**
	 * 通过http获取我的服务商
	 */
	private void fetchServiceOrders() {
		// The dialog shows before the request starts; dismissLoadingDialog and showNoProviderAlert
		// are package-visible so code outside this class can call them.
		showLoadingDialog();

		Map<String, Object> params = new HashMap<String, Object>();

		// Requests the range begin 0 to end 10; nothing here asks for later ranges.
		params.put("begin", 0);
		params.put("end", 10);

		BaseHttpClient.httpGetAsync(ApiUrls.service_provider_list, userPrefs.getString("token", null), params, new MeServiceProviderCallback(this));
	}


	/**
	 * The user's choice goes to MeMainTabAlertListener, which holds this fragment.
	 */
	final void showNoProviderAlert() {
		AlertViewHelper.showAlertView(getActivity(), "温馨提示",
				"您还没有签约服务商，快去下单吧。", "找服务", new MeMainTabAlertListener(
						this), "知道了");
	}

	private void showLoadingDialog() {
		// Reuses an existing dialog; dismissLoadingDialog sets the field to null, so the next call
		// builds a new dialog.
		if (loadingDialog == null) {
			loadingDialog = createProgressBarDialog(getActivity(), "加载中...");
		}
		loadingDialog.show();
	}

	final void dismissLoadingDialog() {
		// A second call does nothing, because the first one leaves the field null.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	@Override
	public String getName() {
		return "我的";
	}

	private String getVersionName() {
        return AppUtils.getAppVersionName(getActivity());
    }

	@Override
	public void onResume() {
		super.onResume();
		// Records a visit under the same name getName returns each time the fragment resumes.
		pageDao.savePage("我的");
	}
}
