/*
 * Handles the two message codes on ReleaseNeedActivity. Message 0 matches the delayed message
 * VoiceTouchListener posts when a recording starts: it closes the dialog, stops the recording and
 * adds a bubble. Message 1 starts a recording, stops it after 100 ms and clears the records.
 */
package com.lanvonia.appclient.ui.market;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理语音消息
 */
class VoiceRecordHandler extends Handler {
    final ReleaseNeedActivity activity;
    VoiceRecordHandler(ReleaseNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.recordCount++;
                activity.dismissRecordingDialog();
                activity.stopRecording();
                // The bubble gets the full 60000 ms because the recording was cut off at that
                // limit.
                View bubble = activity.createBubbleView(60000L);
                activity.mLLRecordList.addView(bubble);
                break;
            case 1:
                activity.startRecording(String.valueOf(System.currentTimeMillis()));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.stopRecording();
                activity.clearRecords();
                break;
        }
    }
}
