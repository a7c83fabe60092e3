/*
 * Sends an empty message with what 0 to the view's handler, the same message BobbleSetListener
 * sends after each round.
 */
package com.lanvonia.appclient.ui.product.views;

/**
 * Posted from onAttachedToWindow; asks the view's handler for the first round.
 */
class BobbleLoadingRunnable implements Runnable {

    final BobbleLoadingView view;

    BobbleLoadingRunnable(BobbleLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.sendEmptyMessage(0);
    }
}
