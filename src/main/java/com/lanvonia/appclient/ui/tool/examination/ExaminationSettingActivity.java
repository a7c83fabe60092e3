/*
 * Collects the first-examination settings (promotion area, competitor URL, mobile number) and
 * posts them to start an examination. The area list is fetched with GET when data loads and lands
 * in areaItems, which areaPopup displays. Clicks and popup events go to small listener classes
 * that each hold this activity and reach its package-private fields and methods, such as submit.
 * initEvent attaches those listeners to areaPopup, so initBoot, which creates the popup, must
 * already have run. The two loading dialogs are separate, so the area load and the submission each
 * show their own message.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.AreaUrlResult;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.views.AnchoredDropDownMenu;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.widget.FButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 初次体检设置：推广地域、竞争对手网址和手机号，提交后开始体检
 */
@EActivity(R.layout.activity_examination_setting)
public class ExaminationSettingActivity extends BaseActivity {

	/** 竞争对手网址（选填） */
	@ViewById(R.id.et_orderHttp)
	EditText orderHttpEdit;
	/** 推广地域，点击弹出地域列表 */
	@ViewById(R.id.tv_exArea)
	TextView areaText;
	/** 手机号（选填） */
	@ViewById(R.id.et_phone)
	EditText phoneEdit;
	/** 推广网址，来自服务器 */
	@ViewById(R.id.tv_http)
	TextView httpText;
	/**
	 * Its click goes to ExaminationSaveClickListener, which receives this activity.
	 */
	@ViewById(R.id.exam_setting_button)
	FButton submitButton;

	/**
	 * The last area reply with error code 0; null until one arrives. The area popup opens only
	 * when it offers more than one area.
	 */
	AreaUrlResult areaResult;

	/** Shown by areaPopup; replaced in place by the area reply. */
	List<String> areaItems = new ArrayList<String>();

	/**
	 * Built in initBoot over the same areaItems list object, so filling that list in place is what
	 * gives the popup its rows.
	 */
	AnchoredDropDownMenu areaPopup;

	/** Shown while the areas load. */
	LoadingDialog loadingView;

	/** Shown while the settings are submitted. */
	LoadingDialog loading;

	@Override
	@AfterViews
	protected void viewDidLoad() {
		super.viewDidLoad();
		initEvent();
	}

	@Override
	public void initBoot() {
		// Builds the popup and both dialogs before any request or listener needs them.
		setupToolbar(0, "体检设置", null);
		areaPopup = new AnchoredDropDownMenu(this, areaItems, false);
		loadingView = new LoadingDialog(this, "加载中...");
		loading = new LoadingDialog(this, "提交中...");
	}

	@Override
	public void initData(Intent intent) {
		// Shown before the asynchronous GET starts, so the page is covered until the area reply
		// arrives.
		loadingView.show();
		// The session token goes with the request, and ExaminationSettingDataCallback gets this
		// activity to write the areas back.
		BaseHttpClient.httpGetAsync(ApiUrls.EXAMINATION_AREA, AppSession.getInstance().getToken(),
				new ExaminationSettingDataCallback(this));
	}

	public void initEvent() {
		areaText.setOnClickListener(new ExaminationSettingAreaClickListener(this));
		areaPopup.setOnItemClickListener(new ExaminationTypeItemClickListener(this));
		areaPopup.setOnDismissListener(new ExaminationPopupDismissListener(this));
		submitButton.setOnClickListener(new ExaminationSaveClickListener(this));
	}

	/**
	 * 网址格式：可带http(s)://，域名至少两段，可带端口和路径，例如 www.example.com/a
	 */
	boolean isValidDomain(String url) {
		String domainRegex = "^(https?://)?([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}(:\\d{1,5})?(/\\S*)?$";
		return Pattern.compile(domainRegex).matcher(url).matches();
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	boolean isValidPhone(String phone) {
		// Exactly eleven digits with a leading 1, for example "12345678901". Spaces or a "+"
		// prefix fail.
		return Pattern.compile("^1\\d{10}$").matcher(phone).matches();
	}

	/**
	 * 提交体检设置，成功后进入体检中页面。Empty optional fields are sent as empty strings.
	 */
	void submit() {
		// Shown before the POST so the user sees the submission is pending.
		loading.show();
		Map<String, Object> params = new HashMap<String, Object>();
		// The area text is sent untrimmed, as the area list set it, while the typed fields are
		// trimmed.
		params.put("region", areaText.getText().toString());
		params.put("competitorUrl", orderHttpEdit.getText().toString().trim());
		params.put("mobile", phoneEdit.getText().toString().trim());
		// ExaminationSubmitCallback gets this activity so it can act on the reply.
		BaseHttpClient.httpPostAsync(ApiUrls.START_EXAMINATION, AppSession.getInstance().getToken(), params,
				new ExaminationSubmitCallback(this));
	}

	@Override
	public String getName() {
		return "初次体检设置";
	}
}
