/*
 * Keeps the demand text at no more than 500 counted words. After each edit it deletes characters
 * just before the cursor until countWords falls to 500 or below. It marks the field red whenever a
 * deletion happens and then refreshes the shown count.
 */
package com.lanvonia.appclient.ui.product;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanvonia.appclient.R;

class ContactWayTextWatcher implements TextWatcher {

    private final ContactWayActivity activity;
    // 记录键盘的位置
    private int selectionStart;
    /**
     * Both positions are refilled at the start of every afterTextChanged call and only make sense
     * within that call.
     */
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
        // The normal background is reset first, so the field ends up red only if the loop below
        // trims text.
        activity.demandEdit.setBackgroundResource(R.drawable.shape_edit_text_bg);
        selectionStart = activity.demandEdit.getSelectionStart();
        selectionEnd = activity.demandEdit.getSelectionEnd();
        // Without this removal, each s.delete would fire this watcher again inside the loop. The
        // watcher is added back at the end.
        activity.demandEdit.removeTextChangedListener(activity.wordCountWatcher);
        // Each pass deletes the range from one character before selectionStart to selectionEnd,
        // then moves both positions back by one. For example, if a typed character takes the count
        // to 501, that character is removed and the cursor steps back.
        while (activity.countWords(s.toString()) > 500L) {
            activity.demandEdit.setBackgroundResource(R.drawable.shape_edit_text_red_bg);
            s.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }
        // Puts the cursor where the trimming stopped.
        activity.demandEdit.setSelection(selectionStart);
        activity.demandEdit.addTextChangedListener(activity.wordCountWatcher);
        activity.updateWordCount();
    }
}
