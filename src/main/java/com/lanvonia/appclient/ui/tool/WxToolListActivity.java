/*
 * Shows tool categories as tabs, each backed by its own list fragment in one container. initData
 * stores the requested category code and asks the server for the category list, which
 * CategoryListCallback handles. setupTabs adds one unselected tab per category and posts a
 * runnable that selects the tab for the requested code. Each selection calls showCategory, which
 * hides every fragment and then shows or creates the one tagged with that category's code.
 */
package com.lanvonia.appclient.ui.tool;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.model.ToolCategory;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wx_tool_list)
public class WxToolListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{
	@ViewById(R.id.wx_tool_tablayout) TabLayout tabLayout;
	@ViewById(R.id.wx_tool__content_fl) FrameLayout contentLayout;
	
	List<ToolCategory> categories;

	private String categoryCode;
	
	@Override
	public String getName() {
		return "微信工具";
	}
	
	@Override
	public void initBoot() {
		setToolbarName("微信工具", null, null);
		categories = new ArrayList<ToolCategory>();

		tabLayout.setOnTabSelectedListener(this);
	}


	@Override
	public void initData(Intent intent) {

		categoryCode = intent.getStringExtra("categoryCode");
		loadWxToolCatListData();
	}
	

	

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	public void initEvent(){
		
		
	}
	
	final void setupTabs() {
		// With no categories, no tabs are added and nothing is selected.
		if(categories == null || categories.size() == 0) {
			return;
		}
		// preselect the tab matching the requested category, or the first one
		int selectedIndex = 0;
		// Example: codes A, B and C with categoryCode B give index 1; with no match, the first tab
		// stays chosen.
		for(int i = 0; i < categories.size(); i++) {
			ToolCategory category = categories.get(i);
			if(StringUtil.isEquals(categoryCode, category.getCategoryCode())) {
				selectedIndex = i;
				break;
			}
		}

		for(int i = 0; i < categories.size(); i++) {
			ToolCategory category = categories.get(i);
			TabLayout.Tab tab = tabLayout.newTab().setText(category.getCategoryName());
			// Tabs are added without selecting, so onTabSelected does not fire while they are
			// being built. The posted runnable makes the selection on a later pass of the main
			// loop.
			tabLayout.addTab(tab, false);
		}
		tabLayout.post(new TabSelectRunnable(this, selectedIndex));
	}



	//加载微信工具菜单类型
		public void loadWxToolCatListData() {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("toolCategory", "wx");

			BaseHttpClient.httpGetAsync(ApiUrls.TOOL_CATEGORY_LIST, params,new CategoryListCallback(this));
		}
		
		private void showCategory(int index) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			
			hideAllFragments(transaction);
			
			// Tab positions match list indexes because the tabs were added in the order of
			// categories.
			ToolCategory category = categories.get(index);
			// The category code is the fragment tag, so each category keeps a single fragment. The
			// first visit creates it with the code as its "type" argument; later visits only show
			// it again.
			WxToolListFragment fragment = (WxToolListFragment) fm.findFragmentByTag(category.getCategoryCode());
			if(fragment == null) {
				transaction.add(R.id.wx_tool__content_fl, WxToolListFragment_.builder()
						.arg("type", category.getCategoryCode()).build(), category.getCategoryCode());
			} else {
				transaction.show(fragment);
			}
            transaction.commit();
		}
		
	private void hideAllFragments(FragmentTransaction ft) {
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fragments = fm.getFragments();

		// Every non-null fragment the manager reports is hidden in this same transaction, so only
		// the one shown or added afterwards is visible when it commits.
		if(!CollectionUtil.isEmpty(fragments)) {
			for(Fragment fragment : fragments) {
				if(fragment != null) {
					ft.hide(fragment);
				}
			}
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();
		showCategory(position);
	}


	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

}
