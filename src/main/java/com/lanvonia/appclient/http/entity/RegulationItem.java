/*
 * Bean for one regulation row: ids and names for a keyword, plan and unit, a price, a current
 * position and an int item type, all behind plain accessors. getHandledRegulationInfo holds the
 * only logic, reducing the raw regulationInfo text to a short display string.
 */
package com.lanvonia.appclient.http.entity;

public class RegulationItem {
	private String regulationId;
	private String regulationInfo;
	private String regulationRegion;
	private String keywordId;
	private String keyword;
	private String planId;
	private String plan;
	private String unitId;
	private String unit;
	private double price;
	private String curPosition;
	private int itemType;

	public String getRegulationId() {
		return regulationId;
	}

	public void setRegulationId(String regulationId) {
		this.regulationId = regulationId;
	}

	public String getRegulationInfo() {
		return regulationInfo;
	}

	public void setRegulationInfo(String regulationInfo) {
		this.regulationInfo = regulationInfo;
	}

	public String getRegulationRegion() {
		return regulationRegion;
	}

	public void setRegulationRegion(String regulationRegion) {
		this.regulationRegion = regulationRegion;
	}

	public String getKeywordId() {
		return keywordId;
	}

	public void setKeywordId(String keywordId) {
		this.keywordId = keywordId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCurPosition() {
		return curPosition;
	}

	public void setCurPosition(String curPosition) {
		this.curPosition = curPosition;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	
	/**
	 * Treats regulationInfo as segments separated by "|", each a comma-separated list, and keeps
	 * only the text before the first comma of each segment, with a space after every one; for
	 * example, "a,b|c,d" gives "a c ". Text with no "|" is a single segment and comes back without
	 * the space, so "x,y" gives "x". A null regulationInfo gives an empty string.
	 */
	public String getHandledRegulationInfo() {
		String handledRegulationInfo = "";

		if (null != regulationInfo) {
			if(regulationInfo.contains("|")){
				// The pipe is escaped because split takes a regular expression, where a bare |
				// means alternation. split also drops trailing empty segments, so "a,b|" gives "a
				// ".
				String[] regulations = regulationInfo.split("\\|");
				if (null != regulations) {
					StringBuilder buffer = new StringBuilder();
					for (String regulation : regulations) {
						if (null != regulation) {
							String[] fixedStrings = regulation.split(",");
							if (null != fixedStrings && fixedStrings.length > 0) {
								buffer.append(fixedStrings[0]);
								buffer.append(" ");
							}
						}
					}
					handledRegulationInfo = buffer.toString();
				}
			}else{
				String[] fixedStrings = regulationInfo.split(",");
				if (null != fixedStrings && fixedStrings.length > 0)
					handledRegulationInfo = fixedStrings[0];
			}
		}
		
		return handledRegulationInfo;
	}

}
