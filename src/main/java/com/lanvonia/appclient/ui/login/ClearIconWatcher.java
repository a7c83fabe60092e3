/*
 * Shows the fragment's clear icon while the watched text has content and hides it when the text
 * becomes empty; only onTextChanged does any work.
 */
package com.lanvonia.appclient.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 文本改变时监听
 */
class ClearIconWatcher implements TextWatcher {

    final AccountLoginFragment fragment;

    ClearIconWatcher(AccountLoginFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as the
        // text empties and fills.
        if (length == 0) {
            fragment.clearIcon.setVisibility(View.INVISIBLE);
        } else {
            fragment.clearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
