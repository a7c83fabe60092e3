/*
 * Shows one title at a time from a list of carousel items, next to an icon loaded from the item
 * group's icon picture. Every constructor inflates the same layout and looks up the child views
 * through initViews. setResources replaces the list only when the new items differ from the stored
 * ones, shows the first title and drops every pending handler message. For two or more items it
 * then posts msgFirst to CarouselHandler after the switch interval, and title clicks go to
 * TitleClickListener.
 */
package com.lanvonia.appclient.ui.showtype.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.mirror.android.common.util.CollectionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarouselTextView extends LinearLayout {

    private final static String CLASSTAG = "CT";

    /**
     * 轮播切换间隔时间
     */
    private final int switchIntervalMs = 5 * 1000;

    /**
     * Message codes for the handler; setResources posts only msgFirst.
     */
    private final int msgFirst = 1;
    private final int msgNext = 2;

    TextView titleView;
    TextView hiddenTitleView;
    ImageView iconView;

    Context context;

    /**
     * A private copy, created on the first accepted call and then cleared and refilled, so later
     * changes to the caller's list don't reach it.
     */
    List<CarouselItem> resources;
    ShowTypeCard resourceGroup;

    /**
     * Reset to 0 on each accepted setResources call.
     */
    int currentIndex;

    @SuppressLint("HandlerLeak")
    Handler handler = new CarouselHandler(this);

    /**
     * 资源点击响应侦听器
     */
    CardClickListener resItemClickListener;

    public void setResItemClickListener(CardClickListener resItemClickListener) {
        this.resItemClickListener = resItemClickListener;
    }

    public CarouselTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CarouselTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CarouselTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {

        Log.d(CLASSTAG, "CarouselTextView-->init()");

        // attachToRoot true makes the inflated children children of this layout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.showtype_carousel_text_view, this, true);

        titleView = (TextView) findViewById(R.id.tv_link);
        hiddenTitleView = (TextView) findViewById(R.id.tv_link1);
        hiddenTitleView.setVisibility(View.GONE);

        titleView.setVisibility(View.VISIBLE);
        iconView = (ImageView) findViewById(R.id.iv_title_icon);

        titleView.setOnClickListener(new TitleClickListener(this));
    }

    public void setResources(ShowTypeCard resourceGroup, List<CarouselItem> resources) {
        Log.d(CLASSTAG, "CarouselTextView-->setResources()");
        // Empty input returns early, keeping the current titles, icon and any pending message.
        if (CollectionUtil.isEmpty(resources)) {
            return;
        }

        if (this.resources == null) {
            this.resources = new ArrayList<>();
        } else {
            // 判断是否相同，不同则继续，相同则结束
            boolean isSame = true;
            // Items are compared in order with equals. Stored [A, B] against new [A, B] returns
            // below without restarting the timer, while [B, A] or [A] replace the list.
            // resourceGroup is not compared, so the same items with a new group keep the old group
            // and icon.
            if (resources.size() == this.resources.size()) {
                for (int i = 0; i < this.resources.size(); i++) {
                    if (!this.resources.get(i).equals(resources.get(i))) {
                        isSame = false;
                        break;
                    }
                }
            } else {
                isSame = false;
            }
            if (isSame) {
                Log.d(CLASSTAG, "CarouselTextView-->setResources() isSame==true");
                return;
            }
        }

        this.resources.clear();
        this.resources.addAll(resources);
        this.resourceGroup = resourceGroup;

        // resourceGroup must be non-null here; the URL is IMAGE_BASE_URL followed by the group's
        // icon path.
        ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + this.resourceGroup.getIconPic(),
                iconView, new IconLoadListener(this));

        currentIndex = 0;
        titleView.setText(this.resources.get(currentIndex).getResTitle());

        if (handler != null) {
            // A null token removes all callbacks and messages, so a timer left from the previous
            // list can't fire against the new one.
            handler.removeCallbacksAndMessages(null);
        }

        // A single item stays fixed; with three items msgFirst arrives 5000 ms later.
        if (resources.size() > 1) {
            Log.d(CLASSTAG, "CarouselTextView-->setResources() HANDLE_MESSAGE_FOR_FIRST");
            handler.sendEmptyMessageDelayed(msgFirst, switchIntervalMs);
        }

    }

}
