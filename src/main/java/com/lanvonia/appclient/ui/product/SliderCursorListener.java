/*
 * When the cost slider moves, records the chosen promotion cost index, shows its label and
 * recomputes the quoted price. The index later selects a value from costValues.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.ui.sprovider.views.SliderView;

class SliderCursorListener implements SliderView.OnCursorChangeListener {

    final TrusteeshipServiceActivity activity;

    SliderCursorListener(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onCursorChange(int position, String words) {
        activity.costIndex = position;
        activity.popularizeCostYearView.setText(words);
        activity.updateQuotePrice();
    }
}
