package com.lanvonia.appclient.ui.showtype.model;

/**
 * 卡片中的一个资源（图片、标题、描述及跳转链接）
 */
public class CarouselItem {
	/** 资源id */
	private int resId;
	/** 标题 */
	private String resTitle;
	/** 描述 */
	private String resDesc;
	/** 图片地址（相对地址） */
	private String resPic;
	/** 跳转链接 */
	private String resUrl;
	/** 标题文字颜色，六位十六进制，如 "ff6600" */
	private String titleColor;
	/** 描述文字颜色，六位十六进制 */
	private String descColor;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getResTitle() {
		return resTitle;
	}

	public void setResTitle(String resTitle) {
		this.resTitle = resTitle;
	}

	public String getResDesc() {
		return resDesc;
	}

	public void setResDesc(String resDesc) {
		this.resDesc = resDesc;
	}

	public String getResPic() {
		return resPic;
	}

	public void setResPic(String resPic) {
		this.resPic = resPic;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	public String getDescColor() {
		return descColor;
	}

	public void setDescColor(String descColor) {
		this.descColor = descColor;
	}

	/**
	 * Two items are equal when every field matches, so CarouselTextView can tell a reloaded list
	 * with the same content from a changed one.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CarouselItem)) {
			return false;
		}
		CarouselItem other = (CarouselItem) o;
		return resId == other.resId && same(resTitle, other.resTitle)
				&& same(resDesc, other.resDesc) && same(resPic, other.resPic)
				&& same(resUrl, other.resUrl) && same(titleColor, other.titleColor)
				&& same(descColor, other.descColor);
	}

	@Override
	public int hashCode() {
		int result = resId;
		result = 31 * result + (resTitle != null ? resTitle.hashCode() : 0);
		result = 31 * result + (resPic != null ? resPic.hashCode() : 0);
		result = 31 * result + (resUrl != null ? resUrl.hashCode() : 0);
		return result;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
