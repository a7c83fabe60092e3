/*
 * Describes the newest app version: an int version, its name, update notes, download url and a
 * forceupdate value. These are stored on an ErrorInfo subclass with no logic.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 描述：最新版本信息.
 * @Class: VersionInfo
 */
public class VersionInfo extends ErrorInfo{

	private int version;		//版本号
	private String vername;	//版本名称
	private String info;	//更新内容
	private String url;		//包下载地址
	/**
	 * forceupdate is an int, not a boolean. The class gives no meaning to its values, so callers
	 * decide which values force an update.
	 */
	private int forceupdate; // 是否强制升级

	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getVername() {
		return vername;
	}
	public void setVername(String vername) {
		this.vername = vername;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public int getForceupdate() {
		return forceupdate;
	}

	public void setForceupdate(int forceupdate) {
		this.forceupdate = forceupdate;
	}
}
