/*
 * App-wide UI helpers: a crash-report dialog, the check that sends a 400 errorCode response back
 * to the start screen, a share dialog with the WX share requests behind it, a progress dialog
 * builder, and an async fetch of platform account settings. The share dialog's buttons get
 * WeChatShareClickListener and WeChatCircleShareClickListener, which call back into shareToWX and
 * shareToWXCircle. Those two methods and isWXAppInstalled read the app id stored under wxAppId in
 * PrefsManager.
 */
package com.lanvonia.appclient.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.ErrorCodes;
import com.lanvonia.appclient.ui.StartActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class ContractCallback {
	

	/**
	 * The positive button goes to CrashReportClickListener with reportText and the negative one to
	 * ExitClickListener; both end by calling AppExit.
	 */
	public static void sendAppCrashReport(final Context context,
			final String reportText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.app_error);
		builder.setMessage(R.string.app_error_message);
		builder.setPositiveButton(R.string.submit_report,
	            new CrashReportClickListener(context, reportText));
		builder.setNegativeButton(R.string.confirm,
				new ExitClickListener());
		builder.show();
	}


	/**
	 * Acts only when the parsed object has errorCode equal to 400. If there is a current activity,
	 * it starts the class FragmentFactory.get returns for StartActivity; if not, it exits the app.
	 * An empty body, a missing key or any other code changes nothing, and the caller still gets
	 * the body.
	 */
	public static void handleErrorCode(String responseBody) {
		if (!TextUtils.isEmpty(responseBody)) {
			JSONObject info = JSON.parseObject(responseBody);
			if (info != null && info.containsKey(ErrorCodes.ERROR_CODE_KEY) && info.getIntValue(ErrorCodes.ERROR_CODE_KEY) == ErrorCodes.ERROR_BAD_REQUEST) {
				if (AppContext.getAppManager().currentActivity() != null) {
					Intent intent = new Intent(AppContext.getAppManager().currentActivity(),FragmentFactory.get(StartActivity.class));
					// CLEAR_TOP drops any activities stacked above an existing instance of the
					// target.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					AppContext.getAppManager().currentActivity().startActivity(intent);
				} else {
					AppContext.getAppManager().AppExit();
				}
			}
		}
	}


	/**
	 * The thumbnail sent with either share is the icon_wei_xin_share drawable, cropped and scaled
	 * to 120 by 120 by extractThumbnail. Only the cancel button or a share closes the dialog.
	 */
	@SuppressWarnings("deprecation")
	public static void shareFunctionWithUI(final Activity activity,
			final String title, final String tvMsg, final String url,
			final Bitmap bmp) {
		
		String[] items = activity.getResources().getStringArray(
				R.array.share_item);

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		opts.inJustDecodeBounds = false;
		Bitmap loadBmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_wei_xin_share, opts);
		final Bitmap bmpIcon = ThumbnailUtils.extractThumbnail(loadBmp, 120, 120);
		
		final Dialog dialog = new Dialog(activity, R.style.dialog);
		dialog.setContentView(R.layout.share_dialog);
		dialog.setCanceledOnTouchOutside(false);
		android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// 60% of screen width: 1080 px gives 648.
		lp.width = (int) (0.6 * DisplayUtil.getScreenWidth(activity));
		
		ImageView wxImage = (ImageView) dialog.findViewById(R.id.tv_wx);

		wxImage.setOnClickListener(new WeChatShareClickListener(activity, title, url, tvMsg, bmpIcon, dialog));
		

		ImageView wxCircleImage = (ImageView) dialog.findViewById(R.id.tv_wxc);
		
		wxCircleImage.setOnClickListener(new WeChatCircleShareClickListener(activity, title, url, tvMsg, bmpIcon, dialog));

        ImageView cancel =  (ImageView) dialog.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new DialogDismissListener(dialog));
        

		dialog.show();
	}
	

	/**
	 * Returns the dialog without showing it; the caller shows and dismisses it.
	 */
	public static Dialog createProgressBarDialog(Context context, String message)
	{
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.progressbar_dialog);
		dialog.setCanceledOnTouchOutside(false);
		android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = (int) (0.6 * DisplayUtil.getScreenWidth(context));
        TextView tv = (TextView) dialog.findViewById(R.id.tvLoad);
        tv.setText(message);
        return dialog;
	}
	
	/**
	 * Registers the stored app id with a new IWXAPI and sends the URL as a web page with title,
	 * description and thumbnail.
	 */
	public static void shareToWX(Activity activity, final String title,
			final String url, final String tvMsg, Bitmap bmp) {

		IWXAPI api = WXAPIFactory.createWXAPI(activity, PrefsManager
				.getInstance().getString("wxAppId", null), true);
		api.registerApp(PrefsManager.getInstance().getString("wxAppId", null));

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = tvMsg;

		msg.setThumbImage(bmp);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransactionId("wxcircle");
		req.message = msg;
		// WXSceneSession targets a single chat; shareToWXCircle uses WXSceneTimeline instead.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	/**
	 * Uses a new API object that is not registered, only to ask whether the app is present.
	 */
	public static boolean isWXAppInstalled(Activity activity)
	{
		IWXAPI api = WXAPIFactory.createWXAPI(activity, PrefsManager
				.getInstance().getString("wxAppId", null), true);
		return api.isWXAppInstalled();
	}
	

	public static void shareToWXCircle(Activity activity, final String title, final String url, final String tvMsg,
			Bitmap bmp) {
		
		IWXAPI api = WXAPIFactory.createWXAPI(activity, PrefsManager
				.getInstance().getString("wxAppId", null), true);
		api.registerApp(PrefsManager.getInstance().getString("wxAppId", null));
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = tvMsg;
		
		
		msg.setThumbImage(bmp);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = createTransactionId("wxcircle");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);

	}
	

	/**
	 * The current millis goes after the prefix: wxcircle at 1234 ms gives wxcircle1234, and null
	 * gives 1234.
	 */
	private static String createTransactionId(String type) {
		if (type == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return type + System.currentTimeMillis();
		}

	}
	
	/**
	 * Async GET to /…?app=android&pfType=bs, with the parameters in HashMap order;
	 * WxConfigCallback handles the response.
	 */
	public static void loadPlatformAccountInfo()
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("app", "android");
		params.put("pfType", "bs");
		BaseHttpClient.httpGetAsync(ApiUrls.PLATFORM_ACCOUNT_URL, params, new WxConfigCallback());
		
	}
}
