/*
 * Popup with a transparent background that shows one text beside an anchor view. The constructor
 * converts the dp offsets and inflates the content. showPopup places the popup relative to the
 * anchor's screen position, and setPopupContent replaces the text.
 */
package com.lanvonia.appclient.ui.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.DensityUtils;

public class ItemDetailPopup extends PopupWindow {

	private View contentView;
	private TextView contentText;
	private int xOffset;
	private int yOffset;
	/**
	 * Reused buffer for getLocationOnScreen; each call to showPopup overwrites it.
	 */
	private final int[] location = new int[2];

	public ItemDetailPopup(Context context) {
		super(context);
		// The popup appears 50 dp to the right of the anchor's left edge and 40 dp above its
		// vertical centre.
		xOffset = (int) DensityUtils.dpToPx(context, 50);
		yOffset = -(int) DensityUtils.dpToPx(context, 40);

		contentView = View.inflate(context, R.layout.list_item_detail_popup,
				null);
		setContentView(contentView);
		setOutsideTouchable(true);

		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

		contentText = (TextView) contentView.findViewById(R.id.content_tv);
	}

	public void showPopup(View anchor) {
		anchor.getLocationOnScreen(location);
		// Moves y to the anchor's vertical midpoint; e.g. a top of 300 px and a height of 100 give
		// 350, and yOffset then moves it up.
		location[1] += (int) (anchor.getHeight() * 0.5);
		showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOffset,
				location[1] + yOffset);
	}

	public void setPopupContent(String content) {
		if (contentText != null) {
			contentText.setText(content);
		}
	}

}
