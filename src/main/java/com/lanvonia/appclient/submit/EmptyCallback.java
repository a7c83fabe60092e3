/*
 * Ignores both success and failure; uploadDeviceInfo uses it when the answer does not matter.
 */
package com.lanvonia.appclient.submit;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.TagStatusResult;

final class EmptyCallback extends JsonResponseCallback<TagStatusResult> {

    @Override
    public void onSuccess(TagStatusResult t) {

    }

    @Override
    public void onFailure(String errorMsg) {

    }

}
