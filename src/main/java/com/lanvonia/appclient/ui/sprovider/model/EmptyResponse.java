/*
 * Adds nothing to ErrorInfo; used where a reply needs only its fields.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

public class EmptyResponse extends ErrorInfo {

}
