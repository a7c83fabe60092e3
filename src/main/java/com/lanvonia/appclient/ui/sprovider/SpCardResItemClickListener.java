/*
 * Click handler for card resources in ServiceProviderHotListFragment's card list. It starts the H5
 * page activity resolved through FragmentFactory and passes the resource's title and URL as the
 * "title" and "url" extras.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.text.TextUtils;

import com.lanvonia.appclient.ui.showtype.QuestionsH5Activity;
import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * A tapped card resource of the featured list opens its link in the H5 page, titled with the
 * resource title. A resource without a link does nothing.
 */
class SpCardResItemClickListener implements CardClickListener {

	final ServiceProviderHotListFragment fragment;

	SpCardResItemClickListener(ServiceProviderHotListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardResItemClick(ShowTypeCard card, CarouselItem item) {
		// When the fragment is not attached, getActivity returns null and no Intent can be built,
		// so the click is dropped.
		if (item == null || TextUtils.isEmpty(item.getResUrl()) || fragment.getActivity() == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), FragmentFactory.get(QuestionsH5Activity.class));
		intent.putExtra("title", item.getResTitle());
		intent.putExtra("url", item.getResUrl());
		fragment.startActivity(intent);
	}
}
