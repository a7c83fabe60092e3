/*
 * Listener that CardAdapter puts in the superclass's card-resource slot. When both the card and
 * the item are present, it opens QuestionsH5Activity with the resource's title and URL, using the
 * context the adapter last kept in getView. It then passes the card and resource ids to the
 * adapter's outer listener if one is set.
 */
package com.lanvonia.appclient.ui.ask.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.appclient.ui.showtype.QuestionsH5Activity;
import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * A tapped card resource opens its link in the H5 page, titled with the resource title, and is
 * then reported to the adapter's listener with the card and resource ids.
 */
class CardResOpenListener implements CardClickListener {

	final CardAdapter adapter;

	CardResOpenListener(CardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCardResItemClick(ShowTypeCard card, CarouselItem item) {
		// A null card or item stops everything, the report included.
		if (card == null || item == null) {
			return;
		}
		// A missing context or an empty URL skips only the opening; the report below still
		// happens.
		if (adapter.context != null && !TextUtils.isEmpty(item.getResUrl())) {
			Intent intent = new Intent(adapter.context, FragmentFactory.get(QuestionsH5Activity.class));
			// The H5 page receives its title under "title" and its link under "url".
			intent.putExtra("title", item.getResTitle());
			intent.putExtra("url", item.getResUrl());
			adapter.context.startActivity(intent);
		}
		// The report comes after the activity is started and does not depend on whether it opened.
		if (adapter.resItemClickListener != null) {
			adapter.resItemClickListener.onItemClicked(card.getCardId(), item.getResId());
		}
	}
}
