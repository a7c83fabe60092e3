/*
 * Checks the bid typed into the activity's adjustBidEdit when tapped. A value that parses to a
 * float inside the allowed range shows the progress dialog, disables confirmButton and passes the
 * price to submitBid; empty, non-numeric or out-of-range input only shows a message.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.text.TextUtils;
import android.view.View;

class BidPriceClickListener implements View.OnClickListener {

	final AdjustBidActivity activity;

	BidPriceClickListener(AdjustBidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String bidPrice = activity.adjustBidEdit.getText().toString();
		if (TextUtils.isEmpty(bidPrice)) {
			activity.showMessage("请输入出价");
			return;
		}

		try {
			float price = Float.parseFloat(bidPrice);

			// Out-of-range input such as 1000 also clears the field, so the next attempt starts
			// from an empty box.
			if (price < 0.01 || price > 999.99) {
				activity.showMessage("请输入0.01~999.99内的数字");
				activity.adjustBidEdit.setText("");
				return;
			}

			if (activity.progressDialog != null) {
				activity.progressDialog.show();
			}

			activity.confirmButton.setEnabled(false);

			activity.submitBid(price);

		} catch (NumberFormatException e) {
			activity.showMessage("请输入一个数字");
			activity.adjustBidEdit.setText("");
		}

	}

}
