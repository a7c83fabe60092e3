/*
 * Holds after-service and before-service PricePoint lists on an ErrorInfo subclass. It has the
 * same layout as ServiceBeforeAfterItems but uses PricePoint elements.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.PricePoint;

import java.util.List;

/**
 * 服务前后数据.
 * @Class: ServiceBeforeAfterRecords
 */
public class ServiceBeforeAfterRecords extends ErrorInfo{
	/**
	 * Both lists stay null until set, and setters keep the caller's list object, not a copy.
	 */
	private List<PricePoint> afterService;
    private List<PricePoint> beforeService;
	public List<PricePoint> getAfterService() {
		return afterService;
	}
	public void setAfterService(List<PricePoint> afterService) {
		this.afterService = afterService;
	}
	public List<PricePoint> getBeforeService() {
		return beforeService;
	}
	public void setBeforeService(List<PricePoint> beforeService) {
		this.beforeService = beforeService;
	}
}
