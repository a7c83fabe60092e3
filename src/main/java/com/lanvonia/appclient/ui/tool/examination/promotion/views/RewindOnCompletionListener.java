/*
 * Rewinds the player to the start when playback completes, so the next start() call, such as the
 * delayed one in StartSoundRunnable, plays from the beginning.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final CoinDropView coinDropView;

    RewindOnCompletionListener(CoinDropView coinDropview) {
        this.coinDropView = coinDropview;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
