package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.ui.product.views.VoiceBubbleView;

class ContactWayBubbleListener implements VoiceBubbleView.BubbleActionListener {

    private final ContactWayActivity activity;

    ContactWayBubbleListener(final ContactWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(View view) {
        // 删除录音
        activity.deleteSoundPath(view.getTag());
        activity.deleteRecordFile(view.getTag().toString());

        activity.voiceCount--;
    }

    @Override
    public void onBubbleClick(View view) {
        String curPath = view.getTag().toString();
        if (((ContactWayActivity) activity).mediaPlayer != null && ((ContactWayActivity) activity).mediaPlayer.isPlaying()) {
            activity.stopPlaying();
            if (!curPath.equals(activity.currentVoicePath)) {
                activity.startPlaying(curPath);
            }
        } else {
            activity.startPlaying(curPath);
        }
        activity.currentVoicePath = curPath;
    }
}
