/*
 * Keeps a persistent custom notification whose buttons lead into the app's tabs. onStartCommand
 * calls updateNotification, which builds the notification and its RemoteViews once, applies a
 * theme and binds each button to a broadcast. It then either starts the repeating
 * NotificationRefreshTask when logged in or shows a logged-out layout, and reposts the
 * notification under R.id.notification_bar. Button taps come back to NotificationReceiver, which
 * collapses the status bar and launches the matching tab. onDestroy cancels the notification,
 * unregisters the receiver and stops the refresh.
 */
package com.lanvonia.appclient.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.BaseModel;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.ui.MainActivity;
import com.lanvonia.appclient.ui.StartActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 推送通知
 */
public class NotificationBarService extends Service {

    NotificationManager notificationManager = null;
    /**
     * Built once and shared: the theme, the click bindings, the logged-out state and the
     * receiver's badge change all edit this same object, and a change shows only when the
     * notification is next posted.
     */
    RemoteViews remoteViews = null;
    Notification notification = null;
    private NotificationReceiver notificationReceiver = null;
    PendingIntent pendingIntent;

    /**
     * Created on the first logged-in update, bound to the main thread where onStartCommand runs,
     * and set back to null in onDestroy.
     */
    Handler handler;
    private final String ACTION_NOTIFICATION = "com.notification.action";
    private final String VIEW_ID_EXTRA = "view_id";
    /**
     * 20 * 60 * 1000 = 1,200,000 ms, the same twenty minutes that NotificationRefreshTask passes
     * as a literal, so changing one does not change the other.
     */
    private final long REFRESH_INTERVAL_MS = 20 * 60 * 1000;
    /**
     * Theme codes for applyTheme: white uses white text with the plain icons, and black uses the
     * dark text color with the gray icons.
     */
    private final int THEME_WHITE = 1;
    private final int THEME_BLACK = 2;

    private PreferenceHelper prefs;

    @Override
    public void onCreate() {
        prefs = PreferenceHelper.getInstance();
        notificationReceiver = new NotificationReceiver();
        // Registered before any notification is built, so the receiver is in place by the time a
        // button's PendingIntent can fire.
        registerReceiver(notificationReceiver, new IntentFilter(ACTION_NOTIFICATION));
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateNotification();
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    private void updateNotification() {
        // The manager, the notification and the RemoteViews are created only on the first call;
        // later calls reuse them and change only the login-dependent parts.
        if (notificationManager == null) {
            notificationManager = (NotificationManager)getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }

        if(notification == null) {
            notification = new Notification();
            // FLAG_NO_CLEAR keeps the entry from being removed when the user clears all
            // notifications.
            notification.flags = Notification.FLAG_NO_CLEAR;
            notification.icon = R.drawable.dart_notification_icon;
        }

        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_bar_service);
            notification.contentView = remoteViews;
            String model = DeviceInfo.getDeviceManufacturer();
            // The theme depends on API level and manufacturer. From Lollipop on, the two listed
            // manufacturer strings get white and all others get black; before Lollipop, only the
            // first string gets black and all others get white.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                   if (model.contains("HUAWEI") || (model.contains("Meizu"))) {
                       applyTheme(THEME_WHITE);
                   } else {
                       applyTheme(THEME_BLACK);
                   }
            } else {
                if (model.contains("HUAWEI")) {
                    applyTheme(THEME_BLACK);
                } else {
                    applyTheme(THEME_WHITE);
                }
            }
            // Bound only once, together with the views, because the PendingIntents stay attached
            // to the shared RemoteViews.
            bindClickListeners();
        }

        // Logged in here means islogin is true and a baidu_username is saved; if either is
        // missing, the code falls through to the logged-out layout.
        final boolean isLogin = prefs.getBoolean("islogin", false);
        String weiboUsername = prefs.getString("baidu_username", null);
        if (isLogin && !TextUtils.isEmpty(weiboUsername)) {
            if (handler == null) {
                handler = new Handler();
            }
            // The task runs immediately and then reposts itself through this same handler every
            // twenty minutes.
            handler.post(refreshTask);
        } else {
            remoteViews.setViewVisibility(R.id.tab_access_ll, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.account_data_ll, View.GONE);
            remoteViews.setTextViewText(R.id.prompt_tv, "镖狮");
            remoteViews.setViewVisibility(R.id.unread_num_tv, View.INVISIBLE);
            // Tapping the body of the logged-out notification then does nothing, while the buttons
            // keep their own PendingIntents.
            notification.contentIntent = null;
            if (handler != null) {
                // Stops the repeating refresh, so no unread-count or device-token requests run
                // while logged out.
                handler.removeCallbacks(refreshTask);
            }
        }

        // Posting under the same id replaces the existing entry instead of adding another, and
        // onDestroy cancels by this id.
        notificationManager.notify(R.id.notification_bar, notification);
    }

    private void applyTheme(int theme) {
        switch (theme) {
            case THEME_BLACK:
                remoteViews.setTextColor(R.id.prompt_tv, getResources().getColor(R.color.color_black_text));
                remoteViews.setTextColor(R.id.tv_market, getResources().getColor(R.color.color_black_text));
                remoteViews.setTextColor(R.id.tv_tool, getResources().getColor(R.color.color_black_text));
                remoteViews.setTextColor(R.id.tv_message, getResources().getColor(R.color.color_black_text));
                remoteViews.setTextColor(R.id.tv_me, getResources().getColor(R.color.color_black_text));

                remoteViews.setImageViewResource(R.id.iv_market, R.drawable.notification_market_gray);
                remoteViews.setImageViewResource(R.id.iv_tool, R.drawable.notification_tool_gray);
                remoteViews.setImageViewResource(R.id.iv_message, R.drawable.notification_message_gray);
                remoteViews.setImageViewResource(R.id.iv_me, R.drawable.notification_me_gray);

                remoteViews.setTextColor(R.id.click_tv, getResources().getColor(R.color.color_black_text));
                remoteViews.setTextColor(R.id.consume_tv, getResources().getColor(R.color.color_black_text));

                remoteViews.setImageViewResource(R.id.iv_click, R.drawable.notification_account_data_bg_gray);
                remoteViews.setImageViewResource(R.id.iv_click_rate, R.drawable.notification_account_data_bg_gray);
                remoteViews.setImageViewResource(R.id.iv_cpc, R.drawable.notification_account_data_bg_gray);
                remoteViews.setImageViewResource(R.id.iv_consume, R.drawable.notification_account_data_bg_gray);

                break;
            case THEME_WHITE:
                remoteViews.setTextColor(R.id.prompt_tv, getResources().getColor(R.color.white));
                remoteViews.setTextColor(R.id.tv_market, getResources().getColor(R.color.white));
                remoteViews.setTextColor(R.id.tv_tool, getResources().getColor(R.color.white));
                remoteViews.setTextColor(R.id.tv_message, getResources().getColor(R.color.white));
                remoteViews.setTextColor(R.id.tv_me, getResources().getColor(R.color.white));

                remoteViews.setImageViewResource(R.id.iv_market, R.drawable.notification_market);
                remoteViews.setImageViewResource(R.id.iv_tool, R.drawable.notification_tool);
                remoteViews.setImageViewResource(R.id.iv_message, R.drawable.notification_message);
                remoteViews.setImageViewResource(R.id.iv_me, R.drawable.notification_me);

                remoteViews.setTextColor(R.id.click_tv, getResources().getColor(R.color.white));
                remoteViews.setTextColor(R.id.consume_tv, getResources().getColor(R.color.white));

                remoteViews.setImageViewResource(R.id.iv_click, R.drawable.notification_account_data_bg);
                remoteViews.setImageViewResource(R.id.iv_click_rate, R.drawable.notification_account_data_bg);
                remoteViews.setImageViewResource(R.id.iv_cpc, R.drawable.notification_account_data_bg);
                remoteViews.setImageViewResource(R.id.iv_consume, R.drawable.notification_account_data_bg);
                break;
        }
    }

    /**
     * Set as a field initializer, so the task exists from construction, before updateNotification
     * can post it; it calls back into the two package-private methods below.
     */
    private Runnable refreshTask = new NotificationRefreshTask(this);

    /**
     * Requests the unread message count (type 1) with the saved token; ClickStatsHandler handles
     * the response asynchronously.
     */
    final void fetchUnreadCount() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", 1);
        String token = prefs.getString("token", null);
        BaseHttpClient.httpGetAsync(ApiUrls.UNREAD_MESSAGE_COUNT, token,
                params, new ClickStatsHandler(NotificationBarService.this));
    }

    /**
     * Sends DeviceInfo.getDeviceId() as deviceToken with the saved token; UnreadCountHandler
     * receives the response.
     */
    final void uploadDeviceToken() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deviceToken", DeviceInfo.getDeviceId());
        String token = prefs.getString("token", null);
        BaseHttpClient.httpGetAsync(ApiUrls.UPLOAD_DEVICE_TOKEN, token,
                params, new UnreadCountHandler(NotificationBarService.this));
    }

    private void bindClickListeners() {
        bindClickListener(R.id.fl_unread);
        bindClickListener(R.id.market_btn);
        bindClickListener(R.id.tool_btn);
        bindClickListener(R.id.message_btn);
        bindClickListener(R.id.me_btn);
    }

    /**
     * The view id serves as both the extra the receiver reads and the request code, so each button
     * gets its own PendingIntent. With a shared code, intents differing only in extras would
     * match, and FLAG_UPDATE_CURRENT would leave every button carrying the last view id.
     */
    private void bindClickListener(int viewId) {
        Intent clickIntent = new Intent();
        clickIntent.setAction(ACTION_NOTIFICATION);
        clickIntent.putExtra(VIEW_ID_EXTRA, viewId);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, viewId,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * 解决点击通知栏按钮之后，关闭通知栏的动作
     * @param context
     */
    public void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;

            // API 16 and below expose collapse, later versions collapsePanels; any failure, such
            // as a missing method, is printed and ignored so the tap still goes on to open the
            // app.
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            /* 处理通知栏点击事件 */
            int viewId = intent.getIntExtra(VIEW_ID_EXTRA, 0);
            // Runs for every tap, even when the view id matches no case below and nothing is
            // launched.
            collapseStatusBar(NotificationBarService.this);

            Intent jumpIntent = resolveLaunchIntent(context);
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jumpIntent.putExtra("need_login", false);

            Bundle bundle = new Bundle();
            switch (viewId) {
                case R.id.market_btn:
                    bundle.putString("message_type", "tab_market");
                    jumpIntent.putExtras(bundle);
                    context.startActivity(jumpIntent);
                    break;
                case R.id.tool_btn:
                    bundle.putString("message_type", "tab_tool");
                    jumpIntent.putExtras(bundle);
                    context.startActivity(jumpIntent);
                    break;
                // The unread badge and the message button lead to the same tab; both post a
                // BaseModel event to EventBus subscribers and hide the badge before launching.
                case R.id.fl_unread:
                case R.id.message_btn:
                    EventBus.getDefault().post(new BaseModel());
                    remoteViews.setViewVisibility(R.id.unread_num_tv, View.INVISIBLE);
                    bundle.putString("message_type", "tab_message");
                    jumpIntent.putExtras(bundle);
                    context.startActivity(jumpIntent);
                    break;
                case R.id.me_btn:
                    bundle.putString("message_type", "me");
                    jumpIntent.putExtras(bundle);
                    context.startActivity(jumpIntent);
                    break;
                case R.id.notification_accont_data:
                    bundle.putString("message_type", "report_account");
                    jumpIntent.putExtras(bundle);
                    context.startActivity(jumpIntent);
                    break;
            }
        }

        /**
         * When no activity is current, the app is relaunched through StartActivity as a launcher
         * intent; otherwise MainActivity is opened directly.
         */
        private Intent resolveLaunchIntent(Context context) {
            Intent result;
            if (AppContext.getAppManager().currentActivity() == null) {
                result = new Intent(context, FragmentFactory.get(StartActivity.class));
                result.setAction(Intent.ACTION_MAIN);
                result.addCategory(Intent.CATEGORY_LAUNCHER);
            } else {
                result = new Intent(context, FragmentFactory.get(MainActivity.class));
            }
            return result;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the persistent entry, which FLAG_NO_CLEAR would otherwise keep.
        notificationManager.cancel(R.id.notification_bar);
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
            notificationReceiver = null;
        }
        if (handler != null) {
            // Removing the callbacks before nulling the handler cancels the pending refresh, which
            // would otherwise reach service.handler after it is null.
            handler.removeCallbacks(refreshTask);
            handler = null;
        }
        super.onDestroy();
    }

}
