/*
 * Periodic refresh for NotificationBarService: each run requests the unread count, uploads the
 * device token, and reposts itself after 1,200,000 ms, which is twenty minutes.
 */
package com.lanvonia.appclient.service;

/**
 * 刷新任务
 *
 */
class NotificationRefreshTask implements Runnable {
    final NotificationBarService service;

    NotificationRefreshTask(NotificationBarService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // 请求未读消息数
        service.fetchUnreadCount();
        // 上传device token
        service.uploadDeviceToken();

        service.handler.postDelayed(this, 1200000L);
    }
}
