/*
 * Switches the fragment's panels when a tab is selected: index 0 shows the tool list and hides the
 * other panel, and any other index does the reverse.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;

import com.lanvonia.appclient.ui.tool.views.VpIndicator;

class ToolIndicatorListener implements VpIndicator.OnIndicatorSelectedListener {

    /**
     * Reads the fragment's views at call time, so they must already be injected.
     */
    final ToolFragment fragment;

    ToolIndicatorListener(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndicatorSelected(int home) {
        if (home == 0) {
            fragment.toolList.setVisibility(View.VISIBLE);
            fragment.wxContent.setVisibility(View.GONE);
        } else {
            fragment.toolList.setVisibility(View.GONE);
            fragment.wxContent.setVisibility(View.VISIBLE);
        }
    }

}
