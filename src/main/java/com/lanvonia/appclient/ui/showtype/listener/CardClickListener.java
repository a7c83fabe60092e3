package com.lanvonia.appclient.ui.showtype.listener;

import com.lanvonia.appclient.ui.showtype.model.CarouselItem;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCard;

/**
 * 卡片资源点击响应侦听器
 */
public interface CardClickListener {
	/**
	 * @param card 被点击资源所在的卡片
	 * @param item 被点击的资源
	 */
	void onCardResItemClick(ShowTypeCard card, CarouselItem item);
}
