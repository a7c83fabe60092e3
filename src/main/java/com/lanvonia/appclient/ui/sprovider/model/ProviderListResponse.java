/*
 * Wraps a list of ServiceProviderResponse. The accessors are named getData and setData while the
 * field is named providers.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 服务商的列表
 *
 */
public class ProviderListResponse extends ErrorInfo {

	private List<ServiceProviderResponse> providers;

	public List<ServiceProviderResponse> getData() {
		return providers;
	}

	public void setData(List<ServiceProviderResponse> providers) {
		this.providers = providers;
	}
}
