/*
 * Drives press-to-record on ReleaseNeedActivity: a press starts a recording named after the
 * current time, and the release stops it and adds a bubble showing its length. recordCount caps
 * the recordings at three, and a delayed message 0 on the activity's handler caps each one at 60
 * seconds unless the release cancels it first.
 */
package com.lanvonia.appclient.ui.market;

import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {
    final ReleaseNeedActivity activity;
    VoiceTouchListener(ReleaseNeedActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.setLogContent(2, "action_for_voice");
                // At three recordings the press only shows a message, and the release checks the
                // same limit so it also does nothing.
                if (activity.recordCount >= 3) {
                    activity.showMessage("最多3条语音");
                    break;
                }
                activity.showRecordingDialog();
                activity.currentBubbleTag = String.valueOf(System.currentTimeMillis());
                activity.startRecording(activity.currentBubbleTag);
                // recording is false when the recorder did not start: no start time or timeout is
                // set, and the release shows the permission toast.
                if (activity.recording) {
                    activity.startTime = System.currentTimeMillis();
                    activity.handler.sendEmptyMessageDelayed(0, 60000);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activity.recordCount >= 3) {
                    break;
                }
                activity.dismissRecordingDialog();
                if (!activity.recording) {
                    activity.showLongToast("录音权限可能被禁止");
                    break;
                }
                activity.endTime = System.currentTimeMillis();
                long length = activity.endTime - activity.startTime;
                // For example, a 12000 ms hold removes the pending timeout and adds a 12000 ms
                // bubble. At 60000 ms or more, message 0 has already done this, so the release
                // adds nothing.
                if (60000L > length) {
                    activity.handler.removeMessages(0);
                    activity.recordCount++;
                    activity.stopRecording();
                    View bubble = activity.createBubbleView(length);
                    activity.mLLRecordList.addView(bubble);
                }
                break;
        }
        return true;
    }
}
