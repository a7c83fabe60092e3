/*
 * Shows one service project as a row with a picture from the image host, a title, a description, a
 * check box and a row of price labels. The constructor inflates the item layout into this view,
 * looks up the children, then puts a click listener on the inner row, so setServiceProjectData
 * only fills views that already exist. setServiceProjectData can be called again on the same item.
 * It clears the price container before adding labels and resets the check box and the bottom
 * divider on every call. createTvPrice builds each price label and picks its style from an index.
 */
package com.lanvonia.appclient.ui.ask.views;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.ask.model.ServiceItem;
import com.mirror.android.common.util.DisplayUtils;
import com.mirror.android.common.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TalentServiceProjectHeadItem extends LinearLayout {

    private TextView title;
    private TextView desc;
    private ImageView icon;
    CheckBox checkBox;
    ServiceItem serviceProject;
    private LinearLayout itemLayout;
    int totalCount;
    private View lineDown;
    private int position;
    private Context context;
    private LinearLayout freePriceContainer;
    private String firstFree;
    private String price;

    public TalentServiceProjectHeadItem(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_talent_service_project, this, true);
        initView();
        initEvent();
    }

    /**
     * position is this item's index among count visible items, and the row's state depends on it.
     * Position 0 starts checked, and position count - 1 hides its bottom divider. For count 3,
     * item 0 is checked, items 1 and 2 are not, and only item 2 has no divider. totalCount is only
     * stored here.
     */
    public void setServiceProjectData(ServiceItem item, int position, int count, int totalCount) {
        this.serviceProject = item;
        this.position = position;
        this.totalCount = totalCount;
        // The item's picture path is appended to the image host, and ImageLoader loads the result
        // into icon without blocking this call.
        String picUrl = ApiUrls.IMAGE_HOST + serviceProject.getPicUrl();
        ImageLoader.getInstance().displayImage(picUrl, icon);
        title.setText(serviceProject.getName());
        desc.setText(serviceProject.getDesc());
        firstFree = item.getFirstFree();
        price = item.getPrice();

        // Cleared first so that refilling a reused item replaces its labels instead of adding to
        // them.
        freePriceContainer.removeAllViews();

        // firstFree must equal "1" exactly to show the first-order-free label, and any price then
        // follows it struck through (index 1). Otherwise the price appears alone in orange (index
        // 2). For example, firstFree "1" with price "99" gives two labels, firstFree "0" with
        // price "99" gives one, and an empty price with firstFree "0" gives none.
        if (!StringUtil.isEmpty(firstFree) && firstFree.equals("1")) {
            freePriceContainer.addView(createTvPrice("首单免费", 0));
            if (!StringUtil.isEmpty(price)) {
                freePriceContainer.addView(createTvPrice(price, 1));
            }
        } else {
            if (!StringUtil.isEmpty(price)) {
                freePriceContainer.addView(createTvPrice(price, 2));
            }
        }

        if (this.position == 0) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        if (this.position == count - 1) {
            lineDown.setVisibility(View.INVISIBLE);
        } else {
            lineDown.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        itemLayout = (LinearLayout) this.findViewById(R.id.ll_service_project_item);
        icon = (ImageView) this.findViewById(R.id.iv_service_project_icon);
        title = (TextView) this.findViewById(R.id.tv_service_project_title);
        desc = (TextView) this.findViewById(R.id.tv_service_project_desc);
        checkBox = (CheckBox) this.findViewById(R.id.cb_check);
        freePriceContainer = (LinearLayout) this.findViewById(R.id.ll_price_first_free);
        lineDown = (View) this.findViewById(R.id.view_line_down);
    }

    public void initEvent() {
        itemLayout.setOnClickListener(new ItemClickListener(this));
    }

    public boolean getCheckState() {
        return checkBox.isChecked();

    }

    /**
     * Every label gets an 8dp top and 10dp right margin, with dp converted to pixels for this
     * context. index picks the style: 0 is a padded orange badge, 1 is gray and struck through,
     * and 2 is plain orange at 14sp. Any other index returns an unstyled label.
     */
    public TextView createTvPrice(String text, int index) {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, (int) DisplayUtils.dpToPx(context, 8), (int) DisplayUtils.dpToPx(context, 10), 0);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setLayoutParams(layoutParams);
        switch (index) {
            case 0: // firstFree
                textView.setBackgroundResource(R.drawable.shape_rectangle3_orange);
                textView.setPadding((int) DisplayUtils.dpToPx(context, 15), (int) DisplayUtils.dpToPx(context, 5), (int) DisplayUtils.dpToPx(context, 15), (int) DisplayUtils.dpToPx(context, 5));
                textView.setTextColor(context.getResources().getColor(R.color.color_orange_text));
                textView.setTextSize(13f);
                break;
            case 1: // original price, struck through
                textView.setTextColor(context.getResources().getColor(R.color.color_gray_text));
                textView.setTextSize(13f);
                // setFlags replaces all paint flags with strike-through alone, which is why
                // antialiasing is switched back on in the next line.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textView.getPaint().setAntiAlias(true);
                break;
            case 2: // price
                textView.setTextColor(context.getResources().getColor(R.color.color_orange_text));
                textView.setTextSize(14f);
                break;
        }
        return textView;
    }
}
