/*
 * FrameLayout that shows a list of image URLs as a centered ViewPager carousel, with neighbouring
 * pages visible on each side. The constructor reads a vertical padding attribute, prepares
 * drawing, and adds a pager two thirds of the screen wide and 1.5 times as tall. onMeasure makes
 * the frame exactly the pager's height plus the padding above and below. setImageUrls copies the
 * URLs into the adapter's list and reports page 0; later page changes go to the same listener.
 * Touches anywhere on the frame go to the pager, so swipes outside it also scroll.
 */
package com.lanvonia.appclient.ui.tool.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.DisplayUtil;
import com.mirror.android.common.util.CollectionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowser extends FrameLayout implements ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager viewPager;
    private LayoutInflater inflater;
    private float verticalPadding;
    private ImagePagerAdapter pagerAdapter;
    private List<String> imageUrls;

    private ImageBrowser.OnImageSelectedListener listener;

    public ImageBrowser(Context context) {
        this(context, null);
    }

    public ImageBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageBrowser);
        // Reads the first attribute of the ImageBrowser styleable; the default of 0 means no extra
        // height.
        verticalPadding = typedArray.getDimension(0, 0f);
        typedArray.recycle();

        setupView();
        initPager();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureView(viewPager);
        int height = viewPager.getMeasuredHeight();
        // The pager's fixed size decides the height. For example, a 720-pixel-tall pager with
        // padding 20 gives an exact 760; the width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (height + 2 * verticalPadding), MeasureSpec.EXACTLY));
    }

    private void setupView() {

        // Drawing stays on so invalidate in onPageScrolled redraws, and children are not clipped
        // so scaled neighbour pages show outside the pager's bounds.
        setWillNotDraw(false);
        setClipChildren(false);

        inflater = LayoutInflater.from(context);

        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void initPager() {
        viewPager = new ViewPager(context);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setClipChildren(false);
        // Margin between pages, converted from 45 dp to pixels.
        viewPager.setPageMargin((int) DisplayUtil.dpToPx(context, 45));
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        viewPager.addOnPageChangeListener(this);

        // Integer division: a 1080-pixel-wide screen gives a width of 720 and a height of (int)
        // 1080.0 = 1080.
        int width = DisplayUtil.getScreenWidth(context) * 2 / 3;
        FrameLayout.LayoutParams frameParams = new LayoutParams(width, (int) (1.5 * width));
        frameParams.gravity = Gravity.CENTER;
        viewPager.setLayoutParams(frameParams);

        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        addView(viewPager);
    }

    public void setImageUrls(List<String> imageUrls) {
        // A null or empty list is ignored, and the images already shown stay.
        if (CollectionUtil.isEmpty(imageUrls)) {
            return;
        }

        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
        }
        // The caller's list is copied, so changing it later does not affect the pager.
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);

        pagerAdapter.notifyDataSetChanged();
        // The offscreen limit equals the image count, so every page stays created and its
        // neighbours are ready to draw.
        viewPager.setOffscreenPageLimit(imageUrls.size());
        viewPager.setCurrentItem(0);

        // Page 0 is reported directly because it may already be the current page, and then no
        // page-selected event is fired.
        if (listener != null) {
            listener.onImageSelected(0);
        }
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setOnImageSelectedListener(OnImageSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Measures with an exact size when the layout params give a positive value, and unspecified
     * otherwise; initPager sets fixed pixel sizes, so the pager gets an exact size.
     */
    private void measureView(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int height;
        int tempHeight = p.height;
        if (tempHeight > 0) {
            height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        int width;
        int tempWidth = p.width;
        if (tempWidth > 0) {
            width = MeasureSpec.makeMeasureSpec(tempWidth, MeasureSpec.EXACTLY);
        } else {
            width = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        }

        view.measure(width, height);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redraws the frame during every scroll step so the unclipped, scaled neighbour pages
        // update with it.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null) {
            listener.onImageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Forwards every touch on the frame to the pager and returns its result.
        return viewPager.dispatchTouchEvent(ev);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate all pages on
            // notifyDataSetChanged, so a new URL list replaces the old pages.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.layout_image_browser_item, container, false);
            final ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
            String url = imageUrls.get(position);
            // An empty URL leaves the page's image view without an image.
            if (!TextUtils.isEmpty(url)) {
                // Loads the image asynchronously; the listener is given the page's image view.
                ImageLoader.getInstance().loadImage(url, new BrowserImageLoadListener(this, imageView));
            }
            container.addView(view, container.getLayoutParams());
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnImageSelectedListener {
        void onImageSelected(int position);
    }
}
