package com.lanvonia.appclient.ui.showtype.views;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;

/**
 * Switches the title to the next resource and schedules the following switch, 5000 ms apart. The
 * chain runs until the view removes its messages.
 */
class CarouselHandler extends Handler {
    final CarouselTextView view;

    CarouselHandler(CarouselTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.resources == null || view.resources.size() <= 1) {
            return;
        }
        // 下一条，末尾后回到第一条
        view.currentIndex = (view.currentIndex + 1) % view.resources.size();
        view.titleView.setText(view.resources.get(view.currentIndex).getResTitle());
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        view.titleView.startAnimation(fadeIn);
        sendEmptyMessageDelayed(2, 5 * 1000);
    }
}
