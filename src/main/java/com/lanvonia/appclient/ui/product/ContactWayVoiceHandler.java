/*
 * Handles messages from the voice recording flow. Message 0 marks the 60-second limit: it counts
 * the recording, stops recording and the animation, and adds a bubble fixed at 60000 ms to
 * voiceContainer. Message 1 stops recording, waits 100 ms, stops the animation and uploads the
 * voice file.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Handler;
import android.os.Message;

class ContactWayVoiceHandler extends Handler {
    private final ContactWayActivity activity;

    ContactWayVoiceHandler(final ContactWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // 录音达到60秒上限
            activity.voiceCount++;
            activity.stopRecording(); // 停止录音
            activity.stopRecordAnimation(); // 停止动画
            // The duration is fixed at 60000 ms because this path runs only when the limit is hit.
            activity.voiceContainer.addView(activity.createVoiceBubble(60000L));
            break;
        case 1:
            activity.stopRecording();
            try {
                // This blocks the handler's thread for 100 ms between stopping the recorder and
                // stopping the animation and uploading.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.stopRecordAnimation();
            activity.uploadVoiceFile();
            break;
        }
    }
}
