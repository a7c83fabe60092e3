/*
 * Wraps a list of ServiceProviderResponse in the same form as ProviderListResponse, with getData
 * and setData backed by a field named providers.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class ProviderListResult extends ErrorInfo{

	private List<ServiceProviderResponse> providers;

	public List<ServiceProviderResponse> getData() {
		return providers;
	}

	public void setData(List<ServiceProviderResponse> providers) {
		this.providers = providers;
	}

}
