/*
 * Reacts to taps on ReleaseNeedActivity's voice bubbles, using each bubble view's tag as the
 * record name. Delete removes the bubble and its record and lowers recordCount, while a tap on the
 * bubble toggles playback and playingName keeps the last tapped record.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.ui.product.views.VoiceBubbleView;

class VoiceBubbleListener implements VoiceBubbleView.BubbleActionListener {
    final ReleaseNeedActivity activity;
    VoiceBubbleListener(ReleaseNeedActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(View v) {
        activity.removeBubble(v.getTag());
        activity.deleteRecord(v.getTag().toString());
        activity.recordCount--;
    }

    @Override
    public void onBubbleClick(View v) {
        String targetRecord = v.getTag().toString();
        // Tapping the record that is playing only stops it; tapping another bubble stops the
        // current one and starts the new one.
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.stopPlayback();
            if (!targetRecord.equals(activity.playingName)) {
                activity.playVoice(targetRecord);
            }
        } else {
            activity.playVoice(targetRecord);
        }
        activity.playingName = targetRecord;
    }
}
