/*
 * Quick-rating button that sets all three rating bars to three stars; setRating notifies any
 * change listeners on the bars, so the score fields follow.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

class EvaluateThreeStarListener implements View.OnClickListener {
    final EvaluateActivity activity;

    EvaluateThreeStarListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.professionalRating.setRating(3.0f);
        activity.attitudeRating.setRating(3.0f);
        activity.communicativeRating.setRating(3.0f);
    }
}
