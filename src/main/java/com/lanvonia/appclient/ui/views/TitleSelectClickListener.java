/*
 * Click listener for a row's title in TitlePopup. It reports the row's position through
 * onItemSelected and then closes the popup. With no listener set, the tap does nothing and the
 * popup stays open.
 */
package com.lanvonia.appclient.ui.views;

import android.view.View;

class TitleSelectClickListener implements View.OnClickListener {
    final int position;
    final TitlePopup.TitleAdapter owner;

    TitleSelectClickListener(TitlePopup.TitleAdapter titleAdapter, int position) {
        this.owner = titleAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.titlePopup.listener != null) {
            owner.titlePopup.listener.onItemSelected(position);
            owner.titlePopup.dismiss();
        }
    }

}
