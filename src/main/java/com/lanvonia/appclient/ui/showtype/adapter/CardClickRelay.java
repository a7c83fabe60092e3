package com.lanvonia.appclient.ui.showtype.adapter;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;

/**
 * Every card view reports its taps here. The tap is logged under the adapter's page name, when it
 * has one, and then passed on to the listener set on the adapter.
 */
class CardClickRelay implements CardClickListener {
    final ShowTypeCardAdapter adapter;

    CardClickRelay(ShowTypeCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCardResItemClick(ShowTypeCard card, CarouselItem item) {
        if (adapter.pageName != null && card != null && item != null) {
            DBLogDao.getInstance().saveActionInfo(adapter.pageName, 2, "action_for_card_item",
                    "cardId:" + card.getCardId() + ",resId:" + item.getResId());
        }
        if (adapter.cardResItemClickListener != null) {
            adapter.cardResItemClickListener.onCardResItemClick(card, item);
        }
    }
}
