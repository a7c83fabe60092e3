/*
 * Holder for one talent. It appears both as an entry in AskDataResponse's list and as the single
 * data of TalentInfoResponse. TalentRowClickListener reads only expertId from it.
 */
package com.lanvonia.appclient.ui.ask.model;

import java.util.List;

/**
 * 大咖信息
 */
public class TalentInfo {
	/** 大咖id */
	private int expertId;
	/** 姓名 */
	private String expertName;
	/** 头像（相对地址） */
	private String expertPicUrl;
	/** 职位 */
	private String expertTitle;
	/** 一句话简介 */
	private String simpleDesc;
	/** 详细介绍 */
	private String detailDesc;
	/** 简介标签，以 "|" 分隔，如 "SEM|信息流|电商" */
	private String expertIntro;
	/** 咨询次数 */
	private int consultCount;
	/** 好评率，百分数的整数部分，如 98 */
	private int upRate;
	/** 从业年限 */
	private int duration;
	/** 点赞数 */
	private int upCount;
	/** 当前设备是否已点赞，1 已赞，0 未赞 */
	private int isUp;
	/** 服务项目 */
	private List<ServiceItem> serviceItems;

	/**
	 * TalentRowClickListener puts this into the details intent as "expertId". As an int it is 0
	 * when the reply leaves it out.
	 */
	public int getExpertId() {
		return expertId;
	}

	public void setExpertId(int expertId) {
		this.expertId = expertId;
	}

	public String getExpertName() {
		return expertName;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	/**
	 * A relative path, so it has to be joined to an image base before loading.
	 */
	public String getExpertPicUrl() {
		return expertPicUrl;
	}

	public void setExpertPicUrl(String expertPicUrl) {
		this.expertPicUrl = expertPicUrl;
	}

	public String getExpertTitle() {
		return expertTitle;
	}

	public void setExpertTitle(String expertTitle) {
		this.expertTitle = expertTitle;
	}

	public String getSimpleDesc() {
		return simpleDesc;
	}

	public void setSimpleDesc(String simpleDesc) {
		this.simpleDesc = simpleDesc;
	}

	public String getDetailDesc() {
		return detailDesc;
	}

	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}

	/**
	 * To get separate tags, split on "|". With String.split the bar must be escaped as "\\|",
	 * because a bare bar is regex alternation and splits between every character. For example,
	 * "SEM|信息流|电商" gives three tags.
	 */
	public String getExpertIntro() {
		return expertIntro;
	}

	public void setExpertIntro(String expertIntro) {
		this.expertIntro = expertIntro;
	}

	public int getConsultCount() {
		return consultCount;
	}

	public void setConsultCount(int consultCount) {
		this.consultCount = consultCount;
	}

	/**
	 * A whole-number percent: 98 means 98%, so it needs no scaling before display.
	 */
	public int getUpRate() {
		return upRate;
	}

	public void setUpRate(int upRate) {
		this.upRate = upRate;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getUpCount() {
		return upCount;
	}

	public void setUpCount(int upCount) {
		this.upCount = upCount;
	}

	/**
	 * An int flag rather than a boolean, so a liked check compares it with 1.
	 */
	public int getIsUp() {
		return isUp;
	}

	public void setIsUp(int isUp) {
		this.isUp = isUp;
	}

	public List<ServiceItem> getServiceItems() {
		return serviceItems;
	}

	public void setServiceItems(List<ServiceItem> serviceItems) {
		this.serviceItems = serviceItems;
	}
}
