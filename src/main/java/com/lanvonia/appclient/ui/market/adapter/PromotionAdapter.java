/*
 * Pages promotion images for a ViewPager, building one ImageView per page from a URL list. With
 * more than one URL the count is raised to 1000 and each position maps to its URL by position %
 * size, so swiping repeats the images. A click passes the URL index through PromotionClickListener
 * to the registered OnItemClickListener.
 */
package com.lanvonia.appclient.ui.market.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.LanvoniaApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends PagerAdapter {
	public interface OnItemClickListener {
		void OnClick(int position);
	}

	private List<String> imgUrls;
	OnItemClickListener listener;

	public void setPromotionImgUrls(List<String> imgUrls) {
		if (this.imgUrls == null) {
			this.imgUrls = new ArrayList<String>();
		}
		this.imgUrls.clear();
		this.imgUrls.addAll(imgUrls);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (imgUrls != null) {
			count = imgUrls.size();
			if (count > 1) {
				// For example, with 3 URLs page 7 shows URL 7 % 3 = 1; a single URL keeps a count
				// of 1.
				count = 1000;
			}
		}
		return count;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a new
		// URL list shows at once.
		return POSITION_NONE;
	}

	public void setOnItemClickLister(OnItemClickListener listener) {
		this.listener = listener;
	}

	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView = null;
		if (imgUrls != null) {
			imageView = new ImageView(LanvoniaApplication.getAppliactionContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int index = position % imgUrls.size();
			String imgUrl = imgUrls.get(index);
			ImageLoader.getInstance().displayImage(imgUrl, imageView);
			imageView.setOnClickListener(new PromotionClickListener(this, index));
			container.addView(imageView);

		}
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
