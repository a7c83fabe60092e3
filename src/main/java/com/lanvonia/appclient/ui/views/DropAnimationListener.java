/*
 * Links a drop animation to the view's sound and a second view. On start it posts
 * DelayedRestartRunnable to start the MediaPlayer one second later; on end it hides that view with
 * GONE.
 */
package com.lanvonia.appclient.ui.views;

import android.view.View;
import android.view.animation.Animation;

class DropAnimationListener implements Animation.AnimationListener {

	final CoinDropView coinDropViewRef;
	final View newbieBoy;

	DropAnimationListener(CoinDropView cd, View boy) {
		coinDropViewRef = cd;
		newbieBoy = boy;
	}

	public void onAnimationStart(Animation arg0) {
		// The runnable goes onto this view's message queue with a 1000 ms delay.
		newbieBoy.postDelayed(new DelayedRestartRunnable(this), 1000);
	}

	public void onAnimationRepeat(Animation arg0) {
	}

	public void onAnimationEnd(Animation arg0) {
		newbieBoy.setVisibility(View.GONE);
	}
}
