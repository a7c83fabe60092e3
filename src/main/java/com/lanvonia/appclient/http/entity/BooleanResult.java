/*
 * Wraps a single Boolean result in an ErrorInfo subclass.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 真假值结果对象
 * 
 * @Class: BooleanResult
 */
public class BooleanResult extends ErrorInfo {
	/**
	 * datas is a boxed Boolean, so it can be null as well as true or false. Unboxing a null value
	 * throws NullPointerException.
	 */
	Boolean datas;
	public void setDatas(Boolean datas) {
		this.datas = datas;
	}
	public Boolean getDatas() {
		return datas;
	}

}
