/*
 * Bean for one article in a list: its id, title, summary, article and image addresses, and a read
 * flag.
 */
package com.lanvonia.appclient.http.model;

/**
 * 资讯（营销秘籍文章）
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class ArticleMessage {
	/** 资讯id */
	private int msgid;
	/** 标题 */
	private String title;
	/** 摘要 */
	private String subject;
	/** 文章地址 */
	private String articalurl;
	/** 配图地址 */
	private String articalImg;
	/** 阅读状态：0 未读，1 已读 */
	private int readstatus;

	/**
	 * msgid is an int, so an id missing from the reply reads as 0.
	 */
	public int getMsgid() {
		return msgid;
	}

	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * The accessors follow the spellings articalurl and articalImg, and fastjson matches the JSON
	 * keys against those names.
	 */
	public String getArticalurl() {
		return articalurl;
	}

	public void setArticalurl(String articalurl) {
		this.articalurl = articalurl;
	}

	public String getArticalImg() {
		return articalImg;
	}

	public void setArticalImg(String articalImg) {
		this.articalImg = articalImg;
	}

	/**
	 * readstatus is an int, not a boolean, so values other than 0 and 1 pass through unchanged.
	 */
	public int getReadstatus() {
		return readstatus;
	}

	public void setReadstatus(int readstatus) {
		this.readstatus = readstatus;
	}
}
