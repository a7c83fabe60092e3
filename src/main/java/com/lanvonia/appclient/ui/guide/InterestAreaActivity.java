/*
 * Shows eleven interest bubbles around two nested circles, loads the interest list from the server
 * and lets the user pick up to five before the start button is used. initBoot sizes the circle
 * container and places each bubble using fractions of the screen width, then tags each bubble with
 * its index and registers this activity as its change listener. initData picks the header style
 * from the launching intent and starts the async GET. Each toggle arrives in onChanged, which
 * keeps interestItems and areaViews in step by index and rejects a sixth choice. Page show, home
 * and back events are written to the action log under "my_hobby".
 */
package com.lanvonia.appclient.ui.guide;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.guide.model.InterestArea;
import com.lanvonia.appclient.ui.guide.views.CircleSelectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 选择感兴趣的领域
 */
@EActivity(R.layout.activity_interest_area)
public class InterestAreaActivity extends BaseActivity implements CircleSelectionView.StatusChangedListener {

    /**
     * Views injected by id; area1 to area11 are the selectable bubbles that initBoot positions and
     * collects into areaViews.
     */
    @ViewById(R.id.tv_interesting_title)		TextView interestingTitle;
    @ViewById(R.id.tv_interesting_sub_title)	TextView interestingSubTitle;
    @ViewById(R.id.rl_title_bar)				RelativeLayout titleBar;
    @ViewById(R.id.rl_circle)					RelativeLayout circleLayout;
    @ViewById(R.id.view_circle_big)			View bigCircleView;
    @ViewById(R.id.view_circle_mid)			View midCircleView;
    @ViewById(R.id.tv_start)					TextView startButton;
    @ViewById(R.id.area_1) 					CircleSelectionView area1;
    @ViewById(R.id.area_2) 					CircleSelectionView area2;
    @ViewById(R.id.area_3) 					CircleSelectionView area3;
    @ViewById(R.id.area_4) 					CircleSelectionView area4;
    @ViewById(R.id.area_5) 					CircleSelectionView area5;
    @ViewById(R.id.area_6) 					CircleSelectionView area6;
    @ViewById(R.id.area_7) 					CircleSelectionView area7;
    @ViewById(R.id.area_8) 					CircleSelectionView area8;
    @ViewById(R.id.area_9) 					CircleSelectionView area9;
    @ViewById(R.id.area_10) 					CircleSelectionView area10;
    @ViewById(R.id.area_11) 					CircleSelectionView area11;

    /**
     * Models indexed in the same order as areaViews; onChanged uses one position for both lists,
     * so this list must be filled, in matching order, before any bubble is toggled.
     */
    List<InterestArea> interestItems;
    /**
     * Filled in initBoot in area1..area11 order, so index 0 is area1 and index 10 is area11.
     */
    List<CircleSelectionView> areaViews;
    /**
     * Source flag from the intent; equal to IndustryGuideActivity.GUIDE_INDUSTRY_VALUE when the
     * page is reached from the industry guide.
     */
    int guideIndustry;

    /**
     * Shared by the load and submit requests; created on first use and set back to null by
     * dismissDialog.
     */
    private Dialog progressDialog;

    @Override
    @AfterViews
    protected void viewDidLoad() {
    	// initEvent reads startButton, which is already bound when this @AfterViews method runs.
    	super.viewDidLoad();
    	initEvent();
    }

    @Override
    public void initBoot() {
    	areaViews = new ArrayList<CircleSelectionView>();
        // The bubble container is made a square whose side is the screen width, so every position
        // below scales with that one value.
        float screenWidth = DisplayUtil.getScreenWidth(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)screenWidth,(int)screenWidth);
        circleLayout.setLayoutParams(params);

        // The big circle is the screen width less 35dp on each side, e.g. 1080px at density 3
        // gives 1080 - 210 = 870px.
        float bigCircleWidth = DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 2*35);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)bigCircleWidth,(int)bigCircleWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bigCircleView.setLayoutParams(layoutParams);

        // The middle circle is half of (big circle + 100dp); with the example above, (870 + 300) /
        // 2 = 585px.
        float midCircleWidth = bigCircleWidth + DisplayUtil.dpToPx(this, 100);
        midCircleWidth = midCircleWidth/2;
        RelativeLayout.LayoutParams midParams = new RelativeLayout.LayoutParams((int)midCircleWidth,(int)midCircleWidth);
        midParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        midCircleView.setLayoutParams(midParams);
        
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        // Each margin is a fraction of the screen width less a dp offset, truncated to int; for
        // area1 at 1080px and density 3, left = 355.32 - 69 = 286 and top = 32.4 + 24 = 56.
        params1.setMargins((int)(0.329f*screenWidth - DisplayUtil.dpToPx(this, 25-2)), (int)(0.03f*screenWidth + DisplayUtil.dpToPx(this, 8)), 0, 0);
        area1.setLayoutParams(params1);
        areaViews.add(area1);
        
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins((int)(0.671f*screenWidth - DisplayUtil.dpToPx(this, 47)), (int)(0.03f*screenWidth + DisplayUtil.dpToPx(this, 8)), 0, 0);
        area2.setLayoutParams(params2);
        areaViews.add(area2);
        
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins((int)(0.017f*screenWidth - DisplayUtil.dpToPx(this, 1)), (int)(0.371f*screenWidth - DisplayUtil.dpToPx(this, 16)), 0,0);
        area3.setLayoutParams(params3);
        areaViews.add(area3);
        
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins((int)(0.970f * screenWidth -  DisplayUtil.dpToPx(this, 68)) , (int)(0.329f * screenWidth -  DisplayUtil.dpToPx(this, 13)), 0, 0);
        area4.setLayoutParams(params4);
        areaViews.add(area4);
        
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params5.setMargins((int)(0.265f * screenWidth -  DisplayUtil.dpToPx(this, 42)) , (int)(0.586f * screenWidth -  DisplayUtil.dpToPx(this, 22)), 0, 0);
        area5.setLayoutParams(params5);
        areaViews.add(area5);
        
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params6.setMargins((int)(0.970f * screenWidth -  DisplayUtil.dpToPx(this, 68)) , (int)(0.671f * screenWidth -  DisplayUtil.dpToPx(this, 37)), 0, 0);
        area6.setLayoutParams(params6);
        areaViews.add(area6);
        
        FrameLayout.LayoutParams params7 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params7.setMargins((int)(0.500f * screenWidth -  DisplayUtil.dpToPx(this, 35)) , (int)(0.750f * screenWidth -  DisplayUtil.dpToPx(this, 17)), 0, 0);
        area7.setLayoutParams(params7);
        areaViews.add(area7);
        
        FrameLayout.LayoutParams params8 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params8.setMargins((int)(0.179f * screenWidth -  DisplayUtil.dpToPx(this, 25)) , (int)(0.883f * screenWidth -  DisplayUtil.dpToPx(this, 36)), 0, 0);
        area8.setLayoutParams(params8);
        areaViews.add(area8);
        
        FrameLayout.LayoutParams params9 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params9.setMargins((int)(0.821f * screenWidth -  DisplayUtil.dpToPx(this, 38)) , (int)(0.883f * screenWidth -  DisplayUtil.dpToPx(this, 29)), 0, 0);
        area9.setLayoutParams(params9);
        areaViews.add(area9);
        
        FrameLayout.LayoutParams params10 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The lowest row adds its dp offset instead of subtracting it; at 1080px and density 3 the
        // top margin is 1061.64 + 54 = 1115px.
        params10.setMargins((int)(0.370 * screenWidth -  DisplayUtil.dpToPx(this, 47)) , (int)(0.983 * screenWidth +  DisplayUtil.dpToPx(this, 18)), 0, 0);
        area10.setLayoutParams(params10);
        areaViews.add(area10);
        
        FrameLayout.LayoutParams params11 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params11.setMargins((int)(0.630f * screenWidth -  DisplayUtil.dpToPx(this, 23)) , (int)(0.983 * screenWidth +  DisplayUtil.dpToPx(this, 18)), 0, 0);
        area11.setLayoutParams(params11);
        areaViews.add(area11);
        
        // Each bubble gets its list index through setData, and onChanged later reads that index
        // back from the bubble's tag.
        Integer i = 0;
        for (CircleSelectionView circleSelectionView : areaViews) {
        	circleSelectionView.setData(i);
        	circleSelectionView.setOnStatusChangedCallBack(this);
        	i++;
		}
    }
    
    /**
     * 获取来源  判断导航栏显示状态
     */
    @Override
    public void initData(Intent intent) {
    	// A missing extra gives 0, which leads to the toolbar layout unless GUIDE_INDUSTRY_VALUE
    	// is itself 0.
    	guideIndustry = intent.getIntExtra("guideIndustry", 0);
        if(guideIndustry == IndustryGuideActivity.GUIDE_INDUSTRY_VALUE) {
            titleBar.setVisibility(View.GONE);
            interestingTitle.setVisibility(View.VISIBLE);
            interestingSubTitle.setVisibility(View.VISIBLE);
        }else{
            titleBar.setVisibility(View.VISIBLE);
            interestingTitle.setVisibility(View.GONE);
            interestingSubTitle.setVisibility(View.GONE);
            setToolbarName("选择您感兴趣的领域", "my_hobby", null);
        }
        // The list request starts here, so it is made again each time initData is called.
        getInterestAreaData();
    }
    
    public void initEvent() {
    	startButton.setOnClickListener(new InterestAreaStartListener(this));
    }
    
    public void getInterestAreaData(){
    	Map<String, Object> arguments = new HashMap<String, Object>();
    	String applicationToken;
    	// A logged-in user sends the stored "token" preference; otherwise the session token from
    	// AppSession is sent.
    	boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
        if (isLogin) {
        	applicationToken = PreferenceHelper.getInstance().getString("token", null);

        } else {
            applicationToken = AppSession.getInstance().getToken();
        }

    	arguments.put("deviceToken", DeviceInfo.getDeviceId());
        arguments.put("token", applicationToken);
        // The dialog is only created when none exists, so its message comes from whichever request
        // created it; after dismissDialog a new one is built.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "数据请求中...");
        }
        progressDialog.show();
        // The result is handled asynchronously by InterestAreaDataHandler, which receives this
        // activity.
        BaseHttpClient.httpGetAsync(ApiUrls.INTEREST_AREA_LIST, arguments, new InterestAreaDataHandler(this));
    }
    
    public void submitSelectIndustry(String names) {
    	Map<String, Object> arguments = new HashMap<String, Object>();
    	String deiveModel = DeviceInfo.getDeviceModel();
    	String deivceId = DeviceInfo.getDeviceId();
    	// The trade id comes from the "business_code" preference and is sent as null when that
    	// preference is not set.
    	String industryId = PrefsManager.getInstance().getString("business_code", null);
    	int selectPosition =  PrefsManager.getInstance().getInt("select_position", -1);
    	arguments.put("tradeId", industryId);
        arguments.put("appOs", "android");
        arguments.put("deviceType", deiveModel);
        arguments.put("deviceToken", deivceId);
        // names is sent exactly as passed in; its format is decided by the caller.
        arguments.put("interestNames", names);
        String applicationToken;
        boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
        if (isLogin) {
        	applicationToken = PreferenceHelper.getInstance().getString("token", null);

        } else {
            applicationToken = AppSession.getInstance().getToken();
        }
        if (progressDialog == null) {
        	progressDialog = createProgressBarDialog(this, "提交中...");
        }
        progressDialog.show();
    	// The token goes to httpPostAsync as its own argument and is not placed in the arguments
    	// map.
    	BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_INTEREST_AREA, applicationToken, arguments, new InterestAreaSubmitHandler(this));
    }

    final void dismissDialog() {
    	// The field is cleared after dismissing so that the next request builds a fresh dialog
    	// with its own message; repeated calls do nothing.
    	if (progressDialog != null) {
    		progressDialog.dismiss();
    		progressDialog = null;
    	}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged each time the page comes to the foreground, including on return from another
        // screen.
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

	@Override
	public void onChanged(View contentView, boolean isChoose) {
		// The tag holds the index given by setData in initBoot, which is used for both
		// interestItems and areaViews.
		Integer position = (Integer) contentView.getTag();
		interestItems.get(position).setIsChoose(isChoose);
		// The model is updated first, so the count already includes this toggle.
		int chooseNum = 0;
        boolean isNotChoose = true;
		for (InterestArea interestArea : interestItems) {
			if (interestArea.getIsChoose()) {
				chooseNum++;
                isNotChoose = false;
			}
		}
        // The disabled background is used only when no item is chosen.
        if(isNotChoose){
            startButton.setBackgroundResource(R.drawable.shape_circle_btn_disable);
        }else{
            startButton.setBackgroundResource(R.drawable.selector_interesting_start);
        }

		// With five items chosen, a sixth tap makes chooseNum 6, so that item is reset in both the
		// model and its bubble, leaving five; the button keeps its enabled look because five
		// remain.
		if (chooseNum > 5) {
			showMessage("最多只能选择5个领域");
			interestItems.get(position).setIsChoose(false);
			areaViews.get(position).setData(false);
		}else if (isChoose) {
			// Only an accepted selection is logged; deselections and rejected sixth picks write
			// nothing.
			DBLogDao.getInstance().saveActionInfo(
					"my_hobby",
					2,
					"action_for_select_item",
					"hobbyItem:" + interestItems.get(position).getName());
		}
	}
}
