package com.lanvonia.appclient.ui.showtype.views;

import android.view.View;

/**
 * Hands the resource whose title is showing to the card click listener.
 */
class TitleClickListener implements View.OnClickListener {
    final CarouselTextView view;

    TitleClickListener(CarouselTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.resItemClickListener != null && view.resources != null
                && view.currentIndex < view.resources.size()) {
            view.resItemClickListener.onCardResItemClick(view.resourceGroup,
                    view.resources.get(view.currentIndex));
        }
    }
}
