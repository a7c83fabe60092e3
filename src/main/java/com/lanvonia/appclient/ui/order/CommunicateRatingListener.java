/*
 * Keeps EvaluateActivity.communicativeScore in step with the communication rating bar, then calls
 * getScore on the activity.
 */
package com.lanvonia.appclient.ui.order;

import android.widget.RatingBar;

class CommunicateRatingListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluateActivity activity;

    CommunicateRatingListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 3.5 stars is stored as 3.
        activity.communicativeScore = (int) rating;
        activity.getScore();
    }
}
