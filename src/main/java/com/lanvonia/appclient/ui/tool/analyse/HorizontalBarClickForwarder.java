/*
 * Passes each click to the horizontal bar activity's own onClick, which handles it per view.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

class HorizontalBarClickForwarder
implements View.OnClickListener {
    final HorizontalBarActivity_ activity;

    HorizontalBarClickForwarder(HorizontalBarActivity_ horizontalbaractivity_) {
        activity = horizontalbaractivity_;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
