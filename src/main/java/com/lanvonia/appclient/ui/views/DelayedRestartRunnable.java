/*
 * When run, starts the MediaPlayer held by the owning listener's view, and does nothing if that
 * player is null.
 */
package com.lanvonia.appclient.ui.views;

class DelayedRestartRunnable implements Runnable {

	final DropAnimationListener owner;

	DelayedRestartRunnable(DropAnimationListener ownerref) {
		owner = ownerref;
	}

	@Override
	public void run() {
		if (owner.coinDropViewRef.mediaPlayer != null) {
			owner.coinDropViewRef.mediaPlayer.start();
		}
	}
}
