/*
 * Handles a tap on a carousel resource in a show-type card on the case page. It opens the resource
 * URL in QuestionsH5Activity, passing the resource's title, and then logs the card and resource
 * ids.
 */
package com.lanvonia.appclient.ui.learn;

import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.showtype.QuestionsH5Activity;
import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * 案例页面卡片资源的点击：打开资源链接，并记录点击日志
 */
class CardResClickListener implements CardClickListener {

    final CaseFragment fragment;

    CardResClickListener(CaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardResItemClick(ShowTypeCard card, CarouselItem item) {
        // Both are needed for the log text, so a missing card or item drops the whole tap.
        if (card == null || item == null) {
            return;
        }
        // With no activity or no URL nothing opens, but the tap is still logged.
        if (fragment.getActivity() != null && !TextUtils.isEmpty(item.getResUrl())) {
            Intent intent = new Intent(fragment.getActivity(), FragmentFactory.get(QuestionsH5Activity.class));
            intent.putExtra("title", item.getResTitle());
            intent.putExtra("url", item.getResUrl());
            fragment.startActivity(intent);
        }
        DBLogDao.getInstance().saveActionInfo("case_ads", 0, "action_for_click",
                "cardId:" + card.getCardId() + ",resId:" + item.getResId());
    }
}
