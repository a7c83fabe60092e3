/*
 * Built once for each banner card with that card's index fixed. On a tap it passes the adapter's
 * card group and that card to the adapter's item listener.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.view.View;

/**
 * Reports the tapped banner card, by its card index, to the adapter's click listener.
 */
class BannerItemClickListener implements View.OnClickListener {
	final BannerAdapter adapter;
	final int position;

	BannerItemClickListener(BannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// With no listener set on the adapter, taps are ignored.
		if (adapter.itemClickListener != null) {
			// position was fixed when this listener was made, so it indexes cards as the list
			// stood then.
			adapter.itemClickListener.onCardResItemClick(adapter.cardGroup,
					adapter.cards.get(position));
		}
	}
}
