/*
 * Forwards each click, view included, straight to the fragment's onClick, which decides what the
 * click means.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

class QuickLoginPressForwarder implements View.OnClickListener {
    final QuickLoginFragment_ fragment;

    QuickLoginPressForwarder(QuickLoginFragment_ aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
