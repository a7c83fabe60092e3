/*
 * Shows expert categories as tabs, with one fragment per category in a shared container. initBoot
 * adds a fixed "全部"/"all" entry at index 0. initData reads the requested categoryCode and asks the
 * server for the category list through CategoryListCallback. setupTabs adds a tab for each entry
 * in categories and posts the selection of the tab that matches categoryCode, or index 0 when none
 * does. Selecting a tab hides every fragment, shows or creates the one tagged with that category's
 * code, and stores the code in preferences.
 */
package com.lanvonia.appclient.ui.ask;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.ask.model.CategoryItem;
import com.lanvonia.appclient.util.PrefsManager;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 大咖分类列表
 *
 */
@EActivity(R.layout.activity_talent)
public class TalentListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

	@ViewById(R.id.talent_tablayout)
	TabLayout tabLayout;

	private String categoryCode;
	List<CategoryItem> categories;
	/**
	 * Action logging for a tab selection is skipped while this is true.
	 */
	boolean firstLoad = true;
	@Override
	@AfterViews
	protected void viewDidLoad(){
		super.viewDidLoad();
		// 初始化点击事件
		initEvent();
	}

	@Override
	public void initBoot() {
		setToolbarName("大咖们", "expert_list", null);
		categories = new ArrayList<>();
		CategoryItem All = new CategoryItem();
		All.setCategoryName("全部");
		All.setCategoryCode("all");
		categories.add(0,All);
		tabLayout.setOnTabSelectedListener(this);
	}

	final void setupTabs() {
		// Does nothing when there are no categories.
		if((categories == null || categories.size() ==0)) return;
		int pos=0;
		for(int index = 0;index<categories.size();index++) {
			CategoryItem item = categories.get(index);
			// Finds the tab index for the requested code; a null or unknown code leaves pos at 0,
			// the "all" entry.
			if(StringUtil.isEquals(categoryCode,item.getCategoryCode()))
			{
				pos = index;
				break;
			}
		}
		for(int index=0;index<categories.size();index++) {
			CategoryItem item = categories.get(index);
			// Tabs are added with setSelected false, so adding them does not trigger
			// onTabSelected; the selection is posted to run after this call returns.
			tabLayout.addTab(tabLayout.newTab().setText(item.getCategoryName()),false);
		}
		tabLayout.post(new TabSelectRunnable(this, pos));
	}

	@Override
	public void initData(Intent intent) {
		categoryCode = intent.getStringExtra("categoryCode");
		loadCategories();
	}

	/**
	 * 获取分类列表信息
	 */
	private void loadCategories(){
		BaseHttpClient.httpGetAsync(ApiUrls.EXPERT_CATEGORIES,new CategoryListCallback(this));
	}

	public void initEvent() {

	}


	private void showCategoryFragment(int index) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// All fragments are hidden first, so only the chosen category is visible.
		hideAllFragments(ft);
		CategoryItem item = categories.get(index);
		// The fragment tag is the category code, so each category's fragment is created once,
		// given the code as its "type" argument, and shown again on later selections.
		TalentListFragment fragment = (TalentListFragment)fm.findFragmentByTag(item.getCategoryCode());
		if(fragment == null) {
			fragment = TalentListFragment_.builder().arg("type",item.getCategoryCode()).build();
			ft.add(R.id.talent_content_fl,fragment,item.getCategoryCode());
		}
		else
			ft.show(fragment);
		ft.commit();
	}

	private void hideAllFragments(FragmentTransaction ft) {
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		if(CollectionUtil.isEmpty(fragmentList)) return;
		for(Fragment fragment:fragmentList)
			if(fragment != null)
				ft.hide(fragment);
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		showCategoryFragment(tab.getPosition());
		// The tab position is used directly as an index into categories, so tab order must match
		// list order.
		CategoryItem categoryItem = categories.get(tab.getPosition());
		if(!firstLoad) {
			DBLogDao.getInstance().saveActionInfo("expert_list",
					2, "action_for_cat_item", "catId:" + categoryItem.getCategoryCode());
		}
		// The code is saved on every selection, including the first one.
		PrefsManager.getInstance().putString("expertCategoryCode",categoryItem.getCategoryCode());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

    @Override
    protected void onResume() {
        super.onResume();
        DBLogDao.getInstance().saveActionInfo("expert_list",
                1, "action_for_show", null);
    }

	@Override
	public String getName() {
		return "大咖";
	}

	@Override
	public void backKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("expert_list",
				1, "action_for_back", null);
	}

	@Override
	public void homeKeyPressed() {
		DBLogDao.getInstance().saveActionInfo("expert_list",
				1, "action_for_home", null);
	}
}
