/*
 * Holds before-service and after-service PricePoint2 lists on an ErrorInfo subclass. It has the
 * same shape as AdServiceBeforeAfter and ServiceBeforeAfterRecords but a different element type.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.PricePoint2;

import java.util.List;

//服务前后数据
public class ServiceBeforeAfterItems extends ErrorInfo {
	/**
	 * Both lists are null until set and are stored by reference, not copied.
	 */
	private List<PricePoint2> beforeService;
	private List<PricePoint2> afterService;



	public List<PricePoint2> getBeforeService() {
		return beforeService;
	}

	public void setBeforeService(List<PricePoint2> beforeService) {
		this.beforeService = beforeService;
	}

	public List<PricePoint2> getAfterService() {
		return afterService;
	}

	public void setAfterService(List<PricePoint2> afterService) {
		this.afterService = afterService;
	}
	
}
