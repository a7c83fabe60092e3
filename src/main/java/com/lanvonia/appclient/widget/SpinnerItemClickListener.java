/*
 * Row click handler for SpinnerDialog. It passes the tapped position to the dialog's callback,
 * which must already be set, then dismisses the dialog.
 */
package com.lanvonia.appclient.widget;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final SpinnerDialog dialog;

    SpinnerItemClickListener(SpinnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.callback.setCallBack(position);
        dialog.dismiss();
    }
}
