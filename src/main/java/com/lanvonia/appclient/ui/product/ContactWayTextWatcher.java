package com.lanvonia.appclient.ui.product;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanvonia.appclient.R;

class ContactWayTextWatcher implements TextWatcher {

    private final ContactWayActivity activity;
    // 记录键盘的位置
    private int selectionStart;
    private int selectionEnd;

    ContactWayTextWatcher(final ContactWayActivity activity) {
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
        activity.descriptionInput.setBackgroundResource(R.drawable.shape_edit_text_bg);
        selectionStart = activity.descriptionInput.getSelectionStart();
        selectionEnd = activity.descriptionInput.getSelectionEnd();
        activity.descriptionInput.removeTextChangedListener(activity.descriptionWatcher);
        while (activity.getTextLength(s.toString()) > 500L) {
            activity.descriptionInput.setBackgroundResource(R.drawable.shape_edit_text_red_bg);
            s.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }
        activity.descriptionInput.setSelection(selectionStart);
        activity.descriptionInput.addTextChangedListener(activity.descriptionWatcher);
        activity.checkInputState();
    }
}
