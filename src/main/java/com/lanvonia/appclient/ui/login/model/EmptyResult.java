package com.lanvonia.appclient.ui.login.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 空结果集
 * 
 */
public class EmptyResult extends ErrorInfo {
}
