/*
 * When playback completes, this rewinds the MediaPlayer to position zero but does not call start,
 * so the player stays stopped there.
 */
package com.lanvonia.appclient.ui.views;

import android.media.MediaPlayer;

class CompletionReplayListener implements MediaPlayer.OnCompletionListener {

	final CoinDropView coinDropView;

	CompletionReplayListener(CoinDropView cd) {
		coinDropView = cd;
	}

	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
	}
}
