package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.R;

/**
 * Overlay for the coin drop with its sound. The drop sound rewinds when it ends
 * (CompletionReplayListener) and is started again by DropAnimationListener.
 */
public class CoinDropView extends RelativeLayout {

	/**
	 * 音效，可能为null
	 */
	MediaPlayer mediaPlayer;

	public CoinDropView(Context context) {
		this(context, null);
	}

	public CoinDropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mediaPlayer = MediaPlayer.create(context, R.raw.diaoluo_da);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new CompletionReplayListener(this));
		}
	}
}
