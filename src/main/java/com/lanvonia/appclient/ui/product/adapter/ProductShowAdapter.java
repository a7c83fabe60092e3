/*
 * Supplies the product picture carousel. setProductPics loads the URL list, and each page is a new
 * ImageView that loads its picture and gets a click listener built with the real picture index.
 * Pages are added to and removed from the pager container directly. With two or more pictures, the
 * page count is inflated so swiping past the last picture wraps back to the first.
 */
package com.lanvonia.appclient.ui.product.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mirror.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductShowAdapter extends PagerAdapter {
    private List<String> pictures;
    OnItemClickListener itemClickListener;
    public interface OnItemClickListener{
        void onItemClick(int i);
    }
    public void setProductPics(List<String> picList){
        // The list is created on the first call; a null or empty input leaves it empty, which
        // gives zero pages.
        if(pictures == null){
            pictures = new ArrayList<String>();
        }
        pictures.clear();
        if(!CollectionUtils.isEmpty(picList))
            pictures.addAll(picList);
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    @Override
    public int getCount() {
        int count = 0;
        if(pictures != null){
            count = pictures.size();
            // 多于一张时放大数量以实现循环滑动
            if(count > 1){
                // With 3 pictures the pager sees 1000 pages, and page 7 shows picture 7 % 3 = 1; a
                // single picture stays one page and does not swipe.
                count = 1000;
            }
        }
        return count;
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = null;
        if(pictures != null){
            iv = new ImageView(LanvoniaApplication.getAppliactionContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The modulo maps the inflated page number back to a real index; an empty list gives
            // zero pages, so this never divides by zero.
            final int itemIndex = position%pictures.size();
            String picUrl = pictures.get(itemIndex);
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.product_pic_show_default)
                    .showImageOnFail(R.drawable.product_pic_show_default)
                    .build();
            ImageLoader.getInstance().displayImage(picUrl, iv, imageOptions);
            iv.setOnClickListener(new ProductShowItemClickListener(this, itemIndex));
            container.addView(iv);
        }
        return iv;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
