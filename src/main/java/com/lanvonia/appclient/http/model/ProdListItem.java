/*
 * Describes one article in a list: its id, title, summary, image path, article link, category name
 * and type. All of them are plain fields with a getter and setter each.
 */
package com.lanvonia.appclient.http.model;

/**
 * 干货文章列表项
 */
public class ProdListItem {
	/** 文章id */
	private int id;
	/** 标题 */
	private String title;
	/** 摘要 */
	private String desp;
	/** 图片（相对地址） */
	private String imgUrl;
	/** 文章地址 */
	private String articleUrl;
	/** 文章分类名称 */
	private String categoryName;
	/** 文章类型 */
	private String type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesp() {
		return desp;
	}

	public void setDesp(String desp) {
		this.desp = desp;
	}

	/**
	 * Returned exactly as stored. Because the field doc calls it a relative path, it needs a base
	 * address joined in front before it can be loaded.
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
