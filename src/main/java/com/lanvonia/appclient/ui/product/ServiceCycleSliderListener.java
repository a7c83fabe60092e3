/*
 * When the cycle slider moves, records the chosen service cycle index, shows its label and
 * recomputes the quoted price. The index later selects a value from cycleMonths.
 */
package com.lanvonia.appclient.ui.product;

import com.lanvonia.appclient.ui.sprovider.views.SliderView;

class ServiceCycleSliderListener implements SliderView.OnCursorChangeListener {

    final TrusteeshipServiceActivity activity;

    ServiceCycleSliderListener(TrusteeshipServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onCursorChange(int position, String words) {
        activity.cycleIndex = position;
        activity.serviceCycleView.setText(words);
        activity.updateQuotePrice();
    }
}
