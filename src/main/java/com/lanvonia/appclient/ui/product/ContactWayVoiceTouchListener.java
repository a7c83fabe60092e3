/*
 * Drives press-to-record on the voice button. ACTION_DOWN starts a recording named by the current
 * time, unless three bubbles already exist. If recording then began, it schedules message 0 on
 * uiHandler for 60 s later. ACTION_UP stops recording, measures the duration and, if it is under
 * 60 s, cancels that message, hides the dialog and adds a bubble.
 */
package com.lanvonia.appclient.ui.product;

import android.view.MotionEvent;
import android.view.View;

class ContactWayVoiceTouchListener implements View.OnTouchListener {
    private final ContactWayActivity activity;

    ContactWayVoiceTouchListener(final ContactWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        // 点击到录音按钮的时候，录音特效
        case MotionEvent.ACTION_DOWN:
            // With three or more bubbles, break skips everything below, so no recording and no
            // timeout are started.
            if (activity.recordListLayout.getChildCount() >= 3) {
                activity.showMessage("最多3条语音");
                break;
            } else {
                activity.showRecordingDialog(); // 开始动画view

                activity.recordName = String.valueOf(System.currentTimeMillis()); // 生成时间序列
                activity.startRecording(activity.recordName); // 开始录音
            }
            // Checked after startRecording; when it is false no start time is kept and no timeout
            // is scheduled.
            if (activity.recording) {
                activity.recordStartTime = System.currentTimeMillis();
                activity.uiHandler.sendEmptyMessageDelayed(0, 60000L);
            }
            break;
        // 放开手指，让动画view隐藏，录音结束，加入气泡到View中
        case MotionEvent.ACTION_UP:
            // The bubble count is re-checked here, so a press refused on ACTION_DOWN does nothing
            // on release.
            if (activity.recordListLayout.getChildCount() < 3) {
                activity.stopRecording(); // 停止录音
                if (activity.recording) {
                    // 获取语音时长
                    long duration;
                    activity.recordEndTime = System.currentTimeMillis();
                    duration = activity.recordEndTime - activity.recordStartTime;
                    // For example, releasing after 12000 ms adds a 12000 ms bubble. At 60000 ms or
                    // more this branch does nothing, leaving the scheduled message 0 in place.
                    if (60000L > duration) {
                        activity.uiHandler.removeMessages(0); // 取消超时消息
                        activity.dismissRecordingDialog(); // 停止动画
                        activity.recordListLayout.addView(activity.createVoiceBubble(duration)); // 添加气泡
                    }
                } else {
                    activity.showMessage("录音权限可能被禁止");
                }
            }
            break;
        }
        // Returning true for every action, even a refused press, means this view consumes the
        // touch.
        return true;
    }
}
