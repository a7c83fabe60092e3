/*
 * Callback for the unread-count request of the notification bar service. It writes the count into
 * the bar's badge through the service's remoteViews and posts the notification again with the same
 * id so the badge updates.
 */
package com.lanvonia.appclient.service;

import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.CountResult;

/**
 * 未读消息数
 * Shows the unread message count from the reply on the notification bar's message badge; a count
 * of 0 hides the badge. A failure leaves the badge as it is.
 */
class UnreadCountHandler extends JsonResponseCallback<CountResult> {

    final NotificationBarService service;

    UnreadCountHandler(NotificationBarService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(CountResult result) {
        if (result == null || service.remoteViews == null || service.notificationManager == null) {
            return;
        }
        int count = result.getCount();
        if (count > 0) {
            service.remoteViews.setTextViewText(R.id.unread_num_tv,
                    count > 99 ? "99+" : String.valueOf(count));
            service.remoteViews.setViewVisibility(R.id.unread_num_tv, View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the badge's space so the row does not shift. Counts of 0
            // and negative counts both land here.
            service.remoteViews.setViewVisibility(R.id.unread_num_tv, View.INVISIBLE);
        }
        service.notificationManager.notify(R.id.notification_bar, service.notification);
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
