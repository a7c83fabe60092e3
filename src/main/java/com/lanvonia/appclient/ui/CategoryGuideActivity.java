/*
 * Lets the user pick an industry from a grid loaded from the server and submits the choice.
 * initBoot creates the list, loading dialog and adapter. initData reads the mode from the intent,
 * shows the matching header or toolbar, restores the saved position and starts the list request.
 * initEvent runs after both and wires the grid click and submit listeners. IndustryListCallback,
 * IndustrySelectListener, IndustrySubmitListener and OrderSubmitCallback all receive this screen,
 * and showProgressDialog and dismissProgressDialog cover the submit.
 */
package com.lanvonia.appclient.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.FButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 选择您所在的行业
 * When the "guideIndustry" extra equals guideIndustryFlag (the first-start guide, see
 * GuideFinishListener) the guide header and footer show, and a successful submit goes on to
 * StartActivity. Any other value, 0 by default (from the "me" tab), shows the toolbar and the
 * next button, and a successful submit only closes this screen.
 */
@EActivity(R.layout.activity_category_guide)
public class CategoryGuideActivity extends BaseActivity {

	/**
	 * Value of the "guideIndustry" extra for the guide flow. GuideFinishListener puts it in the
	 * intent; IndustrySubmitListener and OrderSubmitCallback compare guideMode against it.
	 */
	public static int guideIndustryFlag = 111;

	/**
	 * These view fields are bound by CategoryGuideActivity_.onViewChanged before viewDidLoad runs.
	 * An id missing from the layout leaves its field null.
	 */
	@ViewById(R.id.gv_category_guide)
	GridView categoryGrid;

	@ViewById(R.id.btn_guide)
	FButton nextButton;

	@ViewById(R.id.ll_guide_header)
	LinearLayout guideHeader;

	@ViewById(R.id.tv_guide_footer)
	TextView footerText;

	@ViewById(R.id.rl_title_bar)
	RelativeLayout titleBar;

	/**
	 * Built in initBoot and attached to the grid in initData.
	 */
	IndustryAdapter categoryAdapter;

	List<BusinessCategoryResponse> industries;

	/**
	 * -1 while no row is chosen.
	 */
	int selectedPosition = -1;

	/**
	 * Business code of the chosen row, sent as tradeId.
	 */
	String industryName;

	/**
	 * Business name of the chosen row, used in the submit log.
	 */
	String pageName;

	LoadingDialog loadingDialog;

	/**
	 * Read from the guideIndustry extra in initData, and 0 when the extra is absent. initData runs
	 * inside onCreate, so the value is set before onResume and homeKeyPressed first read it.
	 */
	int guideMode;

	private Dialog progressDialog;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		// super binds mToolbar and runs initBoot and initData first, so initEvent finds the
		// adapter and views ready.
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		industries = new ArrayList<BusinessCategoryResponse>();
		loadingDialog = new LoadingDialog(this, "加载中...");
		loadingDialog.setCount(1);
		categoryAdapter = new IndustryAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs a show every time the guide comes to the front, including returns from another
		// screen, not only the first display.
		if (guideMode == guideIndustryFlag) {
			DBLogDao.getInstance().saveActionInfo("guide", 1, "action_for_show", null);
		}
	}

	@Override
	public void initData(Intent intent) {
		guideMode = intent.getIntExtra("guideIndustry", 0);
		if (guideMode == guideIndustryFlag) {
			titleBar.setVisibility(View.GONE);
			guideHeader.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the button's space in the layout while the footer takes over
			// submitting.
			nextButton.setVisibility(View.INVISIBLE);
			footerText.setVisibility(View.VISIBLE);
		} else {
			// Only this mode sets up the toolbar, so its back listener exists only outside the
			// guide.
			setToolbarName("选择您所在的行业", "select_trade", new CategoryGuideBackListener(this));
			guideHeader.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.INVISIBLE);
		}
		// Attached here, before the list request is started at the end of this method.
		categoryGrid.setAdapter(categoryAdapter);
		// Restores the saved choice, or -1 when none is stored. IndustrySubmitListener writes it.
		// IndustryListCallback reads the code of this row once the list has arrived.
		selectedPosition = PrefsManager.getInstance().getInt("select_position", -1);
		// The adapter receives the position before it has any rows.
		categoryAdapter.setSelectedPosition(selectedPosition);
		// Shown before the request starts so it covers the whole wait.
		loadingDialog.show();
		getIndustryList();
	}

	/**
	 * The next button submits outside the guide; in the guide, where it is hidden, the footer
	 * does.
	 */
	public void initEvent() {
		categoryGrid.setOnItemClickListener(new IndustrySelectListener(this));
		IndustrySubmitListener submitListener = new IndustrySubmitListener(this);
		nextButton.setOnClickListener(submitListener);
		footerText.setOnClickListener(submitListener);
	}

	public void getIndustryList() {
		BaseHttpClient.httpGetAsync(ApiUrls.INDUSTRY_LIST_URL, new IndustryListCallback(this));
	}

	/**
	 * Posts the form IndustrySubmitListener built. A logged-in user's token is used, otherwise
	 * the session token.
	 */
	public void submitSelectIndustry(Map<String, Object> postParams) {
		String token;
		PreferenceHelper loginPrefs = PreferenceHelper.getInstance();
		// islogin and token come from PreferenceHelper, a different store from the PrefsManager
		// that holds select_position.
		if (loginPrefs.getBoolean("islogin", false)) {
			token = loginPrefs.getString("token", null);
		} else {
			token = AppSession.getInstance().getToken();
		}
		BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_TRADE_URL, token, postParams, new OrderSubmitCallback(this));
	}

	/**
	 * Created lazily. Dismissing clears the reference, so the next show builds a fresh dialog.
	 */
	final void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = createProgressBarDialog(this, "提交中...");
		}
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		// A second dismiss, or one with no dialog created, does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Only guide mode logs the home press.
	 */
	@Override
	public void homeKeyPressed() {
		if (guideMode == guideIndustryFlag) {
			DBLogDao.getInstance().saveActionInfo("guide", 1, "action_for_home", null);
		}
	}

	@Override
	public String getName() {
		// Used as the page name in BaseActivity's onResume and onPause statistics calls.
		return "您所在的行业";
	}
}
