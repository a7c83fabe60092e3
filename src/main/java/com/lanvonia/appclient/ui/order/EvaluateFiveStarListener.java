/*
 * Quick-rating button that sets all three rating bars to five stars; setRating notifies any change
 * listeners on the bars, so the score fields follow.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

class EvaluateFiveStarListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateFiveStarListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.professionalRating.setRating(5.0f);
        activity.attitudeRating.setRating(5.0f);
        activity.communicativeRating.setRating(5.0f);
    }
}
