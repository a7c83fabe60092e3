package com.lanvonia.appclient.ui.showtype.adapter;

import android.view.View;

import com.lanvonia.appclient.ui.showtype.model.CarouselItem;

/**
 * A tap on a question page reports that page's item together with the adapter's card.
 */
class ItemClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final CarouselItem item;

    ItemClickListener(QuestionAdapter adapter, CarouselItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.cardResItemClickListener != null) {
            adapter.cardResItemClickListener.onCardResItemClick(adapter.showTypeCard, item);
        }
    }
}
