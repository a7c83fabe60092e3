/*
 * Passes every click it receives, with its view unchanged, to the fragment's onClick, so that one
 * method handles the click.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

class QuickLoginClickForwarder implements View.OnClickListener {
    final QuickLoginFragment_ fragment;

    QuickLoginClickForwarder(QuickLoginFragment_ aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
