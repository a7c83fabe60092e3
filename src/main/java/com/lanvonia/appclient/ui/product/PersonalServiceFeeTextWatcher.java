/*
 * Limits the service fee input to 6 as measured by calcTextLength. After each edit it deletes
 * characters just before the cursor until the value fits. Unlike the demand watcher, it changes no
 * background.
 */
package com.lanvonia.appclient.ui.product;

import android.text.Editable;
import android.text.TextWatcher;

class PersonalServiceFeeTextWatcher implements TextWatcher {

    private final PersonalServiceActivity activity;
    // 记录键盘的位置
    private int selectionStart;
    private int selectionEnd;


    PersonalServiceFeeTextWatcher(final PersonalServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.serviceFeeInput.getSelectionStart();
        selectionEnd = activity.serviceFeeInput.getSelectionEnd();
        // Removing the watcher stops the deletions below from re-entering this method; it is added
        // back after trimming.
        activity.serviceFeeInput.removeTextChangedListener(activity.feeTextWatcher);
        // For example, "1234567" with the cursor at the end loses the "7" and leaves the cursor at
        // 6.
        while (activity.calcTextLength(s.toString()) > 6L) {
            s.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }
        // Restores the cursor to where trimming ended.
        activity.serviceFeeInput.setSelection(selectionStart);
        activity.serviceFeeInput.addTextChangedListener(activity.feeTextWatcher);
    }
}
