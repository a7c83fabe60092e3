/*
 * Reacts to taps on voice bubbles; each bubble's view tag holds its recording path. Delete removes
 * the bubble and its recording. A tap stops the current playback and starts the tapped one, unless
 * the tapped one was already playing, which toggles it off.
 */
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
        activity.removeVoiceBubble(view.getTag());
        // The tag must be non-null here, since toString is called on it.
        activity.deleteRecording(view.getTag().toString());
    }

    @Override
    public void onBubbleClick(View view) {
        String curPath = view.getTag().toString();
        if (activity.player != null && activity.player.isPlaying()) {
            activity.stopPlayback();
            // Tapping the bubble that is playing only stops it; tapping a different bubble
            // switches playback to it.
            if (!curPath.equals(activity.playingName)) {
                activity.playRecording(curPath);
            }
        } else {
            activity.playRecording(curPath);
        }
        // Updated on every tap, including a stop, so the next tap on the same bubble plays it
        // again.
        activity.playingName = curPath;
    }
}
