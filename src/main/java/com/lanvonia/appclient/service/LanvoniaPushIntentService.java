/*
 * Receives push messages through the Umeng intent service and turns those meant for this user into
 * system notifications. onMessage parses the body into a UMessage and keeps it only when its extra
 * userId is "0" or equals the saved tenant_id. For a kept message it records click and dismissal
 * with UTrack and calls showNotification, whose tap broadcast is handled by MessageReceiver.
 */
package com.lanvonia.appclient.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.receiver.MessageReceiver;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LanvoniaPushIntentService extends UmengBaseIntentService {
    private NotificationManager localNotificationManager;

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        localNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String message = intent.getStringExtra("body");
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            Map<String, String> extra = msg.extra;
            if (extra != null) {
                String targetUserId = extra.get("userId");//0:公告消息 user id:用户私有消息
                if (targetUserId != null) {
                    String currentUserId = PrefsManager.getInstance().getString("tenant_id", null);
                    // "0".equals is tested first, so a message for everyone is still shown when no
                    // tenant_id is saved and currentUserId is null.
                    if ("0".equals(targetUserId) || targetUserId.equals(currentUserId)) {
                        UTrack.getInstance(context).trackMsgClick(msg);
                        UTrack.getInstance(context).trackMsgDismissed(msg);

                        showNotification(0, msg);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed outside the try, so the receive is logged even when the body fails to parse or
        // the message is filtered out.
        DBLogDao.getInstance().saveActionInfo("push", 0, "action_for_push_receive", null);
    }

    // 显示通知
    private void showNotification(int id, UMessage msg) {
        Map<String, String> extra = msg.extra;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        // The same value serves as the notification id and the PendingIntent request code, so each
        // notification gets its own PendingIntent; with a shared code, FLAG_UPDATE_CURRENT would
        // overwrite the extras of earlier ones.
        final int notifyId = DateUtils.getIntegerTime() + id;
        Intent clickIntent = new Intent(this, MessageReceiver.class);
        clickIntent.putExtra("message_type", extra.get("type"));
        // The whole extra map travels as one JSON string, which MessageReceiver parses according
        // to message_type.
        clickIntent.putExtra("extras", com.alibaba.fastjson.JSONObject.toJSONString(extra));
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(this, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setSmallIcon(R.drawable.dart_notification_icon)
                .setContentTitle(msg.title)
                .setTicker(msg.title)
                .setContentIntent(clickPendingIntent)
                .setWhen(DateUtils.getSystemTime());

        Notification notification = builder.build();
        // The flag is assigned rather than OR-ed, so it is the only flag left; it removes the
        // notification once tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        localNotificationManager.notify(notifyId, notification);
        DBLogDao.getInstance().saveActionInfo("push", 0, "action_for_push_show", null);
    }
}
