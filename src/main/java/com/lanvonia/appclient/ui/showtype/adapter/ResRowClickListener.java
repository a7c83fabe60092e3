package com.lanvonia.appclient.ui.showtype.adapter;

import android.view.View;

import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;

/**
 * One row of a list card: a tap reports that row's resource.
 */
class ResRowClickListener implements View.OnClickListener {
    final ShowTypeCardAdapter adapter;
    final ShowTypeCard card;
    final CarouselItem item;

    ResRowClickListener(ShowTypeCardAdapter adapter, ShowTypeCard card, CarouselItem item) {
        this.adapter = adapter;
        this.card = card;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.clickRelay.onCardResItemClick(card, item);
    }
}
