/*
 * Hands every click and its view on unchanged to the fragment's onClick, so all click handling
 * stays in that method.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

class QuickLoginTapForwarder implements View.OnClickListener {
    final QuickLoginFragment_ fragment;

    QuickLoginTapForwarder(QuickLoginFragment_ aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
