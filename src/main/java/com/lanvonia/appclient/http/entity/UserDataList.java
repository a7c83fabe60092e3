/*
 * Holds a list of EvaluationItem in datas plus an int user_id on an ErrorInfo subclass. The
 * underscored name carries into the accessors getUser_id and setUser_id.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.EvaluationItem;

import java.util.List;

/**
 * 描述：用户数据列表.
 * @Class: UserDataList 
 */
public class UserDataList extends ErrorInfo{

	private List<EvaluationItem> datas;
	/**
	 * user_id defaults to 0 when never set.
	 */
	private int user_id;
	
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public List<EvaluationItem> getDatas() {
		return datas;
	}
	public void setDatas(List<EvaluationItem> datas) {
		this.datas = datas;
	}
	
}
