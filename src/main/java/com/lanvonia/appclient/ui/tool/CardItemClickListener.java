/*
 * Turns a tap on a card resource into a minimal ToolInfo built from the item's resId and title,
 * and hands it to the fragment to open.
 */
package com.lanvonia.appclient.ui.tool;

import com.lanvonia.appclient.ui.showtype.listener.CardClickListener;
import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;
import com.lanvonia.appclient.ui.tool.model.ToolInfo;

/**
 * A resource of the WeChat tool page's cards is a hot tool whose resId is the tool id: tapping it
 * opens that tool's detail page.
 */
class CardItemClickListener implements CardClickListener {

	final WxToolFragment fragment;

	CardItemClickListener(WxToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardResItemClick(ShowTypeCard card, CarouselItem item) {
		ToolInfo toolInfo = new ToolInfo();
		toolInfo.setToolId(item.getResId());
		toolInfo.setName(item.getResTitle());
		// Only id and name are set on the ToolInfo; this path passes true, whereas row taps in
		// ItemClickListener pass false.
		fragment.openToolItem(toolInfo, true);
	}
}
