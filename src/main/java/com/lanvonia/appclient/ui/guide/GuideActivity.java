/*
 * Runs the app's introductory pager of three inflated pages with a circle indicator, and offers to
 * add a home-screen shortcut. initBoot inflates the pages and wires the finish button on the third
 * page. It shows the shortcut dialog when no launcher entry with the app name exists and no
 * business_code is saved. initData then puts those same pages in the list and binds the adapter
 * and indicator, so it relies on initBoot having run. viewDidLoad registers the page-change
 * listener on the indicator.
 */
package com.lanvonia.appclient.ui.guide;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.GuideDialogListener;
import com.lanvonia.appclient.ui.GuideFinishListener;
import com.lanvonia.appclient.ui.GuidePageChangeListener;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.lanvonia.appclient.widget.indicator.CirclePageIndicator;
import com.mirror.android.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_guide)
public class GuideActivity extends BaseActivity{

	@ViewById(R.id.vp_guide)
	ViewPager viewPager;

	@ViewById(R.id.cpi_guide)
	public CirclePageIndicator pageIndicator;

	private GuidePagerAdapter pagerAdapter;

	private View guideItem1;
	
	private View guideItem2;
	
	private View guideItem3;
    
	private TextView shortcutButton;
	/**
	 * Holds the three prebuilt pages for the activity's lifetime, and the adapter adds and removes
	 * these same instances instead of inflating one per position.
	 */
	private List<View> pages = new ArrayList<View>();
    
	
	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		addPageChangeListener();
	}
	
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the newest intent so later getIntent calls see it instead of the one that first
		// started the activity.
		setIntent(intent);
	}
    
    @Override
	protected void onResume() {
    	super.onResume();
	}
	
    
	@Override
	public void initBoot() {
		guideItem1 = View.inflate(this, R.layout.guide_item1, null);
		guideItem2 = View.inflate(this, R.layout.guide_item2, null);
		guideItem3 = View.inflate(this, R.layout.guide_item3, null);
		shortcutButton = (TextView) guideItem3.findViewById(R.id.image_button);
		String fromH5 = PrefsManager.getInstance().getString("business_code", null);
		// IndustryGuideActivity saves business_code when an industry is submitted, so once a code
		// exists the prompt is skipped even without a shortcut.
		if(!hasShortcut() && StringUtil.isEmpty(fromH5)){
			showShortcutDialog();
		}
		shortcutButton.setOnClickListener(new GuideFinishListener(this));
	}

	@Override
	public void initData(Intent intent) {
		pages.add(guideItem1);
		pages.add(guideItem2);
		pages.add(guideItem3);
		pagerAdapter = new GuidePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		pageIndicator.setViewPager(viewPager);
	}

	/**
	 * Returns the page view itself as the key from instantiateItem, which is why isViewFromObject
	 * compares by identity and destroyItem casts the key back to a View to remove it.
	 */
	private class GuidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}
	}

	private void addPageChangeListener() {
		pageIndicator.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	
    @Override
	public String getName() {
		return "APP引导页";
	}
    
    /**
	 * 创建桌面快捷方式
	 */
	public final void createShortcut() {
		// Broadcasts the launcher's install-shortcut action with the app name, the launcher icon
		// and an intent that opens StartActivity_ as a main launcher entry.
		Intent shortcut = new Intent();
		shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
		// 快捷方式图标
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON,
				BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
		// 快捷方式的动作
		Intent shortcutIntent = new Intent();
		shortcutIntent.putExtra("duplicate", false); // 不允许重复创建
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.setClassName(getPackageName(), "com.lanvonia.appclient.ui.StartActivity_");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		sendBroadcast(shortcut);
	}
	
	/**
	 * 弹出添加桌面快捷方式到桌面确认窗口
	 */ 
	private void showShortcutDialog() { 
	 AlertViewHelper.showAlertView(this, "温馨提示", "创建桌面快捷方式,方便您快速找到", "确定", new GuideDialogListener(this), "取消");
}  
	
	
	
	/**
	 * 判断是否已经创建过桌面快捷方式了
	 */
	@SuppressWarnings("deprecation")
	public boolean hasShortcut() {
		// Looks up the launcher favorites provider for a row titled with the app name, using the
		// older launcher authority below SDK 8. A non-empty result gives true. No rows, or a null
		// cursor such as when no provider answers the URI, gives false.
		String url = "";
		if (Build.VERSION.SDK_INT < 8) {
			url = "content://com.android.launcher.settings/favorites?notify=true";
		} else {
			url = "content://com.android.launcher2.settings/favorites?notify=true";
		}
		final Uri CONTENT_URI = Uri.parse(url);
		Cursor cursor = context.getContentResolver().query(
				CONTENT_URI,
				null,
				"title=?",
				new String[] { getResources().getString(
						R.string.app_name) }, null);
		if (cursor != null && cursor.getCount() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
}
