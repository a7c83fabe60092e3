package com.lanvonia.appclient.ui.views;

import android.view.View;

/**
 * Closes the menu's popup on any click on the view it is attached to.
 */
class DismissClickListener implements View.OnClickListener {
    final AnchoredDropDownMenu menu;

    DismissClickListener(AnchoredDropDownMenu dropDownMenu2) {
        this.menu = dropDownMenu2;
    }

    @Override
    public void onClick(View v) {
        menu.popupWindow.dismiss();
    }

}
