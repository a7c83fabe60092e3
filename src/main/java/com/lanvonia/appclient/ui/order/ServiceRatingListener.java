/*
 * Keeps EvaluateActivity.attitudeScore in step with the service rating bar, then calls getScore on
 * the activity; the cast truncates half stars.
 */
package com.lanvonia.appclient.ui.order;

import android.widget.RatingBar;

class ServiceRatingListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluateActivity activity;

    ServiceRatingListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.attitudeScore = (int) rating;
        activity.getScore();
    }
}
