/*
 * Grid-based screen for choosing interest areas. initData adds a footer, and in guide mode a
 * header, to the grid, attaches AreaAdapter, shows the progress dialog and starts the async list
 * request. InterestsAreaDataHandler receives the result, while item taps go to
 * InterestItemClickListener and the footer's "other" row goes to OtherInterestClickListener.
 * selectionMap, which getView fills for chosen rows, and selectedCount together decide the submit
 * button colour in changeButtonSate. Submission posts the chosen names with device and trade
 * fields, and show, home and back events are logged under "my_hobby".
 */
package com.lanvonia.appclient.ui.guide;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.guide.model.InterestItem;
import com.lanvonia.appclient.ui.guide.views.GridViewHeaderFooter;
import com.lanvonia.appclient.widget.FButton;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_interests_area)
public class InterestsAreaActivity extends BaseActivity{
	
	@ViewById(R.id.gv_guide_interest_area)		GridViewHeaderFooter gridView;
	@ViewById(R.id.btn_guide_interest_area)	FButton submitButton;
	@ViewById(R.id.rl_title_bar)				RelativeLayout titleBar;
	
	/**
	 * Created empty in initBoot; filling them is left to the handlers and listeners that receive
	 * this activity.
	 */
	List<InterestItem> interestItems;
	List<InterestItem> selectedItems;
	/**
	 * Keys are adapter positions; getView puts true for each chosen row it binds and never removes
	 * an entry.
	 */
	Map<Integer,Boolean> selectionMap;
	AreaAdapter adapter;
	TextView otherInterestText;
	ImageView otherInterestIcon;
	int guideIndustry;
	String industryName;
	View footerView;
	/**
	 * Added to the selectionMap size in changeButtonSate; nothing in this class changes it from 0.
	 */
	int selectedCount = 0;
    
    private Dialog progressDialog;
    private LinearLayout otherInterestLayout;

    @Override
    @AfterViews
    protected void viewDidLoad() {
    	super.viewDidLoad();
    	initEvent();
    }

    @Override
    public void initBoot() {
    	// Fresh containers are created here, so selection state does not carry over between calls
    	// to initBoot.
    	interestItems = new ArrayList<InterestItem>();
    	selectedItems = new ArrayList<InterestItem>();
    	selectionMap = new HashMap<Integer, Boolean>();
    }

    /**
     * 获取来源  判断导航栏显示状态
     */
    @Override
    public void initData(Intent intent) {
    	guideIndustry = intent.getIntExtra("guideIndustry", 0);
    	// The header is inflated on every call but is only added to the grid in guide mode.
    	View headView = View.inflate(this, R.layout.layout_interest_area_head, null);
    	TextView industryShow = (TextView) headView.findViewById(R.id.tv_industry_show);
    	
    	footerView = View.inflate(this, R.layout.layout_interest_area_foot, null);
    	otherInterestLayout = (LinearLayout) footerView.findViewById(R.id.ll_other_interest);
    	otherInterestIcon = (ImageView) footerView.findViewById(R.id.iv_other_interest);
    	otherInterestText = (TextView) footerView.findViewById(R.id.tv_other_insterest);
    	// The footer holding the "other interest" row is added in both modes.
    	gridView.addFooterView(footerView);
        if(guideIndustry == IndustryGuideActivity.GUIDE_INDUSTRY_VALUE) {
            titleBar.setVisibility(View.GONE);
            gridView.addHeaderView(headView);
            // The header shows the stored "INDUSTRY_NAME" preference.
            industryShow.setText(PreferenceHelper.getInstance().getString("INDUSTRY_NAME", null));
        }else{
            titleBar.setVisibility(View.VISIBLE);
            setToolbarName("选择您感兴趣的领域", "my_hobby", null);
            // In toolbar mode the submit button starts yellow, the same colour changeButtonSate
            // uses when something is selected.
            submitButton.setButtonColor(Color.parseColor("#ffda44"));
        }
        adapter = new AreaAdapter();
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setAdapter(adapter);
        // The dialog is shown here rather than in getInterestAreaData, so a later direct call to
        // that method shows no dialog.
        showProgressDialog();
        getInterestAreaData();
    }
    
    public void initEvent() {
    	submitButton.setOnClickListener(new InterestsAreaSubmitListener(this));
    	// Needs otherInterestLayout, which is only assigned in initData, so initData must run
    	// before this.
    	otherInterestLayout.setOnClickListener(new OtherInterestClickListener(this));
    }
    
    public void changeButtonSate(){
    	// The button is grey only when the map is empty and selectedCount is 0; e.g. one chosen
    	// row bound by getView gives 1 + 0, so it is yellow.
    	if (selectionMap.size() + selectedCount== 0) {
			submitButton.setButtonColor(Color.parseColor("#d3d3d3"));
		}else{
			submitButton.setButtonColor(Color.parseColor("#ffda44"));
		}
    }
    
    public void getInterestAreaData(){
    	Map<String, Object> arguments = new HashMap<String, Object>();
    	String applicationToken;
    	boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
        if (isLogin) {
        	applicationToken = PreferenceHelper.getInstance().getString("token", null);

        } else {
            applicationToken = AppSession.getInstance().getToken();
        }

    	arguments.put("deviceToken", DeviceInfo.getDeviceId());
        arguments.put("token", applicationToken);
        // Unlike InterestAreaActivity, the dialog is neither created nor shown here.
        BaseHttpClient.httpGetAsync(ApiUrls.INTEREST_AREA_LIST, arguments, new InterestsAreaDataHandler(this));
    }
    
    public void submitSelectIndustry(String names) {
    	Map<String, Object> arguments = new HashMap<String, Object>();
    	String deiveModel = DeviceInfo.getDeviceModel();
    	String deivceId = DeviceInfo.getDeviceId();
    	String industryId = PrefsManager.getInstance().getString("business_code", null);
    	int selectPosition =  PrefsManager.getInstance().getInt("select_position", -1);
    	arguments.put("tradeId", industryId);
        arguments.put("appOs", "android");
        arguments.put("deviceType", deiveModel);
        arguments.put("deviceToken", deivceId);
        arguments.put("interestNames", names);
        String applicationToken;
        boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
        if (isLogin) {
        	applicationToken = PreferenceHelper.getInstance().getString("token", null);

        } else {
            applicationToken = AppSession.getInstance().getToken();
        }
    	// No dialog is shown for the submit; the token is passed separately from the arguments
    	// map.
    	BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_INTEREST_AREA, applicationToken, arguments, new InterestsAreaSubmitHandler(this));
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            // The message text is set only when the dialog is created, so the load request also
            // shows it.
            progressDialog = createProgressBarDialog(this, "提交中...");
        }
        progressDialog.show();
    }

    final void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        DBLogDao.getInstance().saveActionInfo("my_hobby", 1, "action_for_show", null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("my_hobby", 1, "action_for_home", null);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("my_hobby", 1, "action_for_back", null);
    }

    @Override
    public String getName() {
        return null;
    }
    
    public class AreaAdapter extends BaseAdapter{
    	/**
    	 * A private copy of the data that is only replaced through setIntereatAreaDatas.
    	 */
    	private List<InterestItem> items = new ArrayList<InterestItem>();
    	@Override
    	public int getCount() {
    		return items.size();
    	}

    	@Override
    	public Object getItem(int position) {
    		// Always returns null, and getItemId always returns 0, so rows are reached through
    		// items and the position only.
    		return null;
    	}

    	@Override
    	public long getItemId(int position) {
    		return 0;
    	}

    	@Override
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		final InterestItem interestItem = items.get(position);
    		if (convertView == null) {
				// Recycled rows are reused, so every property below is set in both branches to
				// avoid showing a previous row's look.
				convertView = View.inflate(InterestsAreaActivity.this, R.layout.adapter_interest_area, null);
			}
    		LinearLayout areaLayout  = ViewHolderUtil.get(convertView, R.id.ll_interest_area_all);
    		final ImageView iconView = ViewHolderUtil.get(convertView, R.id.iv_interest_icon);
    		final TextView nameView = ViewHolderUtil.get(convertView, R.id.tv_interest_area);
    		// The full image address is IMAGE_BASE_URL joined directly with the item's relative
    		// picture path.
    		String imgUrl = ApiUrls.IMAGE_BASE_URL + interestItem.getPicUrl();
    		ImageLoader.getInstance().displayImage(imgUrl, iconView);
    		nameView.setText(interestItem.getName());
    		//设置当前状态
			if (1 == interestItem.getIsChoose()) {
				// A row whose isChoose is 1 is recorded as selected at its position when it is
				// bound, so rows not yet bound do not count in changeButtonSate.
				selectionMap.put(position, true);
				iconView.setBackgroundResource(R.drawable.shape_interest_area_circle_yellow);
				nameView.setTextColor(Color.parseColor("#212121"));
			}else{
				iconView.setBackgroundResource(R.drawable.shape_interest_area_circle_gray);
				nameView.setTextColor(Color.parseColor("#888888"));
			}

			// A new listener is made on every bind so that it holds the current item, views and
			// position rather than those of a recycled row.
			areaLayout.setOnClickListener(new InterestItemClickListener(this, interestItem, iconView, nameView, position));
    		return convertView;
    	}
    	
    	public void setIntereatAreaDatas(List<InterestItem> areas){
    		// Clearing before copying replaces the rows, and notifyDataSetChanged makes the grid
    		// rebind them.
    		items.clear();
    		items.addAll(areas);
    		notifyDataSetChanged();
    	}
    }

}
