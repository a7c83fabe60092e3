/*
 * Keeps EvaluateActivity.professionalScore in step with the professional rating bar, then calls
 * getScore on the activity.
 */
package com.lanvonia.appclient.ui.order;

import android.widget.RatingBar;

class ProfessionRatingListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluateActivity activity;

    ProfessionRatingListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 4.5 stars is stored as 4.
        activity.professionalScore = (int) rating;
        activity.getScore();
    }
}
