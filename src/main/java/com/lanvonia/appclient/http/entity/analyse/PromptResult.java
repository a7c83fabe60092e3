/*
 * Reply bean holding the analysis status, a prompt type and a failure text, on top of the error
 * fields of ErrorInfo.
 */
package com.lanvonia.appclient.http.entity.analyse;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 同行分析状态：status 为分析进度（0 未开始，1-5 分析中，6 已完成，7 失败），promptType 为提示类型，
 * errorInfo 为失败原因。
 */
public class PromptResult extends ErrorInfo {
	private int status;
	private int promptType;
	/**
	 * Kept apart from the inherited error message; this is filled from its own errorInfo key in
	 * the reply.
	 */
	private String errorInfo;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPromptType() {
		return promptType;
	}

	public void setPromptType(int promptType) {
		this.promptType = promptType;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
