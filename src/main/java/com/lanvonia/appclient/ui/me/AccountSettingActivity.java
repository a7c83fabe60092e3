/*
 * Shows account settings: avatar, display name, the bound-phone state, and rows for phone binding,
 * password change, another account binding and logout. initBoot fetches PreferenceHelper and
 * registers with EventBus, and both initData and the event handler read prefs, so initBoot must
 * run first. initData takes the avatar URL, nickname and login type from the launching Intent and
 * the phone from preferences. Each PlainModel event rereads the phone and repeats the display
 * steps, and onDestroy unregisters from EventBus.
 */
package com.lanvonia.appclient.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.views.CircleImageView;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.mirror.android.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 账户设置Activity
 * 
 */
@EActivity(R.layout.activity_account_setting)
public class AccountSettingActivity extends BaseActivity {

	/** 头像 */
	@ViewById(R.id.iv_login_logo)
	CircleImageView avatarImage;

	/** 登录用户名文本 */
	@ViewById(R.id.login_user_name)
	TextView userNameText;
	/** 已绑定手机布局 */
	@ViewById(R.id.ll_change_phone)
	LinearLayout changePhoneLayout;
	@ViewById(R.id.tv_user_phone)
	TextView userPhoneText;
	@ViewById(R.id.tv_bound_phone_change)
	TextView boundPhoneChangeText;
	/** 绑定手机号布局 */
	@ViewById(R.id.ll_bound_phone)
	LinearLayout boundPhoneLayout;

	@ViewById(R.id.tv_bound_baidu_account)
	TextView boundBaiduText;
	@ViewById(R.id.tv_change_password)
	TextView changePasswordText;
	@ViewById(R.id.tv_bnLogOut)
	TextView logOutText;
	PreferenceHelper prefs;
	/** 用户头像地址 */
	private String imageUrl;

	private String userPhone;
	private String nickName;
	private int loginType;
	private FragmentFactory activityRegistry;

	/**
	 * Runs once views are bound; the superclass step goes first, then click listeners are
	 * attached.
	 */
	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		prefs = PreferenceHelper.getInstance();
		// Paired with unregister in onDestroy; the bus would otherwise keep referencing this
		// activity after it is destroyed.
		EventBus.getDefault().register(this);
		setupToolbar(0, "账户设置", null);
	}

	@Override
	public void initData(Intent intent) {
		imageUrl = intent.getStringExtra("imageUrl");
		nickName = intent.getStringExtra("nickNameShow");
		// A missing extra yields 0.
		loginType = intent.getIntExtra("loginType", 0);
		userPhone = prefs.getString("user_phone", null);
		// The avatar is loaded only when a URL was passed; the image is not written to the disk
		// cache, and login_default is shown if loading fails.
		if (!StringUtils.isEmpty(imageUrl)) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(
					R.drawable.login_default).cacheOnDisk(false).build();
			ImageLoader.getInstance().displayImage(imageUrl,
					avatarImage, options);
		}
		// TYPE_WECHAT logins show the nickname; every other login type shows the stored phone,
		// which may be null.
		if (loginType == LoginManager.TYPE_WECHAT) {
			userNameText.setText(nickName);
		} else {
			userNameText.setText(userPhone);

		}
		setIsBondPhone(userPhone);
	}

	/**
	 * EventBus calls this on the main thread for each posted PlainModel; the event's contents are
	 * not read, it only prompts rereading user_phone and refreshing the name and phone views.
	 */
	public void onEventMainThread(PlainModel event) {
		userPhone = prefs
				.getString("user_phone", null);
		if (loginType == LoginManager.TYPE_WECHAT) {
			userNameText.setText(nickName);
		} else {
			userNameText.setText(userPhone);

		}
		setIsBondPhone(userPhone);
	}

	/**
	 * 设置是否绑定手机号
	 * 
	 */
	public void setIsBondPhone(String userPhone) {
		// Exactly one layout stays visible: a non-empty phone shows the change-phone row with the
		// number, while null or empty shows the bind-phone row.
		if (!StringUtils.isEmpty(userPhone)) {
			changePhoneLayout.setVisibility(View.VISIBLE);
			boundPhoneLayout.setVisibility(View.GONE);
			userPhoneText.setText(userPhone);
		} else {
			boundPhoneLayout.setVisibility(View.VISIBLE);
			changePhoneLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化事件
	 * 
	 */
	public void initEvent() {
		// Each listener is given this activity as its handle.
		boundPhoneChangeText.setOnClickListener(new AccountBoundPhoneForResultListener(this));
		boundPhoneLayout.setOnClickListener(new BoundPhoneStartListener(this));
		boundBaiduText.setOnClickListener(new BaiduAccountClickListener(this));
		changePasswordText.setOnClickListener(new ChangePasswordClickListener(this));

		logOutText.setOnClickListener(new LogoutClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public String getName() {
		return null;
	}
}
