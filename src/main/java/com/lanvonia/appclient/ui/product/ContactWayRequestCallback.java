/*
 * Removes the given local files once the JSON request it is attached to finishes, on success and
 * on failure alike; the returned error information is never read.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;

import java.io.File;
import java.util.List;

class ContactWayRequestCallback extends JsonResponseCallback<ErrorInfo> {
    private final ContactWayActivity activity;
    private final List<File> files;

    ContactWayRequestCallback(final ContactWayActivity activity, List<File> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onSuccess(ErrorInfo response) {
        deleteFiles();
    }

    @Override
    public void onFailure(String errorMessage) {
        deleteFiles();
    }

    /**
     * Both outcomes call this, so cleanup never depends on the request result; the result of each
     * delete is not checked.
     */
    private void deleteFiles() {
        for (File f : files) {
            f.delete();
        }
    }
}
