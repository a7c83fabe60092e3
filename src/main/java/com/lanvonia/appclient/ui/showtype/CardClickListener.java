/*
 * Opens a tapped card resource in QuestionsH5Activity for the show-type page. The interface is
 * written with its full package because this class has the same simple name.
 */
package com.lanvonia.appclient.ui.showtype;

import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * A tapped card resource opens its link in the H5 page, titled with the resource title. A resource
 * without a link does nothing.
 */
class CardClickListener implements com.lanvonia.appclient.ui.showtype.listener.CardClickListener {
    final ShowTypeActivity activity;

    CardClickListener(ShowTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardResItemClick(ShowTypeCard card, CarouselItem item) {
        if (item == null || TextUtils.isEmpty(item.getResUrl())) {
            return;
        }
        // The target class comes from FragmentFactory.get; the resource title travels as the
        // "title" extra and its link as the "url" extra.
        Intent intent = new Intent(activity, FragmentFactory.get(QuestionsH5Activity.class));
        intent.putExtra("title", item.getResTitle());
        intent.putExtra("url", item.getResUrl());
        activity.startActivity(intent);
    }
}
