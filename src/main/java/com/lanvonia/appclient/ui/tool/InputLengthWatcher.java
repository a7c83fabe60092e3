/*
 * Keeps the feedback input within 500 counted words by trimming characters in afterTextChanged and
 * then refreshing the fragment's word count.
 */
package com.lanvonia.appclient.ui.tool;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanvonia.appclient.R;

class InputLengthWatcher implements TextWatcher {

    private int selectionStart;
    private int selectionEnd;

    final ToolFragment fragment;

    InputLengthWatcher(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.demandInput.setBackgroundResource(R.drawable.shape_edit_text_bg);
        selectionStart = fragment.demandInput.getSelectionStart();
        selectionEnd = fragment.demandInput.getSelectionEnd();
        // The fragment's demand watcher is detached while s is edited so the deletions do not fire
        // afterTextChanged again, and it is reattached once trimming ends.
        fragment.demandInput.removeTextChangedListener(fragment.demandWatcher);
        // Each pass turns the background red, deletes the character before the cursor plus any
        // selection, and shifts both indices back by one, repeating until countWords reports 500
        // or fewer.
        while (fragment.countWords(s.toString()) > 500) {
            fragment.demandInput.setBackgroundResource(R.drawable.shape_edit_text_red_bg);
            s.delete(selectionStart - 1, selectionEnd);
            selectionStart--;
            selectionEnd--;
        }
        fragment.demandInput.setSelection(selectionStart);
        fragment.demandInput.addTextChangedListener(fragment.demandWatcher);
        fragment.updateWordCount();
    }

}
