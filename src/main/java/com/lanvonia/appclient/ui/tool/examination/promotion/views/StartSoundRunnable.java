/*
 * Posted with a delay by CoinDropAnimationListener. When run, it starts the coin view's media
 * player, or does nothing if no player is set.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.views;

class StartSoundRunnable implements Runnable {
    final CoinDropAnimationListener animationListener;


    StartSoundRunnable(CoinDropAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public void run() {
        if (this.animationListener.coinDropView.player != null)
            this.animationListener.coinDropView.player.start();
    }
}
