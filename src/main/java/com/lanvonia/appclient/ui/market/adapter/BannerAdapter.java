/*
 * Pager adapter for carousel images. Each page is an ImageView that loads IMAGE_BASE_URL plus the
 * item's picture path and gets a click listener for that item's real index. With more than one
 * item, getCount reports 1000 pages and instantiateItem maps each page to an item by modulo, so
 * swiping appears to loop.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * banner图片适配器
 * 
 */
public class BannerAdapter extends PagerAdapter {

	List<CarouselItem> cards;
	ShowTypeCard cardGroup;

	public void setCardRess(List<CarouselItem> cardRess) {
		if (cards == null) {
			cards = new ArrayList<CarouselItem>();
		}
		cards.clear();
		cards.addAll(cardRess);
		notifyDataSetChanged();
	}

	public void setShowTypeCard(ShowTypeCard cardGroup) {
		this.cardGroup = cardGroup;
	}

	CardClickListener itemClickListener;

	public void setCardResItemClickListener(CardClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (cards != null) {
			count = cards.size();
			if (count > 1) {
				// Example: with 3 items there are 1000 pages, and page 7 shows item 7 % 3 = 1.
				count = 1000;
			}
		}
		return count;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged,
		// so a new list in setCardRess replaces the old images.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView itemView = null;
		if (cards != null) {

			itemView = new ImageView(LanvoniaApplication.getAppliactionContext());
			itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Converts the pager page into a list index. The listener below gets this reduced
			// index, not the page number.
			position %= cards.size();
			String path = ApiUrls.IMAGE_BASE_URL + cards.get(position).getResPic();
			ImageLoader.getInstance().displayImage(path, itemView);
			itemView.setOnClickListener(new BannerItemClickListener(this,
					position));
			container.addView(itemView);
		}
		// Stays null when no list has been set yet.
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
