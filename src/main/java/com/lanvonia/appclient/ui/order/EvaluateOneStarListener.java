/*
 * Quick-rating button that sets all three rating bars to one star; setRating notifies any change
 * listeners on the bars, so the score fields follow.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

class EvaluateOneStarListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateOneStarListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.professionalRating.setRating(1.0f);
        activity.attitudeRating.setRating(1.0f);
        activity.communicativeRating.setRating(1.0f);
    }
}
