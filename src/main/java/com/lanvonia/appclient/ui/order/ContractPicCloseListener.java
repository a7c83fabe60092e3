/*
 * Click handler that hides contractPicView, the enlarged contract picture that
 * ContractPicLoadListener shows, if it is currently visible.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

class ContractPicCloseListener implements View.OnClickListener {
    final ContractDetailActivity activity;

    ContractPicCloseListener(ContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.contractPicView.getVisibility() == View.VISIBLE)
            activity.contractPicView.setVisibility(View.GONE);
    }
}
