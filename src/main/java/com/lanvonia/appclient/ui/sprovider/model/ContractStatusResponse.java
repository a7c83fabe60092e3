/*
 * Carries one integer contract flag for a response. It is 0 when unset.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class ContractStatusResponse extends ErrorInfo {

	private int isContract;

	public int getIsContract() {
		return isContract;
	}

	public void setIsContract(int isContract) {
		this.isContract = isContract;
	}
}
