package com.lanvonia.appclient.ui.showtype.model;

import java.util.List;

/**
 * 展示型页面中的一张卡片。showType 决定卡片的展示方式，cardRes 是卡片里的资源。
 */
public class ShowTypeCard {
	/** 广告轮播图 */
	public static final int TYPE_BANNER = 1;
	/** 文字轮播 */
	public static final int TYPE_CAROUSEL_TEXT = 2;
	/** 问答 */
	public static final int TYPE_QUESTION = 3;
	/** 图文列表 */
	public static final int TYPE_LIST = 4;

	/** 卡片id */
	private int cardId;
	/** 展示方式 */
	private int showType;
	/** 卡片标题 */
	private String title;
	/** 标题图标（相对地址） */
	private String iconPic;
	/** 资源列表 */
	private List<CarouselItem> cardRes;

	public int getCardId() {
		return cardId;
	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconPic() {
		return iconPic;
	}

	public void setIconPic(String iconPic) {
		this.iconPic = iconPic;
	}

	public List<CarouselItem> getCardRes() {
		return cardRes;
	}

	public void setCardRes(List<CarouselItem> cardRes) {
		this.cardRes = cardRes;
	}
}
