/*
 * Click listener bound to one row's clear icon in TitlePopup's list. It reports that row's
 * position through onItemDeleted, and does nothing when the popup has no listener.
 */
package com.lanvonia.appclient.ui.views;

import android.view.View;

class TitleDeleteClickListener implements View.OnClickListener {
    final int position;
    final TitlePopup.TitleAdapter owner;

    TitleDeleteClickListener(TitlePopup.TitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.titlePopup.listener != null) {
            owner.titlePopup.listener.onItemDeleted(position);
        }
    }

}
