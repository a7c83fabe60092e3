/*
 * Holds a prompt response: a prompt type, a status and an error text, alongside whatever ErrorInfo
 * already carries.
 */
package com.lanvonia.appclient.ui.tool.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class PromptInfo extends ErrorInfo {

    /**
     * Has no initializer, so it starts at 0.
     */
    private int promptType;
    //状态，默认-1
    private int status = -1;
    //错误信息
    private String errorInfo;

    public int getPromptType() {
        return promptType;
    }

    public void setPromptType(int promptType) {
        this.promptType = promptType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
