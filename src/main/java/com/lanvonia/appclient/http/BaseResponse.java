package com.lanvonia.appclient.http;

/**
 * Base of the reply beans that HttpResultHandler and ResponseHandler parse. It carries the
 * errorCode and errorMsg every reply holds; subclasses add their own fields.
 */
public class BaseResponse extends ErrorInfo {
}
