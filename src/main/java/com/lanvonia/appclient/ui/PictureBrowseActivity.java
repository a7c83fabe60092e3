/*
 * Full-screen picture viewer. initData reads a list of image URLs and a start position from the
 * launching Intent. It then attaches a PagerAdapter that builds one zoomable image view per URL,
 * links the circle indicator to the pager and jumps to the start page. Tapping any page finishes
 * the activity.
 */
package com.lanvonia.appclient.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.gestureimageview.GestureImageView;
import com.lanvonia.appclient.widget.indicator.CirclePageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_picture_browse)
public class PictureBrowseActivity extends BaseActivity{

	private List<String> urls;
	
	@ViewById(R.id.vp_picture)
	ViewPager pager;
	
	@ViewById(R.id.indicator)
	CirclePageIndicator indicator;
	
	@Override
	public String getName() {
		return null;
	}

	@AfterViews
	@Override
	protected void viewDidLoad() {
		super.viewDidLoad();
	}

	@Override
	public void initBoot() {
		
	}

	@Override
	public void initData(Intent intent) {
		urls = intent.getStringArrayListExtra("urls");
		// A missing "position" extra falls back to 0, the first picture.
		int initPosition = intent.getIntExtra("position", 0);
		pager.setAdapter(new PictureAdapter());
		indicator.setViewPager(pager);
		// This runs after the adapter is set so the page exists. For example, position 2 with five
		// URLs opens on the third picture.
		pager.setCurrentItem(initPosition);
	}
	
	public class PictureAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// With no "urls" extra the list is null, so the pager shows zero pages.
			return urls != null ? urls.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so a plain identity
			// comparison matches a page to its view.
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			GestureImageView view = null;
			if(urls != null){
				view = new GestureImageView(PictureBrowseActivity.this);
				view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// The position comes from the pager and lies in 0..getCount()-1, so it is a valid
				// list index.
				String url = urls.get(position);
				ImageLoader.getInstance().displayImage(url, view);
				// 点击图片关闭浏览页
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PictureBrowseActivity.this.finish();
					}
				});
				container.addView(view);
			}
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the view that instantiateItem returned, so the cast always holds for
			// pages built here.
			container.removeView((View) object);
		}
		
	}
}
