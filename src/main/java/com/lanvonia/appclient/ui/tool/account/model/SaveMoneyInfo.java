/*
 * Holds a serviceDay string, a saveMoney amount and a data string alongside ErrorInfo; serviceDay
 * stays text, so no date or number parsing happens here.
 */
package com.lanvonia.appclient.ui.tool.account.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class SaveMoneyInfo extends ErrorInfo {

	private String serviceDay;
	private double saveMoney;
	private String data;

	
	public String getServiceDay() {
		return serviceDay;
	}

	public void setServiceDay(String serviceDay) {
		this.serviceDay = serviceDay;
	}

	
	public double getSaveMoney() {
		return saveMoney;
	}

	public void setSaveMoney(double saveMoney) {
		this.saveMoney = saveMoney;
	}

	public String getData(){
		return data;
	}
	public void setData(String data){
		this.data = data;
	}
}
