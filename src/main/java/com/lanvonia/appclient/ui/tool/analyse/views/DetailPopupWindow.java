/*
 * A popup that shows one line of text beside an anchor view. The constructor converts fixed dp
 * offsets to pixels and inflates the content. showPopup places the window relative to the anchor's
 * on-screen position, and setPopupContent changes the text at any time.
 */
package com.lanvonia.appclient.ui.tool.analyse.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.DensityUtils;

public class DetailPopupWindow extends PopupWindow {
    /**
     * A reused buffer that getLocationOnScreen fills with the anchor's x and y on each show.
     */
    private final int[] location = new int[2];
    private int xOffset;
    private int yOffset;
    private View contentView;
    private TextView contentText;

    public DetailPopupWindow(Context context) {
        super(context);
        xOffset = (int) DensityUtils.dpToPx(context, 50.0F);
        // A negative value, so the popup is shifted up by 40dp from the anchor's vertical middle.
        yOffset = -(int) DensityUtils.dpToPx(context, 40.0F);
        contentView = View.inflate(context, R.layout.list_item_detail_popup, null);
        setContentView(contentView);
        setOutsideTouchable(true);
        // The popup gets a transparent background together with outside touchability, so a touch
        // outside the window can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentText = (TextView)contentView.findViewById(R.id.content_tv);
    }

    public void showPopup(View view) {
        view.getLocationOnScreen(location);
        // This moves y to the anchor's vertical centre. For example, a top of 300 with a height of
        // 100 gives 350, and the y offset then moves it up by 40dp.
        location[1] += (int) (view.getHeight() * 0.5);
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] + yOffset);
    }

    public void setPopupContent(String content) {
        // The guard covers the case where the layout has no content_tv view.
        if (contentText != null) {
            contentText.setText(content);
        }
    }
}
