/*
 * Message handler that runs PriceHighActivity's delayed steps. Message what 1 comes from
 * PriceHighStatusCallback while the analysis is still running, and re-requests the analysis.
 * Message what 99 comes from PriceHighResultCallback three seconds after an optimization succeeds,
 * and shows the final result with a coin animation.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.model.InfoResponse;

class PriceHighHandler extends Handler {
    private final PriceHighActivity activity;

    PriceHighHandler(PriceHighActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.requestAnalysis();
        } else if (msg.what == 99) {
            // The stored price list is redrawn in mode 2 before the state changes, the same mode
            // the status callback uses for status 3.
            if (null != activity.priceList && activity.priceList.size() > 0) {
                activity.fillPriceList(activity.priceList, 2);
            }
            if (msg.obj instanceof InfoResponse) {
                InfoResponse infoResponse = (InfoResponse) msg.obj;
                if (infoResponse != null) {
                    activity.applyState(5, infoResponse.getTitle(),
                            infoResponse.getInfo());
                    activity.afterTipsText.setText(infoResponse.getInfo());
                }
                activity.coinAnimation.setVisibility(View.VISIBLE);
                activity.coinAnimation.setCoin(R.drawable.coin, 32);
                activity.coinAnimation.dropCoins(3000);
            }
        }
    }
}
