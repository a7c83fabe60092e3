/*
 * Click listener that closes the popup window held by the given AnchoredDropDownMenu whenever the
 * clicked view fires.
 */
package com.lanvonia.appclient.ui.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AnchoredDropDownMenu menu;

    DismissClickListener(AnchoredDropDownMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.popupWindow.dismiss();
    }

}
