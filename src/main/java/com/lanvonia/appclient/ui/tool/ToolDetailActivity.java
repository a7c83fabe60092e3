/*
 * Shows one tool's detail: a web page in a WebView, a picture carousel and a bottom button.
 * initBoot prepares the WebView settings, the refresh handler, the progress dialog and the
 * event-bus registration. initData reads the tool id from the launch extras and requests the
 * detail asynchronously through ToolDetailCallback, after which showDetail renders toolDetail.
 * updateWebViewHeight resizes the WebView on a one-second cycle driven by ToolDetailHandler
 * messages. A BuyDartEvent on the bus opens a phone-number dialog, and resume, home and back are
 * each recorded in the action log with the tool id.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.BuyDartEvent;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.manager.PurchaseManager;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.model.ToolDetail;
import com.lanvonia.appclient.ui.tool.views.ImageBrowser;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.ArrayUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tool_detail)
public class ToolDetailActivity extends BaseActivity{
	
	@ViewById(R.id.wv_link_url) WebView webView;
	@ViewById(R.id.btn_bottom) FButton bottomButton;
	@ViewById(R.id.img_browser) ImageBrowser imageBrowser;

	int toolId;
	ToolDetail toolDetail;

	Handler refreshHandler;
	Dialog progressDialog;
	/**
	 * Counts height adjustments in the current cycle. updateWebViewHeight reschedules while the
	 * count is below 10 and resets it to 0 when the cycle ends.
	 */
	private int refreshCount;
	
	Bundle dialogBundle;
	
	@Override
	public String getName() {
		return null;
	}
	
	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
		setupListeners();
	}

	@Override
	public void initBoot() {
		refreshHandler = new ToolDetailHandler(this);
		// Settings are applied here, before showDetail calls loadUrl, so the detail page loads
		// with JavaScript on and the app cache off.
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setAppCacheEnabled(false);
		settings.setJavaScriptEnabled(true);
		// Registers for bus events so onEventMainThread receives BuyDartEvent. The matching
		// unregister is in onDestroy, so the two calls must stay paired.
		EventBus.getDefault().register(this);
		
		progressDialog = createProgressBarDialog(this, "加载中...");
	}
	
	@Override
	public void initData(Intent intent) {
		Bundle bundle = intent.getExtras();
		// With no extras, toolId stays 0, the toolbar title is not set and no request is made.
		if(bundle != null) {
			toolId =  bundle.getInt("toolId", 0);
			setToolbarName("服务详情", "wx_tool_detail", new ToolDetailBackListener(this));
			loadDetail();
		}
	}

	private void setupListeners() {
		bottomButton.setOnClickListener(new BottomButtonClickListener(this));
	}

	private void loadDetail() {
		// The null check covers a call made before initBoot has created the dialog.
		if(progressDialog != null) {
			progressDialog.show();
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("toolId", toolId);
		
		// The request is asynchronous and keyed by toolId; ToolDetailCallback receives the
		// response, so the detail is not yet present when this method returns.
		BaseHttpClient.httpGetAsync(ApiUrls.TOOL_DETAIL, params,new ToolDetailCallback(this));
	}

	final void showDetail() {
		if(toolDetail != null) {
			String detailUrl = toolDetail.getDetailUrl();
			if(!TextUtils.isEmpty(detailUrl)) {
				// The client is attached before loadUrl so that it sees this page load from the
				// start.
				webView.setWebViewClient(new DetailWebViewClient(this));

				webView.loadUrl(detailUrl);
			}

			String propagatePic = toolDetail.getPropagatePic();
			
			if(!TextUtils.isEmpty(propagatePic)) {
				// picture paths are separated by '|'
				String[] pictures = propagatePic.split("\\|");
				// Guards the case where split yields no elements, as for a value made only of
				// separators, e.g. "||".
				if(!ArrayUtil.isEmpty(pictures)) {
					List<String> imageUrls = new ArrayList<String>();
					for(String s : pictures) {
						// Each part is a path relative to the image host: "a.jpg|b.jpg" gives two
						// URLs, IMAGE_HOST + "a.jpg" and IMAGE_HOST + "b.jpg".
						imageUrls.add(ApiUrls.IMAGE_HOST + s);
					}
					imageBrowser.setImageUrls(imageUrls);
					// With two or more pictures the browser starts at index 1; with one it keeps
					// its default position.
					if(imageUrls.size() > 1) {
						imageBrowser.setCurrentItem(1);
					}
				}
			}
		}
	}

	public static class ToolDetailHandler extends Handler {
		/**
		 * Held weakly so queued delayed messages do not keep a finished activity reachable. Once
		 * the activity is gone, handleMessage does nothing.
		 */
		private WeakReference<ToolDetailActivity> activityRef;
		public ToolDetailHandler(ToolDetailActivity activity) {
			activityRef = new WeakReference<ToolDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_REFRESH:
					ToolDetailActivity activity = activityRef.get();
					if(activity != null) {
						activity.updateWebViewHeight();
					}
					break;
			}
		}
	}

	
	// Fits the WebView to its content height, re-checking once a second up to 10 times
	void updateWebViewHeight() {

		// Converts content height to pixels using the current zoom: scale 2.0 and content height
		// 600 give 1200.
		int height = (int) (webView.getScale() * webView.getContentHeight());
		// Requires the WebView's parent to be a LinearLayout; any other parent type makes this
		// cast throw.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
		params.height = height;
		webView.setLayoutParams(params);
		
		// Trace: calls 1 through 9 leave the count at 1..9 and each queues another message one
		// second later. Call 10 reaches 10, resets to 0 and stops, so a later call starts a fresh
		// cycle of ten.
		refreshCount++;
		if(refreshCount < 10) {
			refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
		} else {
			refreshCount = 0;
		}
	}
	
	private static final int MSG_REFRESH = 0x000;
	
	
	/**
	 * EventBus delivers this on the main thread, which the dialog creation below needs. The dialog
	 * is shown with whatever dialogBundle currently holds.
	 */
	public void onEventMainThread(BuyDartEvent event){
		dialogShow(dialogBundle);
	}
	
	
	public void dialogShow(final Bundle bundle) {
		final Dialog dialog = new Dialog(this,R.style.dialog);
		dialog.setContentView(R.layout.layout_buy_dart_phone);
		dialog.setCanceledOnTouchOutside(false);
		final EditText editText = (EditText) dialog.findViewById(R.id.et_input);
		// The confirm listener receives the input field, this dialog and the bundle; the cancel
		// listener receives only the dialog.
		dialog.findViewById(R.id.tv_confirm).setOnClickListener(new PhoneConfirmClickListener(this, editText, dialog, bundle));
		dialog.findViewById(R.id.tv_cancel).setOnClickListener(new PhoneCancelClickListener(this, dialog));
		WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();
		// Targets 80% of the screen width, e.g. a 1080 px screen gives 864.
		lp.width = (int)( DisplayUtil.getScreenWidth(context) * 0.8);
		dialog.show();
	}
	
	public void buyDart(Bundle bundle){
		// The bundle and mode value are stored on the shared PurchaseManager before buy runs, so
		// buy sees them.
		PurchaseManager.getInstance().setBundle(bundle, 3);
		PurchaseManager.getInstance().buy(this);
	}
	
	//正则表达式
	boolean isValidPhone(String phoneNumber){
		// Anchored at both ends, so find accepts only exactly eleven digits starting with 1:
		// "10000000000" passes, while ten or twelve digits, or a leading 2, fail.
		String phoneRegex = "^1\\d{10}$";  
        Pattern p = Pattern.compile(phoneRegex);  
        Matcher m = p.matcher(phoneNumber);  
        return m.find();  
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void homeKeyPressed(){		 
		// Uses the same page key, value 1 and "toolId:<id>" text as the resume and back entries,
		// so all three actions log the same tool, e.g. "toolId:42".
		DBLogDao.getInstance().saveActionInfo("wx_tool_detail", 1, "action_for_home", "toolId:" + toolId);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		DBLogDao.getInstance().saveActionInfo("wx_tool_detail", 1, "action_for_show", "toolId:" + toolId);
	}
	
	@Override
	public void backKeyPressed(){		 
		DBLogDao.getInstance().saveActionInfo("wx_tool_detail", 1, "action_for_back", "toolId:" + toolId);
	}
}
