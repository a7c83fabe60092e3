/*
 * Forwards the TitlePopup window's dismiss event to the popup's listener through
 * onDismissListener, if a listener is set.
 */
package com.lanvonia.appclient.ui.views;

import android.widget.PopupWindow;

class TitleDismissListener implements PopupWindow.OnDismissListener {
    final TitlePopup titlePopup;

    TitleDismissListener(TitlePopup titlePopup) {
        this.titlePopup = titlePopup;
    }

    @Override
    public void onDismiss() {
        if (titlePopup.listener != null) {
            titlePopup.listener.onDismissListener();
        }

    }

}
