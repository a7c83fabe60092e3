/*
 * Product record returned by the server, holding the ErrorInfo fields it inherits plus
 * descriptive, price and picture fields behind plain getters and setters. Only part of this state
 * crosses a Parcel. writeToParcel writes the id, texts, prices, detail list, flow picture and
 * category id. The hot-sale fields, effect pictures, supervision texts, isHot, consultCount and
 * prodDetailUrl are not written and so do not survive parceling, and no inherited ErrorInfo field
 * is written either. CategoryProductListResponseCreator must read the values in exactly the order
 * they are written.
 */
package com.lanvonia.appclient.ui.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class CategoryProductListResponse extends ErrorInfo implements
		Parcelable {
	/**
	 * Written last in the parcel, after flowProdPic, even though it is declared first.
	 */
	int prodCategoryId;
	
	int productId;// 产品 ID
	String name;// 产品名称
	String code;// 产品代码
	String prodPic;// 产品图片
	String prodDesc;// 产品描述
	String labelPrice;// 挂牌价格
	String turnOver;// 周转量
	String peerUseRate;// 同行使用率
	String roi;// 投资回报率

	/**
	 * A list of strings written with writeList, so each element goes out with a type marker, and a
	 * null list is also accepted.
	 */
	List<String> prodDetail;// 产品详细 微效果展示
	/**
	 * 流程图片
	 */
	String flowProdPic;
	/**
	 * 产品热卖图片
	 */
	private String hotPic;
	/**
	 * 产品热卖描述
	 */
	private String hotDesc;
	/**
	 * 产品热卖广告语
	 */
	private String hotSlogan;

	/**
	 * 热卖按钮名称
	 */
	private String hotBtnName;
	/**
	 * 效果展示图片
	 */
	private String effectPic;
	/**
	 * 第三方机构版权备案说明
	 */
	private String supervisionContent;
	/**
	 * 第三方机构版权备案说明链接
	 */
	private String supervisionHtmlUrl;
	/**
	 * 产品 是否是产品热卖 0 不是， 1 是
	 */
	private int isHot;
	/**
	 * 详情页顶部轮播图片，多张以"|"分隔
	 */
	private String effectPicNew;
	/**
	 * 咨询人数
	 */
	private int consultCount;
	/**
	 * 标准服务项目页面链接
	 */
	private String prodDetailUrl;
	
	public int getProdCategoryId() {
		return prodCategoryId;
	}

	public void setProdCategoryId(int prodCategoryId) {
		this.prodCategoryId = prodCategoryId;
	}

	public String getHotPic() {
		return hotPic;
	}

	public void setHotPic(String hotPic) {
		this.hotPic = hotPic;
	}

	public String getHotDesc() {
		return hotDesc;
	}

	public void setHotDesc(String hotDesc) {
		this.hotDesc = hotDesc;
	}

	public String getHotSlogan() {
		return hotSlogan;
	}

	public void setHotSlogan(String hotSlogan) {
		this.hotSlogan = hotSlogan;
	}

	public String getHotBtnName() {
		return hotBtnName;
	}

	public void setHotBtnName(String hotBtnName) {
		this.hotBtnName = hotBtnName;
	}

	public List<String> getProdDetail() {
		return prodDetail;
	}

	public void setProdDetail(List<String> prodDetail) {
		this.prodDetail = prodDetail;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProdPic() {
		return prodPic;
	}

	public void setProdPic(String prodPic) {
		this.prodPic = prodPic;
	}

	public String getProdDesc() {
		return prodDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}

	public String getLabelPrice() {
		return labelPrice;
	}

	public void setLabelPrice(String labelPrice) {
		this.labelPrice = labelPrice;
	}

	public String getTurnOver() {
		return turnOver;
	}

	public void setTurnOver(String turnOver) {
		this.turnOver = turnOver;
	}

	public String getPeerUseRate() {
		return peerUseRate;
	}

	public void setPeerUseRate(String peerUseRate) {
		this.peerUseRate = peerUseRate;
	}

	public String getRoi() {
		return roi;
	}

	public void setRoi(String roi) {
		this.roi = roi;
	}

	public String getFlowProdPic() {
		return flowProdPic;
	}

	public void setFlowProdPic(String flowProdPic) {
		this.flowProdPic = flowProdPic;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public String getSupervisionContent() {
		return supervisionContent;
	}

	public void setSupervisionContent(String supervisionContent) {
		this.supervisionContent = supervisionContent;
	}

	public String getSupervisionHtmlUrl() {
		return supervisionHtmlUrl;
	}

	public void setSupervisionHtmlUrl(String supervisionHtmlUrl) {
		this.supervisionHtmlUrl = supervisionHtmlUrl;
	}

	public String getEffectPic() {
		return effectPic;
	}

	public void setEffectPic(String effectPic) {
		this.effectPic = effectPic;
	}

	/**
	 * Returns the raw combined string; splitting it into separate pictures is left to the caller.
	 */
	public String getEffectPicNew() {
		return effectPicNew;
	}

	public void setEffectPicNew(String effectPicNew) {
		this.effectPicNew = effectPicNew;
	}

	public int getConsultCount() {
		return consultCount;
	}

	public void setConsultCount(int consultCount) {
		this.consultCount = consultCount;
	}

	public String getProdDetailUrl() {
		return prodDetailUrl;
	}

	public void setProdDetailUrl(String prodDetailUrl) {
		this.prodDetailUrl = prodDetailUrl;
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is productId, name, code, prodPic, prodDesc, labelPrice, turnOver,
		// peerUseRate, roi, prodDetail, flowProdPic, prodCategoryId; a new field must be appended
		// here and read at the same point in the creator.
		dest.writeInt(productId);
		dest.writeString(name);
		dest.writeString(code);
		dest.writeString(prodPic);
		dest.writeString(prodDesc);
		dest.writeString(labelPrice);
		dest.writeString(turnOver);
		dest.writeString(peerUseRate);
		dest.writeString(roi);
		dest.writeList(prodDetail);
		dest.writeString(flowProdPic);
		dest.writeInt(prodCategoryId);
		
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<CategoryProductListResponse> CREATOR = new CategoryProductListResponseCreator();


}
