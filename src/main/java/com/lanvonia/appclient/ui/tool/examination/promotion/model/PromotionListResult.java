/*
 * Response model for a page of promotion details. It extends ErrorInfo with the detail list, a
 * bottom text, a url and content; HighCostWordsCallback reads the list through getQdatas and the
 * text through getBottom.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.ArrayList;

public class PromotionListResult extends ErrorInfo {

	/**
	 * Fully qualified because the model PromotionDetail in this package has the same simple name
	 * but is a different type.
	 */
	private ArrayList<com.lanvonia.appclient.http.entity.PromotionDetail> details;
	private String bottom;
    private String url;
    private String content;

	public ArrayList<com.lanvonia.appclient.http.entity.PromotionDetail> getQdatas() {
		return details;
	}

	public void setQdatas(ArrayList<com.lanvonia.appclient.http.entity.PromotionDetail> details) {
		this.details = details;
	}
	
	public String getBottom() {
		return bottom;
	}
	public void setBottom(String bottom) {
		this.bottom = bottom;
	}

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
